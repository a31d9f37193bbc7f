/*
 * Ties the search-article contract to the presenter base; searchArticle returns without making a
 * request.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.SearchArticleContract

class SearchArticlePresenter : BasePresenter<SearchArticleContract.View>(), SearchArticleContract.Presenter {
    override fun searchArticle(content: String) {
    }
}
