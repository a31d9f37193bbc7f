/*
 * Posted task that opens the soft keyboard for the given EditText through UtilHelper.showKeyboard.
 */
package com.xf.activity.util

import android.widget.EditText

internal class ShowCommentDialogRunnable(private val editText: EditText) : Runnable {

    override fun run() {
        UtilHelper.showKeyboard(editText)
    }
}
