/*
 * Renders selectable poster labels. A label whose isSelect flag is set is drawn as a red filled
 * chip with white text, and any other as a gray outlined chip with charcoal text. Selection lives
 * in the beans, so changing it needs a data refresh to redraw.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.PosterLabelBeanItem

import android.widget.TextView

/**
 * The layout defaults to main_poster_label_item, so callers can pass only the list.
 */
class MPromotePosterLabelAdapter(layoutResId: Int = R.layout.main_poster_label_item, data: MutableList<PosterLabelBeanItem>) : BaseQuickAdapter<PosterLabelBeanItem, BaseVH>(layoutResId, data) {

    override fun convert(helper: BaseVH, item: PosterLabelBeanItem) {
        helper.setText(R.id.flag_text, item.name)
        // Both branches set the background and the text color, so a recycled label never keeps the
        // previous item's style.
        if (item.isSelect) {
            helper.getView<TextView>(R.id.flag_text)?.background = mContext.resources.getDrawable(R.drawable.m_red_radius3_rectangle_style)
            helper.getView<TextView>(R.id.flag_text)?.setTextColor(mContext.resources.getColor(R.color.white))
        } else {
            helper.getView<TextView>(R.id.flag_text)?.background = mContext.resources.getDrawable(R.drawable.m_gray_radius3_line_style)
            helper.getView<TextView>(R.id.flag_text)?.setTextColor(mContext.resources.getColor(R.color.m_charcoal_grey))
        }
    }

}
