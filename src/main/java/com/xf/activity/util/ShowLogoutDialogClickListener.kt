/*
 * Click handler that only dismisses the given AlertDialog; it performs no logout action itself.
 */
package com.xf.activity.util

import android.support.v7.app.AlertDialog
import android.view.View

internal class ShowLogoutDialogClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(p0: View?) {
        dialog.dismiss()
    }
}
