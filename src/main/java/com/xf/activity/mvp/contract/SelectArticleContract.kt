/*
 * A class with no members of its own groups a paged article presenter, taking Int page and String
 * number, with a view that gets an ArticleListBean response.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ArticleListBean
import com.xf.activity.retrofit.BaseResponse

class SelectArticleContract {
    interface Presenter : IPresenter<View> {
        fun getArticle(page: Int, number: String)
    }

    interface View : IBaseView {
        fun setArticleData(baseResponse: BaseResponse<ArticleListBean>)
    }
}
