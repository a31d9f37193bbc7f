/*
 * Declares a paged recommended-teacher request taking uid, tid, an Int page and a String number.
 * The view receives one RecommendTeacherBean rather than a list.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.RecommendTeacherBean
import com.xf.activity.retrofit.BaseResponse

interface RecommendTeacherContract {
    interface Presenter : IPresenter<View> {
        /**
         * 获取推荐老师
         */
        fun getRecommendTeacher(uid: String, tid: String, page: Int, number: String)
    }

    interface View : IBaseView {
        fun setResultData(basBean: BaseResponse<RecommendTeacherBean>)
    }
}
