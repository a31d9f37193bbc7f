/*
 * Right-button callback for the library's NormalDialog that dismisses the dialog and then calls
 * onClickRight on the listener, if there is one.
 */
package com.xf.activity.util

import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog

/**
 *右键
 */
internal class DefaultTitleRightClick(private val dialog: NormalDialog, private val listener: DialogHelper.DialogClickListener?) : OnButtonClickListener{
    override fun onButtonClick() {
        // Dismiss runs first, so the dialog closes even when listener is null.
        dialog.dismiss()
        listener?.onClickRight()
    }
}
