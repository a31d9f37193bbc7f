/*
 * Lists red-envelope records by copying each record's name, time and money into the row's title,
 * time and price views through chained setText calls, with no formatting.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.RedEnvelopeRecordBean

class MRedEnvelopRecordAdapter(layoutResId: Int, data: MutableList<RedEnvelopeRecordBean>) : BaseQuickAdapter<RedEnvelopeRecordBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: RedEnvelopeRecordBean) {
        helper.setText(R.id.card_title, item.name)
            .setText(R.id.time_text, item.time)
            .setText(R.id.price_text, item.money)
    }

}
