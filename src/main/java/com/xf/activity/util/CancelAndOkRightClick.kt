/*
 * Click handler for the right button: it dismisses the dialog, then calls onClickRight on the
 * listener if one was given.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View

internal class CancelAndOkRightClick(private val dialog: Dialog, private val listener: DialogHelper.DialogClickListener?) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        listener?.onClickRight()
    }
}
