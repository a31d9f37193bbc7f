/*
 * Closes the dialog on click and reports neither success nor failure.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View


internal class VerifyImageCancelClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
