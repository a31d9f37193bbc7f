/*
 * Binds a limited-free course card with image, name, lecturer, record count and a struck-through
 * price. A notice is shown only when cstate is the string "0".
 */
package com.xf.activity.ui.adapter

import android.graphics.Paint
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.HomeNewBean

class CFreeTimeContentAdapter(layoutResId: Int, data: ArrayList<HomeNewBean.CidOne>?) :
        BaseQuickAdapter<HomeNewBean.CidOne, BaseVH>(layoutResId, data) {
    override fun convert(helper: BaseVH, item: HomeNewBean.CidOne) {
        helper.setImageLoadUrl(R.id.iv_free_limit, item.minimg)
        helper.setText(R.id.tv_free_limit_desc, item.name)
        helper.setLecturer(R.id.tv_free_limit_name, item.lecturer_name, item.lecturer_position)
        helper.setText(R.id.tv_free_limit_browse, item.record)
        helper.setText(R.id.tv_free_limit_price, "¥" + item.price)
        val textView = helper.getView<TextView>(R.id.tv_free_limit_price)!!
        val textPaint = textView.paint
        // Assigning flags replaces the whole paint bitfield, so any other flags the text paint had
        // are cleared and only strike-through remains.
        textPaint.flags = Paint.STRIKE_THRU_TEXT_FLAG//中间线
        helper.setVisible(R.id.tv_free_limit_down_tip, item.cstate == "0")
    }
}
