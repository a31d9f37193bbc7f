/*
 * Cancel-button handler for a NormalDialog. It closes the dialog, then calls the listener's
 * cancel, so the callback runs after the dialog is gone.
 */
package com.xf.activity.util

import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog

internal class CancelDialogCancelButton (private val dialog: NormalDialog?, private val listener: UtilHelper.DialogClickListener2) : OnButtonClickListener{
    override fun onButtonClick() {
        // The dialog must be non-null here, or this throws before the listener is reached.
        dialog!!.dismiss()
        listener.cancel()
    }
}
