/*
 * Click handler for the second invite share option, passing index 1 to
 * SelectItemListener.clickPosition so the listener tells options apart by number.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View


internal class InviteShareItem1Click(private val selectItemListener: DialogHelper.SelectItemListener?, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Reports index 1, then closes the dialog.
        selectItemListener?.clickPosition(1)
        // Dismiss runs even when no listener was given.
        dialog.dismiss()
    }
}
