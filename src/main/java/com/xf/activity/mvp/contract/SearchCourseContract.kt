/*
 * Declares course search and authorization. The presenter searches by word and comid with paging
 * and tel, adds courses via a cids string, and checks one course. The view has three matching
 * callbacks.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.AuthorCourseBean
import com.xf.activity.bean.CheckCourseBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface SearchCourseContract {
    interface Presenter : IPresenter<View> {
        /**
         * page is an Int while number stays a String, the same paging shape used across these
         * contracts.
         */
        fun searchCourse(word: String, comid: String, number: String, page: Int, tel: String)
        fun addAuthorCourse(comid: String, cids: String)
        fun checkCourse(comid: String, courseid: String, type: String, tel: String)
    }

    interface View : IBaseView {
        fun setResultData(baseResponse: BaseResponse<ArrayList<AuthorCourseBean>>)
        fun setAddResultData(baseResponse: BaseResponse<Any>)
        fun setCheckResultData(baseResponse: BaseResponse<CheckCourseBean>)
    }

}
