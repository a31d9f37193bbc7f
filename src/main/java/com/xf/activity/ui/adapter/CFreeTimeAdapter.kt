/*
 * Lays out date-and-time tabs three to a screen width and shows which one is selected. convert
 * sizes each item from the screen width and fills in the day and date text. It then sets the
 * selected state and text color from the item's isSelect flag. onClick turns a tap into a single
 * selection across the whole list and rebinds every row, so convert repaints all tabs from the
 * updated flags.
 */
package com.xf.activity.ui.adapter

import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.FrameLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.LimitTimeBean
import com.xf.activity.util.UtilHelper

class CFreeTimeAdapter(layoutResId: Int, data: ArrayList<LimitTimeBean>?) :
        BaseQuickAdapter<LimitTimeBean, BaseVH>(layoutResId, data), View.OnClickListener {
    override fun convert(helper: BaseVH, item: LimitTimeBean?) {
        //动态布局
        val clItem = helper.getView<ConstraintLayout>(R.id.cl_free_time_item)
        if (clItem != null) {
            val spanCount = 3
            val itemPadding = UtilHelper.dip2px(mContext, 10f)
            // Takes the screen width minus four item paddings and splits it three ways. For
            // example, a 1080 px screen with 30 px padding gives (1080 - 120) / 3 = 320 px per
            // item.
            val width = (UtilHelper.getScreenWidthPx(mContext) - 2 * 2 * itemPadding) / spanCount
            val height = UtilHelper.dip2px(mContext, 64f)
            val marginLayoutParams = FrameLayout.LayoutParams(width, height)
            clItem.layoutParams = marginLayoutParams
        }
        helper.setText(R.id.tv_free_time_date, item?.day)
        helper.setText(R.id.tv_free_time_time, item?.date)
        if (item?.isSelect == true) {
            helper.setViewSelect(R.id.cl_free_time_item, true)
            helper.setViewSelect(R.id.tv_free_time_date, true)
            helper.setTextColor(R.id.tv_free_time_date, ContextCompat.getColor(mContext, R.color.c_f44336))
            helper.setTextColor(R.id.tv_free_time_time, ContextCompat.getColor(mContext, R.color.c_f44336))
        } else {
            helper.setViewSelect(R.id.cl_free_time_item, false)
            helper.setViewSelect(R.id.tv_free_time_date, false)
            helper.setTextColor(R.id.tv_free_time_date, ContextCompat.getColor(mContext, R.color.c_757575))
            helper.setTextColor(R.id.tv_free_time_time, ContextCompat.getColor(mContext, R.color.c_757575))
        }
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        if (v != null && viewId != null) {
            when (viewId) {
                R.id.cl_free_time_item -> {
                    if (v.tag != null && v.tag is Int) {
                        for (i in 0 until data.size) {
                            // The view tag is read as the tapped item's position. Exactly that
                            // index becomes selected and every other one is cleared, so a tag
                            // outside 0 until size leaves nothing selected.
                            data[i].isSelect = (i == v.tag as Int)
                        }
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
