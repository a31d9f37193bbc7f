/*
 * Declares a red-envelope presenter and view. Two paged requests, each taking uid, page and
 * number, are answered by a record list callback and a single RedEnvelopeBean callback.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.RedEnvelopeBean
import com.xf.activity.bean.RedEnvelopeRecordBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface RedEnvelopeRecordContract {
    interface Presenter : IPresenter<View> {
        fun getRedEnvelopeRecord(uid: String, page: Int, number: String)

        /**
         * Has exactly the same parameter list as getRedEnvelopeRecord, so only the method name
         * tells the two requests apart.
         */
        fun getRedEnvelope(uid: String, page: Int, number: String)
    }

    interface View : IBaseView {
        fun setResultData(basBean: BaseResponse<ArrayList<RedEnvelopeRecordBean>>)
        fun setRedResultData(basBean: BaseResponse<RedEnvelopeBean>)
    }
}
