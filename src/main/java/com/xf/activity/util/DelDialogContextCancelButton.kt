/*
 * Cancel handler with no callback. It dismisses the NormalDialog and then calls its cancel, so no
 * outside listener hears about the choice.
 */
package com.xf.activity.util

import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog

internal class DelDialogContextCancelButton(private val dialog: NormalDialog?) : OnButtonClickListener {
    override fun onButtonClick() {
        dialog!!.dismiss()
        dialog?.cancel()
    }
}
