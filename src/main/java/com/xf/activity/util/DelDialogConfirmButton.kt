/*
 * Confirm handler built on UtilHelper.DialogClickListener rather than DialogClickListener2. It
 * dismisses the NormalDialog, then calls confirm only when a listener was given.
 */
package com.xf.activity.util

import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog

internal class DelDialogConfirmButton(private val dialog: NormalDialog?, private val listener: UtilHelper.DialogClickListener?) : OnButtonClickListener {
    override fun onButtonClick() {
        dialog!!.dismiss()
        listener?.confirm()
    }
}
