package com.xf.activity.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.OpenPrivilegeBean

class MOpenPrivilegeRecordAdapter(layoutResId: Int, data: MutableList<OpenPrivilegeBean>):
        BaseQuickAdapter<OpenPrivilegeBean, BaseViewHolder>(layoutResId, data) {

    /**
     * The yearMonth of the last bound row. A date header is shown only when a row's yearMonth
     * differs from that of the row before it in the list.
     */
    var yearMonth = ""
    override fun convert(helper: BaseViewHolder, item: OpenPrivilegeBean) {
        // The header is shown for the first row of each month and hidden otherwise.
        val position = helper.layoutPosition - headerLayoutCount
        val showHeader = position <= 0 || position > data.size - 1 ||
                data[position - 1].yearMonth != item.yearMonth
        helper.getView<View>(R.id.date_text).visibility = if (showHeader) View.VISIBLE else View.GONE
        if (showHeader){
            helper.setText(R.id.date_text,item.yearMonth)
        }
        yearMonth= item.yearMonth.toString()

        // Shown as "name(tel)".
        helper.setText(R.id.name_text,"${item.name}(${item.tel})")

        helper.setText(R.id.invoice_money_text,item.money)
        helper.setText(R.id.time_text,item.time)
    }


}
