/*
 * Declares a list adapter for ArticleListBean.College items on the agent search row layout.
 * convert fills no views, so rows stay as inflated.
 */
package com.xf.activity.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.ArticleListBean

class ArticleSearchListAdapter(layoutId: Int = R.layout.mine_agent_search_item) :
BaseQuickAdapter<ArticleListBean.College, BaseVH>(layoutId) {

    override fun convert(helper: BaseVH?, item: ArticleListBean.College?) {
    }

}
