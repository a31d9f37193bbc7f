/*
 * The Presenter pages through a user's purchased courses filtered by type, with page as an Int and
 * number as a String, and the View gets the list.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.BuyCourseBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface BuyCourseContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<BuyCourseBean>>)
    }

    interface Presenter : IPresenter<View> {
        fun getBuyCourse(uid: String, type: String, page: Int, number: String)
    }
}
