/*
 * Pairs a bank-account list View with a Presenter that loads pages of accounts or deletes one by
 * account string. Each reply reaches the View wrapped in a BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.BankListBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface BankListContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<BankListBean>>)
        fun setDelResultData(data: BaseResponse<Any>)
    }

    interface Presenter : IPresenter<View> {
        fun getBankList(uid: String, page: Int, number: String)

        fun delBank(account: String)
    }
}
