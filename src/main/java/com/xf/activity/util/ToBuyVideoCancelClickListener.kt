/*
 * Only dismisses the dialog on click and reports no result.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View

internal class ToBuyVideoCancelClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
