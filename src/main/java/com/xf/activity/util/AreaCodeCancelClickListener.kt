/*
 * Ignores the clicked view and just dismisses the dialog given at construction.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View


/**
 * Closes without notifying anyone.
 */
internal class AreaCodeCancelClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
