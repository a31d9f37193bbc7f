/*
 * Click listener that opens the classify-edit screen through ARouter, then dismisses the given
 * popup window if one was supplied.
 */
package com.xf.activity.util

import android.view.View
import android.widget.PopupWindow

import com.alibaba.android.arouter.launcher.ARouter

internal class TabWindowClassifyListener(private val popupWindow: PopupWindow?) : View.OnClickListener {

    override fun onClick(v: View) {
        ARouter.getInstance().build("/com/MClassifyEditActivity").navigation()
        popupWindow?.dismiss()
    }
}
