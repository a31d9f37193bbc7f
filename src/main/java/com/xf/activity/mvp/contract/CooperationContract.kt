/*
 * Contract for a paged CooperationBean list, fetched by uid, Int page and String number, and
 * delivered to the View as one ArrayList response.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CooperationBean
import com.xf.activity.retrofit.BaseResponse
import java.util.ArrayList

interface CooperationContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<CooperationBean>>)
    }

    interface Presenter : IPresenter<View> {
        fun getCooperation(uid: String, page: Int, number: String)
    }
}
