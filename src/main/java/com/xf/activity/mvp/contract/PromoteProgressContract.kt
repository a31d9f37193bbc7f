/*
 * Declares a promotion-progress presenter and view. A user id alone requests overall progress, and
 * a user id with an Int day requests a per-day breakdown. The view receives either one
 * PromotionProgressBean or a list.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.PromotionProgressBean
import com.xf.activity.bean.SevenDayBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface PromoteProgressContract {
    interface Presenter : IPresenter<View> {
        /**
         * 获取推广进度
         */
        fun getProgress(uid: String)

        /**
         * 获取推广进度
         */
        fun getProgressSevenDay(uid: String, day: Int)
    }

    interface View : IBaseView {
        fun setResultData(basBean: BaseResponse<PromotionProgressBean>)

        /**
         * Unlike setResultData, this callback receives an ArrayList of SevenDayBean rather than a
         * single bean.
         */
        fun setSevenDayResultData(basBean: BaseResponse<ArrayList<SevenDayBean>>)
    }
}
