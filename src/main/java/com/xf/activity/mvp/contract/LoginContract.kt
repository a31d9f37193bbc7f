/*
 * Declares the login flow: sending codes, fetching country codes, and logging in by password or
 * code. It also covers checkBing for third-party accounts. Presenter calls return Unit, and their
 * results reach the view setters. bindWxOrQQPhone takes no data at all.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CodeCountDownBean
import com.xf.activity.bean.CountryCodeBean
import com.xf.activity.bean.LoginBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface LoginContract {
    interface Presenter: IPresenter<View> {
        /**
         * is_verify is a nullable String defaulting to "0", and fromType defaults to 0. Callers
         * passing only the first four arguments send those values.
         */
        fun getCode(phone_areacodeid: Int,tel: String, type: String, logintype: String,is_verify:String?="0", fromType: Int = 0)
        fun getCountryCode()
        /**
         * Password login. Both login and codeLogin report through setLoginData with a LoginBean,
         * while checkBing reports through setCheckeResult.
         */
        fun login(type: String, login_type: String, registrationID: String, source: String, phoneId: String, tel: String, pwd: String)

        //验证码登录
        fun codeLogin(phone_areacodeid: Int,tel: String, code: String, registrationID: String, source: String, type: String)

        fun checkBing(type: String, unionid: String, rid: String, source: String, openid: String)
    }

    interface  View:IBaseView{
        fun setCodeResult(data: BaseResponse<CodeCountDownBean>)
        fun setLoginData(data: BaseResponse<LoginBean>)


        fun setCountryCodeData(data: BaseResponse<ArrayList<CountryCodeBean>>)
        fun setCheckeResult(data: BaseResponse<LoginBean>)

        fun bindWxOrQQPhone()
    }
}
