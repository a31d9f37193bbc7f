/*
 * Left-button callback for the library's NormalDialog that dismisses the dialog and then calls
 * onClickLeft on the listener, if there is one.
 */
package com.xf.activity.util

import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog

/**
 * 左键
 */
internal class DefaultTitleLeftClick(private val dialog: NormalDialog, private val listener: DialogHelper.DialogClickListener?) : OnButtonClickListener {
    override fun onButtonClick() {
        // Dismiss runs first, so the dialog closes even when listener is null.
        dialog.dismiss()
        listener?.onClickLeft()
    }
}
