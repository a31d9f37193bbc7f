/*
 * Dismisses the dialog on click and calls back to no one.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View


internal class SelectCancelClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
