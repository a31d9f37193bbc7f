package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.OpenPrivilegeBean

class MOpenPrivilegeRecordAdapter(layoutResId: Int, data: MutableList<OpenPrivilegeBean>):
        BaseQuickAdapter<OpenPrivilegeBean, BaseViewHolder>(layoutResId, data) {

    /**
     * The yearMonth of the last bound row. A date header is shown only when a row's yearMonth
     * differs from it.
     */
    var yearMonth = ""
    override fun convert(helper: BaseViewHolder, item: OpenPrivilegeBean) {
        // This relies on rows being bound in list order. The header is made visible here but never
        // hidden.
        if (yearMonth!= item.yearMonth){
            helper.setText(R.id.date_text,item.yearMonth)
            helper.setVisible(R.id.date_text,true)
            yearMonth= item.yearMonth.toString()
        }

        // Shown as "name(tel)".
        helper.setText(R.id.name_text,"${item.name}(${item.tel})")

        helper.setText(R.id.invoice_money_text,item.money)
        helper.setText(R.id.time_text,item.time)
    }


}
