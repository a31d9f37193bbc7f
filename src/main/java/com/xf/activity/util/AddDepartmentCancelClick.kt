/*
 * Click handler that ends the add-department dialog without reading or reporting the text in
 * etAddDepartment to any listener.
 */
package com.xf.activity.util

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText


/**
 * Closes the dialog, then hides the keyboard.
 */
internal class AddDepartmentCancelClick(private val dialog: Dialog, private val etAddDepartment: EditText, private val context: Context) : View.OnClickListener {
    override fun onClick(v: View) {
        // Dismiss runs first, then the edit text and context held since construction go to
        // UtilHelper.closeKeyBord.
        dialog.dismiss()
        UtilHelper.closeKeyBord(etAddDepartment, context)
    }
}
