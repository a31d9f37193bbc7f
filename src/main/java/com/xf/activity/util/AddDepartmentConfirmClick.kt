package com.xf.activity.util

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText

import kotlin.jvm.internal.Ref

internal class AddDepartmentConfirmClick(private val etAddDepartment: EditText, private val listener: DialogHelper.DialogClickBackListener?, private val dialog: Ref.ObjectRef<Dialog>, private val context: Context) : View.OnClickListener {
    override fun onClick(v: View) {
        // Blank input skips the callback, but the dialog still closes and the keyboard is hidden.
        if (!etAddDepartment.text.toString().isBlank())
            listener?.onClickBack(etAddDepartment.text.toString())
        dialog.element.dismiss()
        UtilHelper.closeKeyBord(etAddDepartment, context)
    }
}
