/*
 * Pairs a presenter whose delAccount call returns nothing with a view that gets the untyped
 * BaseResponse result.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.retrofit.BaseResponse

interface AccountDelContract {
    interface Presenter : IPresenter<View> {
        fun delAccount(uid: String, type: String)

    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<Any>)
    }
}
