package com.xf.activity.util

import android.app.Dialog
import android.view.View

import kotlin.jvm.internal.Ref

internal class LiveShareItem1Click(private val selectItemListener: DialogHelper.SelectItemListener?, private val dialog: Ref.ObjectRef<Dialog>) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Reports index 1, then closes the dialog held in the ref.
        selectItemListener?.clickPosition(1)
        dialog.element.dismiss()
    }
}
