/*
 * The Presenter queries bills by user, type and date with paging, and the View receives the
 * matching BillBean list in one BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.BillBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface BillContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<BillBean>>)
    }

    interface Presenter : IPresenter<View> {
        fun getBill(uid: String, type: String, date: String, page: Int, number: String)
    }
}
