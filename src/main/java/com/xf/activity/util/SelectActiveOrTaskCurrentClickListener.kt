package com.xf.activity.util

import android.app.Dialog
import android.view.View


/**
 * Hands back the caller's current selection unchanged, then dismisses the dialog.
 */
internal class SelectActiveOrTaskCurrentClickListener(private val listener: DialogHelper.DialogClickBackListener<String>?, private val currentSelect: String, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onClickBack(currentSelect)
        dialog.dismiss()
    }
}
