package com.xf.activity.util

import android.app.Dialog
import android.view.View


/**
 * 明白, 关闭, 跳转回调
 */
internal class IKnowRightClick(private val dialog: Dialog, private val listener: DialogHelper.DialogClickListenerRight?) : View.OnClickListener {

    override fun onClick(v: View) {
        // Closes the dialog, then reports right.
        dialog.dismiss()
        listener?.onClickRight()
    }
}
