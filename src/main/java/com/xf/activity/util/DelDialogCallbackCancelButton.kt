/*
 * Cancel-button handler that dismisses the NormalDialog first, then calls cancel on the non-null
 * listener, so the caller learns the choice after the dialog has closed.
 */
package com.xf.activity.util

import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog

internal class DelDialogCallbackCancelButton(private val dialog: NormalDialog?, private val listener: UtilHelper.DialogClickListener2) : OnButtonClickListener {
    override fun onButtonClick() {
        dialog!!.dismiss()
        listener.cancel()
    }
}
