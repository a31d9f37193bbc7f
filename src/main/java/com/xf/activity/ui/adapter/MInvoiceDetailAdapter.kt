/*
 * Fills each order row of an invoice detail from InvoiceDetailBean.Order with the order number,
 * product name, amount and order time.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.InvoiceDetailBean

class MInvoiceDetailAdapter(layoutResId: Int, data: MutableList<InvoiceDetailBean.Order>): BaseQuickAdapter<InvoiceDetailBean.Order, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: InvoiceDetailBean.Order) {
        helper.setText(R.id.order_num_text, item.orderNumber)
        helper.setText(R.id.name_text, item.productName)
        // The suffix is added by plain string concatenation, so orderMoney is shown exactly as
        // given, with no number formatting.
        helper.setText(R.id.invoice_money_text, item.orderMoney+"元")
        helper.setText(R.id.time_text,item.orderTime)
    }

}
