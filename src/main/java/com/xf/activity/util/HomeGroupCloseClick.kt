/*
 * Close handler that reports onClickRight to a required, non-null listener and then dismisses the
 * dialog.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View

internal class HomeGroupCloseClick(private val listener: DialogHelper.DialogClickListener, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Unlike the handlers that dismiss first, here the callback runs while the dialog is still
        // showing.
        listener.onClickRight()
        dialog.dismiss()
    }
}
