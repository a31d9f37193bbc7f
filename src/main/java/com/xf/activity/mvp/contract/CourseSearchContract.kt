/*
 * Four requests, each taking only uid, get or clear course and active search data. The View
 * declares two setters: one for a CourseSearchBean and one for an untyped clear result.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CourseSearchBean
import com.xf.activity.retrofit.BaseResponse

interface CourseSearchContract {
    interface View : IBaseView {

        fun setResultData(data: BaseResponse<CourseSearchBean>)

        fun setClearResultData(data: BaseResponse<Any>)
    }

    interface Presenter : IPresenter<View> {

        fun getCourseSearch(uid: String)

        fun clearSearch(uid: String)

        fun getActiveSearch(uid: String)

        fun clearActiveSearchRecord(uid: String)
    }
}
