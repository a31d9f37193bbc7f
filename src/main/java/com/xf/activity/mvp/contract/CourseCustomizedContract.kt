/*
 * Contract for reading and submitting a customized course choice. getCourseCustomized takes only
 * uid, submitCourseCustomized adds a fid, and each has its own View setter.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CustomizedCourseBean
import com.xf.activity.retrofit.BaseResponse

interface CourseCustomizedContract {
    interface View : IBaseView {

        fun setResultData(data: BaseResponse<CustomizedCourseBean>)

        fun setSubmitResultData(data: BaseResponse<Any>)
    }

    interface Presenter : IPresenter<View> {

        fun getCourseCustomized(uid: String)

        fun submitCourseCustomized(uid: String, fid: String)
    }
}
