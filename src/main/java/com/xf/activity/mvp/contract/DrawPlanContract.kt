/*
 * Contract for creating or changing a study plan. Both requests share cids and the hour, minute
 * and remind fields, changePlan adds a type, and both results are untyped BaseResponse objects.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.retrofit.BaseResponse

interface DrawPlanContract {

    interface View : IBaseView {

        fun setResultData(data: BaseResponse<Any>)

        fun setChangeResultData(data: BaseResponse<Any>)
    }

    interface Presenter : IPresenter<View> {

        fun drawPlan(uid: String, cids: String, study_hour: String, study_minute: String,
                     remind_time: String)

        fun changePlan(uid: String, type: String, cids: String, study_hour: String, study_minute: String,
                       remind_time: String)
    }
}
