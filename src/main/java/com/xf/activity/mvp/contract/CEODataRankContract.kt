/*
 * getListData takes date_type, date, an Int page and sort, and the View gets a BaseResponse<T>
 * typed by the Presenter's T.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.retrofit.BaseResponse

interface CEODataRankContract {

    interface View<T> : IBaseView {
        fun setListResultData(data: BaseResponse<T>)
    }

    interface Presenter<T : Any> : IPresenter<View<T>> {

        fun getListData(date_type: String, date: String, page: Int, sort: String)
    }
}
