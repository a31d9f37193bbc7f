/*
 * Confirm handler that dismisses the NormalDialog before calling the listener's confirm. The
 * callback is skipped when the listener is null, while the dialog still closes.
 */
package com.xf.activity.util

import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog

internal class FinishDialogConfirmButton (private val dialog: NormalDialog?, private val listener: UtilHelper.DialogClickListener2?) : OnButtonClickListener{
    override fun onButtonClick() {
        dialog!!.dismiss()
        listener?.confirm()
    }
}
