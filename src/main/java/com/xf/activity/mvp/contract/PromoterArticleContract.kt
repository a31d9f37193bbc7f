/*
 * Declares a paged promoter article list. The presenter takes a user id, an Int page and a String
 * number. The view receives an ArrayList of PromotionArticleBean inside a BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.PromotionArticleBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface PromoterArticleContract {
    interface Presenter : IPresenter<View> {
        /**
         * 推广咨询
         */
        fun getPromoterArticle(uid: String, page: Int, number: String)
    }

    interface View : IBaseView {
        fun setResultData(basBean: BaseResponse<ArrayList<PromotionArticleBean>>)
    }
}
