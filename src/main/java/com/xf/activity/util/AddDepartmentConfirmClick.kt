/*
 * Click handler for the add-department confirm control: non-blank text goes to the listener, then
 * the dialog is always dismissed and UtilHelper.closeKeyBord is called.
 */
package com.xf.activity.util

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText


internal class AddDepartmentConfirmClick(private val etAddDepartment: EditText, private val listener: DialogHelper.DialogClickBackListener<String>?, private val dialog: Dialog, private val context: Context) : View.OnClickListener {
    override fun onClick(v: View) {
        // Blank input such as "   " is not reported, but the dialog still closes; text is passed
        // untrimmed, so " A " arrives as " A ".
        if (!etAddDepartment.text.toString().isBlank())
            listener?.onClickBack(etAddDepartment.text.toString())
        dialog.dismiss()
        UtilHelper.closeKeyBord(etAddDepartment, context)
    }
}
