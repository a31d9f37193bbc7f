/*
 * Declares the registration screen's presenter and view: request a verification code, register,
 * log in, and load country codes. Every result arrives as a BaseResponse on the view. The Int
 * phone_areacodeid taken by getCode and register sits alongside the String tel in both calls.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CodeCountDownBean
import com.xf.activity.bean.CountryCodeBean
import com.xf.activity.bean.LoginBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface RegisterContract {
    interface Presenter : IPresenter<View> {
        fun getCode(phone_areacodeid: Int, tel: String, type: String, logintype: String)
        fun register(
            phone_areacodeid: Int,
            tel: String,
            pwd: String,
            code: String,
            region: String
        )

        /**
         * Unlike register, login takes no area code id: only string fields, including type,
         * login_type, registrationID, source and phoneId.
         */
        fun login(
            type: String,
            login_type: String,
            registrationID: String,
            source: String,
            phoneId: String,
            tel: String,
            pwd: String
        )

        fun getCountryCode()
    }

    interface View : IBaseView {
        fun setCodeResult(baseResponse: BaseResponse<CodeCountDownBean>)
        /**
         * Registration and login both deliver a LoginBean, but through separate callbacks, so the
         * view can tell which flow finished.
         */
        fun setRegisterData(baseResponse: BaseResponse<LoginBean>)
        fun setLoginData(baseResponse: BaseResponse<LoginBean>)
        fun setCountryCodeData(baseResponse: BaseResponse<ArrayList<CountryCodeBean>>)
    }

}
