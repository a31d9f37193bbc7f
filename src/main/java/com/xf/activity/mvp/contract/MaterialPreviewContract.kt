/*
 * Declares a download contract. On success the View gets an untyped BaseResponse, and on failure
 * it gets the Throwable through setDownFail.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.retrofit.BaseResponse

interface MaterialPreviewContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<Any>)
        fun setDownFail(throwable: Throwable)
    }
    interface Presenter : IPresenter<View> {
        fun datumDown(uid: String,id: String)
    }
}
