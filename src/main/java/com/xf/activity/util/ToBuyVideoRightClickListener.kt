/*
 * Handles the right-hand action: it closes the dialog and then notifies the optional
 * DialogClickListenerRight.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View

internal class ToBuyVideoRightClickListener(private val dialog: Dialog,
                                           private val listener: DialogHelper.DialogClickListenerRight?) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Dismissal comes first, so the callback runs only after the dialog has been told to
        // close.
        dialog.dismiss()
        listener?.onClickRight()
    }
}
