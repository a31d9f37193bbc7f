/*
 * Same body as SelectActiveOrTaskTaskClickListener: it sends the fixed label "任务" to the optional
 * callback, then dismisses the dialog.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View


internal class SelectActiveOrTaskTaskTextClickListener(private val listener: DialogHelper.DialogClickBackListener<String>?, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onClickBack("任务")
        dialog.dismiss()
    }
}
