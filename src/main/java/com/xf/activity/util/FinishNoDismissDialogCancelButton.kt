/*
 * Cancel handler that holds no dialog and only calls the listener's cancel, so the dialog stays
 * open unless the listener closes it.
 */
package com.xf.activity.util

import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener

internal class FinishNoDismissDialogCancelButton (private val listener: UtilHelper.DialogClickListener2) : OnButtonClickListener{
    override fun onButtonClick() {
        listener.cancel()
    }
}
