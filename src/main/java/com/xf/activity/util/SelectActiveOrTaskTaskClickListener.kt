package com.xf.activity.util

import android.app.Dialog
import android.view.View

import kotlin.jvm.internal.Ref

/**
 * Reports the fixed task label; the dialog is read from the box at click time, not at
 * construction.
 */
internal class SelectActiveOrTaskTaskClickListener(private val listener: DialogHelper.DialogClickBackListener?, private val dialog: Ref.ObjectRef<Any?>) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onClickBack("任务")
        (dialog.element as Dialog).dismiss()
    }
}
