package com.xf.activity.util

import android.app.Dialog
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

import kotlin.jvm.internal.Ref

/**
 * Passes the tapped adapter position straight through, then closes the dialog even when no
 * listener is set.
 */
internal class SelectItemClickListener(private val selectItemListener: DialogHelper.SelectItemListener?, private val dialog: Ref.ObjectRef<Any?>) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        selectItemListener?.clickPosition(position)
        (dialog.element as Dialog).dismiss()
    }
}
