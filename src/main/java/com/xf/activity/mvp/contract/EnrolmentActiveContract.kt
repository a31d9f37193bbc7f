/*
 * Contract for a paged list of EnrolmentActiveBean items, requested by uid, Int page and String
 * number, and delivered as one ArrayList response.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.EnrolmentActiveBean
import com.xf.activity.retrofit.BaseResponse
import java.util.ArrayList

interface EnrolmentActiveContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<EnrolmentActiveBean>>)
    }

    interface Presenter : IPresenter<View> {
        fun getEnrolmentActive(uid: String, page: Int, number: String)
    }

}
