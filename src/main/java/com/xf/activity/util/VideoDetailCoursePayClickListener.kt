/*
 * Routes through ARouter to "/com/CoursePayActivity" with the bean's cid as extra "cid", then
 * dismisses the dialog.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.bean.ShuVideoBean


internal class VideoDetailCoursePayClickListener(private val cdBean: ShuVideoBean, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/com/CoursePayActivity")
            .withString("cid", cdBean.cid).navigation()
        // Navigation is started before the dialog closes.
        dialog.dismiss()
    }
}
