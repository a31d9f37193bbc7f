/*
 * Bridges a BaseQuickAdapter row tap to the dialog's caller: the tapped position goes to the
 * optional SelectItemListener, then the dialog closes.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter


internal class AreaCodeItemClickListener(private val selectItemListener: DialogHelper.SelectItemListener?, private val dialog: Dialog) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        selectItemListener?.clickPosition(position)
        dialog.dismiss()
    }
}
