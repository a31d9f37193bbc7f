/*
 * Binds withdrawal records labelled "提现" with amount, time and state. The yearMonth header is
 * shown only where a record begins a new month run.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.WithdrawalRecordBean

class WithdrawalRecordAdapter(layoutResId: Int, data: MutableList<WithdrawalRecordBean>) : BaseQuickAdapter<WithdrawalRecordBean, BaseViewHolder>(layoutResId,data){
    private var dateText: TextView? = null
    override fun convert(helper: BaseViewHolder, item: WithdrawalRecordBean) {
        dateText = helper.getView(R.id.date_text)
        helper.setText(R.id.name_text,"提现")
        helper.setText(R.id.date_text,item.yearMonth)
        helper.setText(R.id.price_number,item.money)
        helper.setText(R.id.number_text,item.time)
        helper.setText(R.id.record_text,item.state)
        if (mData.size>0){
            if (helper.layoutPosition>=1){
                // The header is hidden when yearMonth equals the previous row's value, compared
                // case-sensitively. For example, if positions 0 and 1 share a yearMonth, only
                // position 0 shows it. Each branch sets visibility explicitly because rows are
                // recycled.
                if (mData[helper.layoutPosition].yearMonth.equals(mData[helper.layoutPosition-1].yearMonth,false)){
                    dateText?.visibility = View.GONE
                }else{
                    dateText?.visibility = View.VISIBLE
                }
            }else{
                dateText?.visibility = View.VISIBLE
            }
        }
    }
}
