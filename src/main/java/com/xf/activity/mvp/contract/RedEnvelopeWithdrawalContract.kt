/*
 * Declares withdrawal handling. The presenter loads withdrawal info for a user and submits a cash
 * withdrawal with tx_money, source, tx_type and openid. The view receives a WithdrawalBean or an
 * untyped Any result.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.WithdrawalBean
import com.xf.activity.retrofit.BaseResponse

interface RedEnvelopeWithdrawalContract {
    interface Presenter : IPresenter<View> {
        fun getWithdrawal(uid: String)
        fun cashWithdrawal(uid: String, tx_money: String, source: String, tx_type: String, openid: String)
    }

    interface View : IBaseView {
        fun setResultData(baseResponse: BaseResponse<WithdrawalBean>)
        fun setCashResultData(baseResponse: BaseResponse<Any>)
    }
}
