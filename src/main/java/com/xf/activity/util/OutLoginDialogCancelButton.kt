/*
 * Click handler that only dismisses and cancels the given dialog, which must be non-null when the
 * button is clicked.
 */
package com.xf.activity.util

import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog

internal class OutLoginDialogCancelButton(private val dialog: NormalDialog?) : OnButtonClickListener {
    override fun onButtonClick() {
        dialog!!.dismiss()
        dialog?.cancel()
    }
}
