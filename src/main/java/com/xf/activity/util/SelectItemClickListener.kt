/*
 * Forwards a BaseQuickAdapter row tap as its position to the optional SelectItemListener, then
 * closes the dialog, just as AreaCodeItemClickListener does.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter


internal class SelectItemClickListener(private val selectItemListener: DialogHelper.SelectItemListener?, private val dialog: Dialog) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        selectItemListener?.clickPosition(position)
        dialog.dismiss()
    }
}
