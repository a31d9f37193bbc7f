/*
 * Declares a presenter for promoted-course earnings, paged by Int page and String number, and
 * course categories for a user id. Its view accepts lists of ExtensionCourseBean and
 * ExtensionCourseMenuBean.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ExtensionCourseBean
import com.xf.activity.bean.ExtensionCourseMenuBean
import com.xf.activity.bean.ShareMyCode
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface PromoterMoneyContract {
    interface Presenter : IPresenter<View> {
        /**
         * 推广课程收益
         */
        fun getPromoterMoney(uid: String, page: Int, number: String)

        /**
         * 推广课程类别
         */
        fun extendType(uid: String)
    }

    interface View : IBaseView {
        fun setResultData(basBean: BaseResponse<ArrayList<ExtensionCourseBean>>)
        fun setMenuData(basBean: BaseResponse<ArrayList<ExtensionCourseMenuBean>>)
        /**
         * Unlike the two list callbacks, this one carries a single ShareMyCode payload.
         */
        fun backMyCodeUrl(basBean: BaseResponse<ShareMyCode>)
    }
}
