/*
 * Binds each EarningsListBean to a list row by copying its word, money and time strings into three
 * text views.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.EarningsListBean

class EarningListAdapter(layoutResId: Int, data: MutableList<EarningsListBean>) : BaseQuickAdapter<EarningsListBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Every call is null-safe, so a null helper makes this method do nothing.
     */
    override fun convert(helper: BaseViewHolder?, item: EarningsListBean?) {
        helper?.setText(R.id.type_word,item?.word)
        helper?.setText(R.id.price_text,item?.money)
        helper?.setText(R.id.time_text,item?.time)
    }
}
