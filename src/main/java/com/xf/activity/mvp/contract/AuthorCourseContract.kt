/*
 * Pairs a presenter for author courses with its view. The presenter lists, adds and checks
 * courses, and loads a bar, all keyed by comid. Results arrive through separate callbacks.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.AuthorCourseBarBean
import com.xf.activity.bean.AuthorCourseBean
import com.xf.activity.bean.CheckCourseBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface AuthorCourseContract {
    interface Presenter : IPresenter<View> {
        fun getAuthorCourse(uid: String, id: String, comid: String, tel: String)
        /**
         * The cids are passed as one String, not a list.
         */
        fun addAuthorCourse(comid: String, cids: String)
        fun getAuthorCourseBar(comid: String)
        fun checkCourse(comid: String, courseid: String, type: String, tel: String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<AuthorCourseBean>>)
        /**
         * This gets only a message String rather than a BaseResponse.
         */
        fun setAddResultData(msg: String)
        fun setBarResultData(data: BaseResponse<ArrayList<AuthorCourseBarBean>>)
        fun setCheckResultData(data: BaseResponse<CheckCourseBean>)
        /**
         * This takes no data; it only signals the view.
         */
        fun setDealBack()
    }
}
