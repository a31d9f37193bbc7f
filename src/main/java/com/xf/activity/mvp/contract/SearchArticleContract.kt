/*
 * Declares article search. The presenter takes one content string, and the view receives an
 * ArrayList of ArticleListBean results in a BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ArticleListBean
import com.xf.activity.retrofit.BaseResponse

interface SearchArticleContract {
    interface Presenter : IPresenter<View> {
        fun searchArticle(content: String)
    }

    interface View : IBaseView {
        fun setArticleData(baseResponse: BaseResponse<ArticleListBean>)
    }
}
