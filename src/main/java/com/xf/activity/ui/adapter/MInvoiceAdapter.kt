/*
 * Styles each invoice row from an InvoiceHandleBean. Title, amount and application time are
 * written through the view holder and the status text gets statusWord. The status code then picks
 * one of four background drawables and text colors.
 */
package com.xf.activity.ui.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.InvoiceHandleBean

class MInvoiceAdapter(layoutResId: Int, data: MutableList<InvoiceHandleBean>): BaseQuickAdapter<InvoiceHandleBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Holds the status view of the row bound most recently. convert reassigns it at the start of
     * every call, so it carries nothing from one row to the next.
     */
    private var statusText: TextView? = null

    override fun convert(helper: BaseViewHolder, item: InvoiceHandleBean) {
        statusText = helper.getView(R.id.status_text)
        helper.setText(R.id.name_text, item.title)
        helper.setText(R.id.invoice_money_text, "发票金额："+item.money)
        helper.setText(R.id.time_text,"申请时间："+item.time)
        statusText?.text=item.statusWord
        // Codes "1" to "4" each set both a background and a text color. Any other code, null
        // included, sets neither, so a recycled view keeps the styling of the last row that used
        // it.
        when(item.status){
            "1"->{
                statusText?.background=mContext.resources.getDrawable(R.drawable.m_invoice_finish)
                statusText?.setTextColor(Color.parseColor("#878B90"))
            }
            "2"->{
                statusText?.background=mContext.resources.getDrawable(R.drawable.m_invoice_process)
                statusText?.setTextColor(Color.parseColor("#4A90E2"))
            }
            "3"->{
                statusText?.background=mContext.resources.getDrawable(R.drawable.m_invoice_success)
                statusText?.setTextColor(Color.parseColor("#16B194"))
            }
            "4"->{
                statusText?.background=mContext.resources.getDrawable(R.drawable.m_invoice_fail)
                statusText?.setTextColor(Color.parseColor("#CA1F2B"))
            }
        }
    }
}
