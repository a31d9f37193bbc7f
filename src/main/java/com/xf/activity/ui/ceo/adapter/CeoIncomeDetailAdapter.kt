/*
 * Binds an income detail row with name, time and amount, and colours the amount according to the
 * item's type string.
 */
package com.xf.activity.ui.ceo.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.CEOIncomeDetailBean

class CeoIncomeDetailAdapter(layoutId:Int= R.layout.ceo_mine_income_detail_item):BaseQuickAdapter<CEOIncomeDetailBean,BaseVH>(layoutId) {

    /**
     * Reassigned on every bind, so it points only at the row currently being bound.
     */
    private var priceText: TextView? =null

    override fun convert(helper: BaseVH, item: CEOIncomeDetailBean) {
        helper.setText(R.id.title_text,item.name)//名字
        helper.setText(R.id.time_text,item.time)//时间
        helper.setText(R.id.price_text,item.money)//价格
        priceText = helper.getView(R.id.price_text)

        // Type "3" gets color_333333, and every other value, including null, gets m_red_one. The
        // match compares strings, not numbers.
        when(item.type){
            "3" -> priceText?.setTextColor(mContext.resources.getColor(R.color.color_333333))
            else -> priceText?.setTextColor(mContext.resources.getColor(R.color.m_red_one))
        }
    }
}
