/*
 * Confirm handler that never closes the dialog itself. It calls confirm only when the listener is
 * non-null.
 */
package com.xf.activity.util

import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener

internal class FinishNoDismissDialogConfirmButton (private val listener: UtilHelper.DialogClickListener2?) : OnButtonClickListener{
    override fun onButtonClick() {
        listener?.confirm()
    }
}
