/*
 * Declares the withdrawal-record contract: the presenter pages records and loads a notice by uid,
 * and the view receives a java.util.ArrayList of records or the notice.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.WithdrawalNoticeBean
import com.xf.activity.bean.WithdrawalRecordBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

/**
  @description :提现记录 Contract
 **/
interface WithdrawalRecordContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<WithdrawalRecordBean>>)
        fun setNoticeResultData(data: BaseResponse<WithdrawalNoticeBean>)
    }

    interface Presenter : IPresenter<View> {
        /**
         * page is an Int, while number is a String.
         */
        fun getWithdrawalRecord(uid:String,page:Int,number:String)
        fun getWithdrawalNotice(uid:String)
    }
}
