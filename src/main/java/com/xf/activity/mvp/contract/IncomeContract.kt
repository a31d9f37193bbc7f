/*
 * Pairs loading income data with a confirm-withdrawal call. Both take only uid, and each reports
 * back through its own view setter.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.IncomeBean
import com.xf.activity.retrofit.BaseResponse

/**
 * 提现
 */
interface IncomeContract {
    interface Presenter: IPresenter<View> {
        fun getIncome(uid: String)

        fun handleApplyResult(uid: String)//确认提现
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<IncomeBean>)
        /**
         * The reply to handleApplyResult is untyped as BaseResponse<Any>.
         */
        fun setHandleResultData(data: BaseResponse<Any>)
    }
}
