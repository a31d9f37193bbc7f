/*
 * Declares fetching an email code and binding the email. Both replies are untyped
 * BaseResponse<Any>, delivered through separate setters.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.retrofit.BaseResponse

interface MBindEmailContract {
    interface Presenter: IPresenter<View> {
        fun bindEmail(uid: String,code: String,email: String)
        fun getEmailCode(uid: String,email: String)
    }
    interface  View:IBaseView{
        fun setResultData(data:BaseResponse<Any>)
        fun setCodeResultData(data:BaseResponse<Any>)
    }
}
