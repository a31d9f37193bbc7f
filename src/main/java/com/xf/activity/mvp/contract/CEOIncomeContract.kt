/*
 * getCeoIncome loads a CEOIncomeBean for a uid. handleApplyResult sends a request whose
 * BaseResponse<Any> reply goes to setHandleResultData.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CEOIncomeBean
import com.xf.activity.retrofit.BaseResponse

interface CEOIncomeContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<CEOIncomeBean>)
        fun setHandleResultData(data: BaseResponse<Any>)
    }

    interface Presenter : IPresenter<View> {
        fun getCeoIncome(uid: String)
        fun handleApplyResult(uid: String)
    }
}
