/*
 * Submit handler for the comment popup. It hands the EditText to the callback, then dismisses the
 * popup stored in UtilHelper.mPopWindow and clears that shared field.
 */
package com.xf.activity.util

import android.view.View
import android.widget.EditText

import com.xf.activity.iface.TwoCommentItemClickListener

internal class ShowCommentDialogClickListener(private val interFace: TwoCommentItemClickListener?, private val editText: EditText) : View.OnClickListener {
    override fun onClick(p0: View?) {
        interFace?.oneItemClick(editText)
        // This runs after the callback, so the popup is still showing while oneItemClick reads the
        // text. A null interFace only closes the popup.
        if (UtilHelper.mPopWindow != null) {
            UtilHelper.mPopWindow!!.dismiss()
            UtilHelper.mPopWindow = null
        }
    }
}
