/*
 * Pairs a presenter that adds a bank account and loads bank data for a uid with its view.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.BankTypeBean
import com.xf.activity.retrofit.BaseResponse

interface BankAddContract {
    interface Presenter : IPresenter<View> {
        fun addBank(uid: String, account: String, bank_name: String, bank: String, name: String)
        /**
         * Its result comes through setResultData as BankTypeBean, while addBank reports an untyped
         * response through setAddResultData.
         */
        fun getBank(uid: String)
    }

    interface View : IBaseView {
        fun setAddResultData(data: BaseResponse<Any>)
        fun setResultData(data: BaseResponse<BankTypeBean>)
    }
}
