/*
 * Declares a paged ticket list for a user. The view receives an ArrayList of TicketBean wrapped in
 * BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.TicketBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface TicketContract {
    interface Presenter : IPresenter<View> {
        fun getTicket(uid: String, page: Int, number: String)
    }

    interface View : IBaseView {
        fun setResultData(basBean: BaseResponse<ArrayList<TicketBean>>)
    }
}
