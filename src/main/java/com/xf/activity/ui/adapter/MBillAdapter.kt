/*
 * Binds each bill entry's word, money and time strings straight into their text views. No
 * formatting is done, and no state is kept between rows.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.BillBean

class MBillAdapter (layoutResId: Int, data: List<BillBean>) : BaseQuickAdapter<BillBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: BillBean) {
        helper.setText(R.id.word, item.word)
        helper.setText(R.id.money, item.money)
        helper.setText(R.id.time, item.time)
    }


}
