/*
 * Connects a View that takes one BeginnerBean reply to a Presenter whose only request is keyed by
 * the user id string.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.BeginnerBean
import com.xf.activity.retrofit.BaseResponse

interface BeginnerContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<BeginnerBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getBeginner(uid: String)
    }
}
