/*
 * Permission action run once storage access is granted: it saves the bean's share image to the
 * device.
 */
package com.xf.activity.ui.main

import com.xf.activity.bean.InviteRegShareBean
import com.xf.activity.util.ImageUtils
import com.xf.activity.util.PhotoHelper
import com.yanzhenjie.permission.Action

/**
 * 保存分享图片
 */
 class OpenShareAction1(private val androidInterface: CommonWebViewActivity.AndroidInterface, private val bean: InviteRegShareBean) : Action {

    override  fun onAction(permissions: List<String>) {
        // The web interface holds the activity, and the activity holds mActivity, the context the
        // save call needs.
        val activity = androidInterface.activity
        // Throws if mActivity is null when the grant arrives.
        val mActivity = activity.mActivity!!
        // imgSrc is decoded from base64, and the current time in milliseconds becomes the file
        // name, so each save gets a distinct name.
        ImageUtils.saveImageBitmap(mActivity, PhotoHelper.base64ToBitmap(bean.imgSrc), System.currentTimeMillis().toString())
    }
}
