/*
 * Declares a ticket-detail lookup by uid, oid and tr_id. The view receives a single
 * TicketDetailBean wrapped in BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.TicketDetailBean
import com.xf.activity.retrofit.BaseResponse

interface TicketDetailContract {
    interface Presenter : IPresenter<View> {
        fun getTicketDetail(uid: String, oid: String,tr_id: String)
    }

    interface View : IBaseView {
        fun setResultData(basBean: BaseResponse<TicketDetailBean>)
    }
}
