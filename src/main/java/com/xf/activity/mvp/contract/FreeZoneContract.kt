/*
 * Pairs one paged getFreeZone request, taking uid, number and an Int page, with a view setter. The
 * setter receives an ArrayList of CourseClassifyBean in a BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CourseClassifyBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface FreeZoneContract {
    interface Presenter : IPresenter<View> {
        fun getFreeZone(uid: String, number: String, page: Int)
    }

    interface View : IBaseView {
        fun setFreeZoneData(data: BaseResponse<ArrayList<CourseClassifyBean>>)
    }
}
