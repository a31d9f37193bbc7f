/*
 * Pairs a paged income query with a view that receives the page as an ArrayList of
 * ActiveIncomeBean inside a BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ActiveIncomeBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface ActiveIncomeContract {
    interface Presenter : IPresenter<View> {
        /**
         * The page is an Int, but number, the page size, is passed as a String.
         */
        fun getActiveIncome(uid: String, page: Int, number: String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<ActiveIncomeBean>>)
    }
}
