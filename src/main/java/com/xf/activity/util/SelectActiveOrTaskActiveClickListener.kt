/*
 * Reports the fixed label "活动" to the optional callback, then dismisses the dialog; with a null
 * callback it only closes.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View


internal class SelectActiveOrTaskActiveClickListener(private val listener: DialogHelper.DialogClickBackListener<String>?, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onClickBack("活动")
        dialog.dismiss()
    }
}
