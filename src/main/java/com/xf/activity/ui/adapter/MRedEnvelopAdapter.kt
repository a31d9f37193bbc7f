/*
 * Binds red-envelope entries by copying the name, expiry time, time and amount into four text
 * views. Each setText returns the holder, which is what lets the calls chain.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.RedEnvelopeBean

class MRedEnvelopAdapter(layoutResId: Int, data: MutableList<RedEnvelopeBean.Data>) : BaseQuickAdapter<RedEnvelopeBean.Data, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: RedEnvelopeBean.Data) {
        helper.setText(R.id.card_title, item.name)
            .setText(R.id.over_time_text, item.out_times)
            .setText(R.id.time_text, item.times)
            .setText(R.id.price_text, item.money)
    }

}
