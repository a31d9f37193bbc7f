/*
 * Declares sign-up attendee management: delete, add or edit a person under an order-related oid.
 * The view has one untyped Any callback for each action.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.retrofit.BaseResponse

interface SignUpContract {
    interface Presenter : IPresenter<View> {
        fun delPeople(uid: String, oid: String, mid: String)
        fun addPeople(uid: String, oid: String, truename: String, tel: String, idCard: String)
        /**
         * Takes mid like delPeople plus the same truename, tel and idCard fields that addPeople
         * uses.
         */
        fun editPeople(uid: String, oid: String, mid: String, truename: String, tel: String, idCard: String)
    }

    interface View : IBaseView {
        fun setDelResultData(baseResponse: BaseResponse<Any>)
        fun setEditResultData(baseResponse: BaseResponse<Any>)
        fun setAddResultData(baseResponse: BaseResponse<Any>)
    }
}
