package com.xf.activity.util

import android.app.Dialog
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

import kotlin.jvm.internal.Ref

/**
 * Forwards the raw adapter position to the listener before dismissing; with a null listener the
 * tap only closes the dialog.
 */
internal class AreaCodeItemClickListener(private val selectItemListener: DialogHelper.SelectItemListener?, private val dialog: Ref.ObjectRef<Any?>) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        selectItemListener?.clickPosition(position)
        (dialog.element as Dialog).dismiss()
    }
}
