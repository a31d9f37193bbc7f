package com.xf.activity.util

import android.app.Dialog
import android.view.View

import kotlin.jvm.internal.Ref

/**
 * Same as the first task option: reports the task label first, then dismisses the dialog.
 */
internal class SelectActiveOrTaskTaskClickListener2(private val listener: DialogHelper.DialogClickBackListener?, private val dialog: Ref.ObjectRef<Any?>) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onClickBack("任务")
        (dialog.element as Dialog).dismiss()
    }
}
