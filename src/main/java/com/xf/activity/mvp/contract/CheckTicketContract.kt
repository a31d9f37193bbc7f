/*
 * Has three requests and three callbacks. checkTicket answers with a CheckBean, while
 * getCheckNumber and signTicket both answer with a CheckNumberBean through separate callbacks.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CheckBean
import com.xf.activity.bean.CheckNumberBean
import com.xf.activity.retrofit.BaseResponse

interface CheckTicketContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<CheckBean>)
        fun setNumberResultData(data: BaseResponse<CheckNumberBean>)
        fun setSignResultData(data: BaseResponse<CheckNumberBean>)
    }

    interface Presenter : IPresenter<View> {
        fun checkTicket(uid: String, code: String)
        /**
         * getCheckNumber is keyed by oid alone, whereas the other two calls take a uid and a code.
         */
        fun getCheckNumber(oid: String)
        fun signTicket(uid: String, code: String)
    }
}
