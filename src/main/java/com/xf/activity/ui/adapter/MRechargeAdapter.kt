/*
 * Shows recharge amounts as price chips whose look follows each RechargeBean's isCHeck flag: white
 * on red when checked, steel on gray when not. The flag is read from the bean on every bind, so
 * the selected amount changes by updating the beans and refreshing.
 */
package com.xf.activity.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.RechargeBean
import com.xf.activity.util.UtilHelper

class MRechargeAdapter(layoutResId: Int, data: MutableList<RechargeBean>?) : BaseQuickAdapter<RechargeBean, BaseViewHolder>(layoutResId, data) {

    private var priceText: TextView? = null

    override fun convert(helper: BaseViewHolder, item: RechargeBean) {
        priceText = helper.getView(R.id.price_text)
        priceText?.text = item.price
        // The second test is the exact negation of the first, so one of the two styles is applied
        // on every bind, which resets recycled views.
        if (item.isCHeck) {
            priceText?.setTextColor(UtilHelper.getColor(mContext, R.color.m_white))
            priceText?.background = mContext.resources.getDrawable(R.drawable.m_red_radius3_rectangle_style)
        } else if(!item.isCHeck) {
            priceText?.setTextColor(UtilHelper.getColor(mContext, R.color.m_steel))
            priceText?.background = mContext.resources.getDrawable(R.drawable.m_gray_radius3_rectangle_style)
        }
    }

}
