package com.xf.activity.util

import android.app.Dialog
import android.view.View

import kotlin.jvm.internal.Ref

/**
 * Closes without notifying anyone; the dialog box must be filled before this click.
 */
internal class AreaCodeCancelClickListener(private val dialog: Ref.ObjectRef<Any?>) : View.OnClickListener {
    override fun onClick(v: View?) {
        (dialog.element as Dialog).dismiss()
    }
}
