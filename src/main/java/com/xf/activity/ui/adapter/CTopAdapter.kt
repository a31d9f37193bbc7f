/*
 * Binds top-course labels where only adapter position 0 shows the iv_top marker. Hex strings from
 * each item set the label and marker colors.
 */
package com.xf.activity.ui.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.HomeNewBean

class CTopAdapter(layoutResId: Int, data: ArrayList<HomeNewBean.TopCourse>?) :
        BaseQuickAdapter<HomeNewBean.TopCourse, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: HomeNewBean.TopCourse) {
        if (helper.adapterPosition == 0) {
            helper.setVisible(R.id.iv_top, true)
            helper.setText(R.id.tv_top, item.name)
        } else {
            helper.setVisible(R.id.iv_top, false)
            helper.setText(R.id.tv_top, item.name)
        }

        if (item.color != null) {
            // A "#" is prepended, so color must be bare hex such as ff0000, and Color.parseColor
            // throws IllegalArgumentException on anything it cannot parse. A null color leaves
            // whatever color the recycled view last had.
            helper.setTextColor(R.id.tv_top, Color.parseColor("#"+item.color))
        }

        if (item.lineColor != null) {
            helper.setBackgroundColor(R.id.iv_top, Color.parseColor("#"+item.lineColor))
        }

    }

}
