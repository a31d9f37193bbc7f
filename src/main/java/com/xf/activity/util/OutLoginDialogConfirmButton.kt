/*
 * Dismisses the dialog, then calls confirm on the listener if there is one; the dialog must be
 * non-null when the button is clicked.
 */
package com.xf.activity.util

import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog

internal class OutLoginDialogConfirmButton(private val dialog: NormalDialog?, private val listener: UtilHelper.DialogClickListener?) : OnButtonClickListener {
    override fun onButtonClick() {
        dialog!!.dismiss()
        listener?.confirm()
    }
}
