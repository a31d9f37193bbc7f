/*
 * Click handler for the live share dialog's close control; it dismisses the dialog and notifies no
 * listener.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View


/**
 *  点击关闭
 */
internal class LiveShareCloseClick(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
