/*
 * Declares a wallet contract. The Presenter fetches a summary and a paged detail list for a uid,
 * and the View receives them through separate setters.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.MineWalletBean
import com.xf.activity.bean.WalletDetailBean
import com.xf.activity.retrofit.BaseResponse

interface MineWalletContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<MineWalletBean>)
        fun setDetailResultData(data: BaseResponse<java.util.ArrayList<WalletDetailBean>>)
    }
    interface Presenter : IPresenter<View> {
        fun getMineWallet(uid: String)
        /**
         * Paging follows the same pattern used across these contracts: an Int page and a String
         * number.
         */
        fun getMineWalletDetail(uid: String,page: Int,number: String)
    }
}
