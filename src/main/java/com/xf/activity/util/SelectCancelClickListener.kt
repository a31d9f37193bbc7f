package com.xf.activity.util

import android.app.Dialog
import android.view.View

import kotlin.jvm.internal.Ref

/**
 * Dismisses only; no callback fires, so callers receive no selection result.
 */
internal class SelectCancelClickListener(private val dialog: Ref.ObjectRef<Any?>) : View.OnClickListener {
    override fun onClick(v: View?) {
        (dialog.element as Dialog).dismiss()
    }
}
