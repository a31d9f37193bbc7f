/*
 * Declares a contract to page through articles by uid and be_visit_id, and to delete one by id and
 * type. A listing result is a single MineArticleBean rather than a list.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.MineArticleBean
import com.xf.activity.retrofit.BaseResponse

interface MineArticleContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<MineArticleBean>)
        fun setDelResultData(data: BaseResponse<Any>)
    }
    interface Presenter : IPresenter<View> {
        fun getMneArticle(uid: String,be_visit_id: String, page: Int, number: String)
        fun delArticle(uid: String,id: String,type: String)
    }
}
