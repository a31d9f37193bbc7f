/*
 * Contract for the personal study plan: getPersonBar loads a PersonBarBean, getPersonCourseList
 * loads its nested Course entries by id, and changePlan submits plan changes.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.PersonBarBean
import com.xf.activity.retrofit.BaseResponse
import java.util.ArrayList

interface CustomizedContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<PersonBarBean>)

        fun setCourseResultData(data: BaseResponse<ArrayList<PersonBarBean.Course>>)

        fun setChangeResultData(data: BaseResponse<Any>)
    }

    interface Presenter : IPresenter<View> {
        fun getPersonBar(uid: String)

        fun getPersonCourseList(uid: String, id: String)

        /**
         * Same parameter list as changePlan in DrawPlanContract, with the result typed Any.
         */
        fun changePlan(uid: String, type: String, cids: String, study_hour: String, study_minute: String,
                       remind_time: String)
    }
}
