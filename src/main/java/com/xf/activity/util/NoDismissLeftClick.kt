/*
 * Left-button callback that only calls onClickLeft; it holds no dialog, so closing is up to
 * whoever built it.
 */
package com.xf.activity.util

import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener

/**
 * 这里这个是简单的两按钮弹窗按钮回调，左键，可不关闭回调
 */
internal class NoDismissLeftClick(private val listener: DialogHelper.DialogClickListener?) : OnButtonClickListener {
    override fun onButtonClick() {
            listener?.onClickLeft()
    }
}
