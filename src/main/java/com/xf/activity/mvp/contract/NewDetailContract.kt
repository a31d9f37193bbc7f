/*
 * Declares a single-request contract that loads a NewDetailBean for the given uid and passes the
 * wrapped result to the View.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.NewDetailBean
import com.xf.activity.retrofit.BaseResponse

interface NewDetailContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<NewDetailBean>)
    }
    interface Presenter : IPresenter<View> {
        fun getNewDetail(uid: String)
    }
}
