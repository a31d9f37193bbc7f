package com.xf.activity.util

import android.app.Dialog
import android.view.View

import kotlin.jvm.internal.Ref

/**
 * Closes the dialog with no follow-up action or callback.
 */
internal class TrySeeOverCancelClickListener(private val dialog: Ref.ObjectRef<Any?>) : View.OnClickListener {
    override fun onClick(v: View?) {
        (dialog.element as Dialog).dismiss()
    }
}
