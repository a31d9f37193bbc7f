package com.xf.activity.util

import android.app.Dialog
import android.view.View


/**
 * Reports the fixed task label, then dismisses the dialog.
 */
internal class SelectActiveOrTaskTaskClickListener(private val listener: DialogHelper.DialogClickBackListener<String>?, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onClickBack("任务")
        dialog.dismiss()
    }
}
