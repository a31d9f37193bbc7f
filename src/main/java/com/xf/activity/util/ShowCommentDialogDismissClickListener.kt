/*
 * Single shared handler that closes the comment popup held in UtilHelper.mPopWindow, if there is
 * one, and always resets that field to null.
 */
package com.xf.activity.util

import android.view.View

internal object ShowCommentDialogDismissClickListener : View.OnClickListener {
    override fun onClick(p0: View?) {
        if (UtilHelper.mPopWindow != null) {
            UtilHelper.mPopWindow!!.dismiss()
        }
        UtilHelper.mPopWindow = null
    }
}
