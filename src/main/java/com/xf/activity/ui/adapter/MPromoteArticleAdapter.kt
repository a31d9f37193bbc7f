/*
 * Fills promotion-article rows with a cover image, title, time and count, each taken straight from
 * its PromotionArticleBean without formatting.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.PromotionArticleBean
import com.xf.activity.util.GlideHelper

class MPromoteArticleAdapter(layoutResId: Int, data: MutableList<PromotionArticleBean>) : BaseQuickAdapter<PromotionArticleBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: PromotionArticleBean) {
        // The cover is requested only when img is non-null, and no placeholder is set here
        // otherwise.
        item.img?.let {
            GlideHelper.load(MyApplication.context, it, helper.getView(R.id.card_img), GlideHelper.TYPE_5_TO_3)
        }
        helper.setText(R.id.card_title, item.title)
        helper.setText(R.id.time_text, item.time)
        helper.setText(R.id.num_text, item.num)
    }

}
