/*
 * Declares a paged teacher-management list taking page, number and a version string. The view gets
 * an ArrayList of TeacherManagerBean.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.TeacherManagerBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface TeacherManagerContract {
    interface Presenter : IPresenter<View> {
        fun getTeacherManager(page: Int, number: String, version: String)
    }

    interface View : IBaseView {
        fun setResultData(baseResponse: BaseResponse<ArrayList<TeacherManagerBean>>)
    }
}
