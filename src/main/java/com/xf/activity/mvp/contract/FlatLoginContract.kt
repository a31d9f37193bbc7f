/*
 * Pairs a login call with one view setter. The call takes uid, status and registrationID as
 * Strings. The setter gets the reply as an untyped BaseResponse<Any>.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.retrofit.BaseResponse

/**
 * 第三方平台登录
 */
interface FlatLoginContract {
    interface Presenter : IPresenter<View> {
        fun login(uid: String, status: String, registrationID: String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<Any>)
    }
}
