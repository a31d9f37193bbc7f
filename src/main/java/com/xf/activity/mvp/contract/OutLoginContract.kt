/*
 * Declares an outLogin request by uid. The View takes BaseResponse<*>, so its payload cannot be
 * read as a specific type.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.retrofit.BaseResponse

interface OutLoginContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<*>)
    }
    interface Presenter : IPresenter<View> {
        fun outLogin(uid: String)
    }
}
