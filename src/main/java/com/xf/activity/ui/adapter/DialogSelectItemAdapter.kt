/*
 * Lists strings in a dialog and applies the adapter's gravity, centered by default, to each item's
 * text view on every bind.
 */
package com.xf.activity.ui.adapter

import android.view.Gravity
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH

class DialogSelectItemAdapter(layoutResId: Int = R.layout.item_dialog_selects, data: MutableList<String>?, val gravity: Int = Gravity.CENTER) : BaseQuickAdapter<String, BaseVH>(layoutResId,data) {
    override fun convert(helper: BaseVH, item: String) {
        helper.setText(R.id.tv_select_item,item)
        helper.getView<TextView>(R.id.tv_select_item)?.gravity = gravity
    }

}
