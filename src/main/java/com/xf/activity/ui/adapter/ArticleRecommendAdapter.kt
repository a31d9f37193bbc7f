/*
 * Fills a recommended-reading row with the title and the nickname. When img is non-null it also
 * loads a cover through GlideHelper in its TYPE_5_TO_3 mode.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.ArticleDetailBean
import com.xf.activity.util.GlideHelper

/**
 * 发现动态详情-推荐阅读adapter
 */
class ArticleRecommendAdapter(layoutResId: Int, data: MutableList<ArticleDetailBean.Recom>) :
    BaseQuickAdapter<ArticleDetailBean.Recom, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ArticleDetailBean.Recom) {
        helper.setText(R.id.title_text, item.title)//标题
        helper.setText(R.id.name_text, item.nickname)//名字
        var img = item.img
        // A null img skips the load entirely, so the image view keeps whatever it showed before.
        if (img != null) {
            GlideHelper.load(MyApplication.context, img, helper.getView(R.id.img), GlideHelper.TYPE_5_TO_3)
        }

    }

}
