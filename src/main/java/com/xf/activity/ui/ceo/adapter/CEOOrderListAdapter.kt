/*
 * Binds each row of a CEO order list by writing the order item's name, money and time into three
 * text views of the row layout passed in.
 */
package com.xf.activity.ui.ceo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.CEOOrderListBean

class CEOOrderListAdapter(layoutResId: Int, data: MutableList<CEOOrderListBean.OrderItemBean>) : BaseQuickAdapter<CEOOrderListBean.OrderItemBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Both arguments are nullable, so a null holder skips binding and a null item sets null text.
     */
    override fun convert(helper: BaseViewHolder?, item: CEOOrderListBean.OrderItemBean?) {
        helper?.setText(R.id.title_text, item?.name);
        helper?.setText(R.id.price_text, item?.money);
        helper?.setText(R.id.time_text, item?.time);
    }
}
