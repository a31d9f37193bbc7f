package com.xf.activity.util

import android.app.Dialog
import android.view.View

import kotlin.jvm.internal.Ref

internal class LiveShareItem0Click(private val selectItemListener: DialogHelper.SelectItemListener?, private val dialog: Ref.ObjectRef<Dialog>) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Reports index 0 before closing; the dialog is read from the ref on click.
        selectItemListener?.clickPosition(0)
        dialog.element.dismiss()
    }
}
