/*
 * Draws a timeline of MineStudyBean rows grouped by time1. Each row shows its time, time2, name
 * and bili text. The dot and date label appear only on a row whose time1 differs from the row
 * above it. convert finds the current and previous items by subtracting from layoutPosition, so
 * the offsets assume one row ahead of the data and that position 1 holds data[0].
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.MineStudyBean

class MineStudyAdapter(layoutResId: Int, data: MutableList<MineStudyBean>?) : BaseQuickAdapter<MineStudyBean, BaseViewHolder>(layoutResId, data) {
    private var dateText: TextView? = null
    private var point: TextView? = null
    private var line: TextView? = null

    override fun convert(helper: BaseViewHolder, item: MineStudyBean) {
        helper.setText(R.id.date_text, item.time)
        helper.setText(R.id.price_text, item.time2)
        helper.setText(R.id.name_text, item.name)
        helper.setText(R.id.percent_text, item.bili)

        line = helper.getView(R.id.tv_topLine)
        point = helper.getView(R.id.point)
        dateText = helper.getView(R.id.date_text)
        // Position 1 is the first data row, so its top connector is hidden, and its dot and date
        // are always shown because there is no earlier group.
        if (helper.layoutPosition == 1) {
            if (line != null) {
                line!!.visibility = View.INVISIBLE
            }
            if (null != point) {
                point!!.visibility = View.VISIBLE
            }
            if (null != dateText) {
                dateText!!.visibility = View.VISIBLE
            }
        } else {
            if (line != null) {
                line!!.visibility = View.VISIBLE
            }
            // layoutPosition - 1 is this row's index in data and layoutPosition - 2 is the
            // previous row's index. At position 3, for example, data[2].time1 is compared with
            // data[1].time1, and equal values hide the dot and date.
            val month = data[helper.layoutPosition - 1].time1
            val oldGoupName = data[helper.layoutPosition - 2].time1
            if (month == oldGoupName) {
                point?.visibility = View.GONE;
                dateText!!.visibility = View.GONE;
            } else {
                point?.visibility = View.VISIBLE;
                dateText?.visibility = View.VISIBLE;
            }
        }
    }
}
