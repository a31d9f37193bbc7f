/*
 * Cancel handler holding no dialog reference. It only forwards cancel to the listener, so closing
 * the dialog is left to that listener.
 */
package com.xf.activity.util

import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener

internal class FinishDialogCancelButton (private val listener: UtilHelper.DialogClickListener2) : OnButtonClickListener {
    override fun onButtonClick() {
        listener.cancel()
    }
}
