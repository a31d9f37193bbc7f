/*
 * Confirm-button handler for a NormalDialog. It dismisses the dialog, then calls confirm on the
 * listener, and skips the callback when the listener is null.
 */
package com.xf.activity.util

import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog

internal class CancelDialogConfirmButton (private val dialog: NormalDialog?, private val listener: UtilHelper.DialogClickListener2?) : OnButtonClickListener{
    override fun onButtonClick() {
        dialog!!.dismiss()
        listener?.confirm()
    }
}
