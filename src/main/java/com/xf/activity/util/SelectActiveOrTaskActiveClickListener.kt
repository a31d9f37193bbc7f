package com.xf.activity.util

import android.app.Dialog
import android.view.View

import kotlin.jvm.internal.Ref

/**
 * Reports the fixed activity label, then dismisses; the callback runs before the dialog closes.
 */
internal class SelectActiveOrTaskActiveClickListener(private val listener: DialogHelper.DialogClickBackListener?, private val dialog: Ref.ObjectRef<Any?>) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onClickBack("活动")
        (dialog.element as Dialog).dismiss()
    }
}
