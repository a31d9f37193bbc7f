package com.xf.activity.util

import android.app.Dialog
import android.view.View


/**
 * 知道了，关闭
 */
internal class IKnowDismissClick(private val dialog: Dialog) : View.OnClickListener {

    /**
     * The dialog is bound at construction.
     */
    override fun onClick(v: View) {
        /*如果你的操作是不需要关闭dialog 你可以在这里去处理业务逻辑，处理完通过dialog.dismiss()关闭弹窗即可*/
        dialog.dismiss()
    }
}
