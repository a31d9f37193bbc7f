/*
 * Confirm handler using UtilHelper.DialogClickListener. It closes the NormalDialog first, then
 * calls confirm, and a null listener leaves the dialog closing as the only effect.
 */
package com.xf.activity.util

import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog

internal class DelDialogContextConfirmButton(private val dialog: NormalDialog?, private val listener: UtilHelper.DialogClickListener?) : OnButtonClickListener {
    override fun onButtonClick() {
        dialog!!.dismiss()
        listener?.confirm()
    }
}
