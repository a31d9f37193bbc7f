package com.xf.activity.util

import android.app.Dialog
import android.view.View

import kotlin.jvm.internal.Ref

/**
 * Hands back the caller's current selection unchanged; dialog.element must already hold a Dialog
 * when clicked.
 */
internal class SelectActiveOrTaskCurrentClickListener(private val listener: DialogHelper.DialogClickBackListener?, private val currentSelect: String, private val dialog: Ref.ObjectRef<Any?>) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onClickBack(currentSelect)
        (dialog.element as Dialog).dismiss()
    }
}
