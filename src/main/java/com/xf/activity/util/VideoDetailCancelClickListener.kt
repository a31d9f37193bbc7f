/*
 * Dismisses the dialog on click and does nothing else.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View


internal class VideoDetailCancelClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
