/*
 * Behaves the same as NormalDialogRightClick: it dismisses the NormalDialog, then calls
 * onClickRight if a listener exists.
 */
package com.xf.activity.util

import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog

internal class NormalDialogRightClickAlt(private val dialog: NormalDialog, private val listener: DialogHelper.DialogClickListener?) : OnButtonClickListener{
    override fun onButtonClick() {
        dialog.dismiss()
        // Called after dismiss; a null listener just leaves the dialog closed.
        listener?.onClickRight()
    }
}
