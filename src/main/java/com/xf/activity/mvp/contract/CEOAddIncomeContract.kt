/*
 * View and Presenter share the type T, so the income list page comes back as a typed
 * BaseResponse<T>. The total from getAllowance arrives as a nullable String through
 * setAllowanceSum.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.retrofit.BaseResponse

interface CEOAddIncomeContract {


    interface View<T> : IBaseView {
        fun setAllowanceSum(sum: String?)

        fun setListResultData(data: BaseResponse<T>)
    }

    interface Presenter<T : Any> : IPresenter<View<T>> {
        fun getAllowance(date_type: String, date: String)

        fun getIncomeList(date_type: String, date: String, page: Int)
    }
}
