package com.xf.activity.util

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText

import kotlin.jvm.internal.Ref

/**
 * Reads the dialog through the ref on click, so it can be assigned later.
 */
internal class AddDepartmentCancelClick(private val dialog: Ref.ObjectRef<Dialog>, private val etAddDepartment: EditText, private val context: Context) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.element.dismiss()
        UtilHelper.closeKeyBord(etAddDepartment, context)
    }
}
