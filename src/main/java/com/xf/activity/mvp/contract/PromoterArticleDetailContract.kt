/*
 * Declares how one promoter article's detail is requested and shown. The presenter takes a user id
 * and an article id, and the view receives a single PArticleDetailBean wrapped in BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.PArticleDetailBean
import com.xf.activity.retrofit.BaseResponse

interface PromoterArticleDetailContract {
    interface Presenter : IPresenter<View> {
        /**
         * 详情
         */
        fun getPormoterArticleDetail(uid: String, id: String)
    }

    interface View : IBaseView {
        fun setResultData(basBean: BaseResponse<PArticleDetailBean>)
    }
}
