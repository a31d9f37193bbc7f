package com.xf.activity.util

import android.app.Dialog
import android.view.View

import kotlin.jvm.internal.Ref

/**
 * 明白, 关闭, 跳转回调
 */
internal class IKnowRightClick(private val dialog: Ref.ObjectRef<Dialog>, private val listener: DialogHelper.DialogClickListenerRight?) : View.OnClickListener {

    override fun onClick(v: View) {
        // The dialog comes from the ref at click time; closes, then reports right.
        dialog.element.dismiss()
        listener?.onClickRight()
    }
}
