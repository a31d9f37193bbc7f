/*
 * Pairs two paged article queries with their callbacks. Hot articles come back as an ArrayList of
 * HotArticleBean, and the uid-based list comes back as a single ArticleListBean.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ArticleListBean
import com.xf.activity.bean.HotArticleBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface ArticleListContract {
    interface Presenter : IPresenter<View> {
        fun getHotArticleList(page: Int, number: String)
        fun getArticleList(uid: String, page: Int, number: String)
    }

    interface View : IBaseView {
        fun setHotResultData(data: BaseResponse<ArrayList<HotArticleBean>>)
        fun setResultData(data: BaseResponse<ArticleListBean>)
    }
}
