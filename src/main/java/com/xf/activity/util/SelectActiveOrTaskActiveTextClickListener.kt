/*
 * Same body as SelectActiveOrTaskActiveClickListener: it sends the fixed label "活动" to the
 * optional callback, then dismisses the dialog.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View


internal class SelectActiveOrTaskActiveTextClickListener(private val listener: DialogHelper.DialogClickBackListener<String>?, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onClickBack("活动")
        dialog.dismiss()
    }
}
