/*
 * Click handler for the first invite share option, passing index 0 to
 * SelectItemListener.clickPosition so the listener tells options apart by number.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View


internal class InviteShareItem0Click(private val selectItemListener: DialogHelper.SelectItemListener?, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Reports index 0 before closing the dialog.
        selectItemListener?.clickPosition(0)
        // Dismiss runs even when no listener was given.
        dialog.dismiss()
    }
}
