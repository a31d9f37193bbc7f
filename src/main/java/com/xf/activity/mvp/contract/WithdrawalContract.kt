/*
 * Declares the withdrawal contract: the presenter loads withdrawal info and a deposit page by uid
 * and submits applyWithdrawal and depositHigh, and the view has a callback for each result.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.GaodengInfoBean
import com.xf.activity.bean.WithdrawalInfoBean
import com.xf.activity.retrofit.BaseResponse

/**
  @description :提现 Contract
 **/
interface WithdrawalContract {

    interface View : IBaseView {
        fun setApplyResultData(data: BaseResponse<Any>)
        fun setInfoResultData(data: BaseResponse<WithdrawalInfoBean>)
        fun setHighResultData(data: BaseResponse<Any>)
        fun setInfoGaodengData(data: BaseResponse<GaodengInfoBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getWithdrawalInfo(uid:String)
        /**
         * Takes ten positional strings, including money and tax_rate, so amounts travel as text
         * and the order must match exactly.
         */
        fun applyWithdrawal(uid: String,type: String,money: String,bank_card: String,tax_rate: String,invoice_num: String,service_name: String,number: String,unit: String,time: String)
        fun depositPage(uid: String)
        fun depositHigh(uid: String,money: String,bank_card: String,tel: String)
    }
}
