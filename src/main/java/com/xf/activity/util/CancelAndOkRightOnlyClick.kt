/*
 * Same flow as the right-button handler, but it takes a DialogClickListenerRight, which here
 * receives only onClickRight.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View

internal class CancelAndOkRightOnlyClick(private val dialog: Dialog, private val listener: DialogHelper.DialogClickListenerRight?) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        listener?.onClickRight()
    }
}
