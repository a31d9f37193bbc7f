/*
 * Selection listener for the share dialog. It builds a web link from the activity's jsonShareBean
 * and shares it to WeChat.
 */
package com.xf.activity.ui.main

import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.xf.activity.util.DialogHelper

class ShareActionSelectListener(private val androidInterface: CommonWebViewActivity.AndroidInterface) :
    DialogHelper.SelectItemListener {
    override fun clickPosition(position: Int) {
        // Without a share bean, every position does nothing.
        if (androidInterface.activity.jsonShareBean != null) {
            // shareUrl and shareTitle are forced non-null, so a bean that lacks either throws.
            val web = UMWeb(androidInterface.activity.jsonShareBean?.shareUrl!!)
            web.title = androidInterface.activity.jsonShareBean?.shareTitle!! //标题
            web.thumb = UMImage(
                androidInterface.activity.mActivity,
                androidInterface.activity.jsonShareBean?.shareImg
            )
            // A null or blank shareWord becomes a single space rather than an empty description.
            if (androidInterface.activity.jsonShareBean?.shareWord.isNullOrBlank()) {
                web.description = " "
            } else {
                web.description = androidInterface.activity.jsonShareBean?.shareWord //描述
            }
            // Position 0 shares to a WeChat chat and position 1 to WeChat Moments. Any other
            // position builds the link but shares nothing.
            if (position == 0) {
                //微信好友
                ShareAction(androidInterface.activity.mActivity)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(androidInterface.activity.umShareListener)
                    .share()
            } else if (position == 1) {
                //微信分享到朋友圈
                ShareAction(androidInterface.activity.mActivity)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE) //传入平台
                    .withMedia(web)
                    .setCallback(androidInterface.activity.umShareListener)
                    .share()
            }
        }
    }
}
