/*
 * On click, it simply dismisses the dialog and tells no caller.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View


internal class TrySeeOverCancelClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
