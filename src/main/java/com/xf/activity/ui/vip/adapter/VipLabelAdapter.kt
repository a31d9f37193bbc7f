/*
 * Renders Children as tag labels. The tag whose adapter position equals selectPos gets the
 * selected background and red text.
 */
package com.xf.activity.ui.vip.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.Children

/**
 * selectPos is public and mutable; after changing it, the caller has to refresh the rows for the
 * highlight to move.
 */
class VipLabelAdapter(layoutResId: Int, data: MutableList<Children>, var selectPos: Int)
    : BaseQuickAdapter<Children, BaseVH>(layoutResId, data) {
    override fun convert(helper: BaseVH, item: Children) {
        helper.setText(R.id.flag_text, item.name)
        // Both branches set the background and text colour, since a recycled view may still carry
        // the other state. A selectPos that matches no row leaves every tag unselected.
        if (helper.adapterPosition == selectPos) {
            helper.getView<TextView>(R.id.flag_text)?.let {
                it.background = mContext.resources.getDrawable(R.drawable.vip_tag_select_bg)
            }
            helper.getView<TextView>(R.id.flag_text)?.let {
                it.setTextColor(mContext.resources.getColor(R.color.m_red_one))
            }
        } else {
            helper.getView<TextView>(R.id.flag_text)?.let {
                it.background = mContext.resources.getDrawable(R.drawable.vip_tag_unselect_bg)
            }
            helper.getView<TextView>(R.id.flag_text)?.let {
                it.setTextColor(mContext.resources.getColor(R.color.c_c7c7c8))
            }
        }
    }
}
