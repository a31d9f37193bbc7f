/*
 * Fills each invoice-application order row with its order number, time, name and amount, and shows
 * a selected or unselected checkbox icon from item.isCheck. The checkbox view id comes from
 * com.lihang.R, while the text ids come from com.xf.activity.R.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lihang.R
import com.xf.activity.bean.InvoiceListBean

class MApplyInvoiceAdapter(layoutResId: Int, data: List<InvoiceListBean.Data>) : BaseQuickAdapter<InvoiceListBean.Data, BaseViewHolder>(layoutResId, data) {
    private var checkbox: ImageView? = null
    override fun convert(helper: BaseViewHolder, item: InvoiceListBean.Data) {
        checkbox = helper.getView(R.id.checkbox)
        helper.setText(com.xf.activity.R.id.order_num,"订单号："+item.ordernum)
        helper.setText(com.xf.activity.R.id.order_time,item.time)
        helper.setText(com.xf.activity.R.id.order_name,item.name)
        helper.setText(com.xf.activity.R.id.mark,item.money)

        // A null isCheck counts as unchecked. Both branches set an icon, so a recycled row never
        // keeps the previous row's selection.
        if (item.isCheck == true){
            checkbox?.setImageResource(com.xf.activity.R.mipmap.icon_me_fill_sel)
        }else{
            checkbox?.setImageResource(com.xf.activity.R.mipmap.icon_me_fill)
        }

    }
}
