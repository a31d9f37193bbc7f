/*
 * Left-button callback for the library's NormalDialog: it dismisses the dialog and then calls
 * onClickLeft on the listener, if one was given.
 */
package com.xf.activity.util

import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog

internal class NormalDialogLeftClick(private val dialog: NormalDialog, private val listener: DialogHelper.DialogClickListener?): OnButtonClickListener {
    override fun onButtonClick() {
        /*此处使用dismiss，这样当你操作后弹窗会消失
        如果你的操作是不需要关闭dialog 你可以在这里去处理业务逻辑，处理完通过dialog.dismiss()关闭弹窗即可*/
        dialog.dismiss()
        // Runs after dismiss, so the listener sees the dialog already closed.
        listener?.onClickLeft()
    }
}
