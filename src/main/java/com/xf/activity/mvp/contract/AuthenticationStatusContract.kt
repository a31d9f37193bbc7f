/*
 * Pairs an authentication-status query for a uid with a view that receives one
 * AuthenticationStatusBean.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.AuthenticationStatusBean
import com.xf.activity.retrofit.BaseResponse

interface AuthenticationStatusContract {
    interface Presenter : IPresenter<View> {
        fun getAuthenticationStatus(uid:String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<AuthenticationStatusBean>)
    }
}
