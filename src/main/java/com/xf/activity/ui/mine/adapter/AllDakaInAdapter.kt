/*
 * Binds each Card to a title and a collapsible text view. The content is URL-decoded through
 * URLDecoderUtil before display. AllDakaOutAdapter builds this as its inner list and passes each
 * row's cards in as data.
 */
package com.xf.activity.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.Card
import com.xf.activity.util.URLDecoderUtil
import com.xf.activity.view.collapsibleTextView.CollapsibleTextView

class AllDakaInAdapter(layoutId: Int = R.layout.item_daka_content, data: List<Card>) :
        BaseQuickAdapter<Card, BaseVH>(layoutId, data) {

    override fun convert(helper: BaseVH, item: Card) {
        helper.setText(R.id.tv_daka_title, item.title)
        // The !! makes bind fail at once if the layout lacks expandable_text.
        val expandableTv = helper.getView<CollapsibleTextView>(R.id.expandable_text)!!
        expandableTv.setFullString(URLDecoderUtil.decode(item.content))
    }

}
