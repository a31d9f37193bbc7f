/*
 * Declares the password-reset flow: request a code, fetch country codes, then submit forgetPwd.
 * Each presenter call returns Unit, and results reach the view through three setters. getCode and
 * forgetPwd both take phone_areacodeid as an Int, while tel stays a String.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CodeCountDownBean
import com.xf.activity.bean.CountryCodeBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface ForgetPwdContract {
    interface Presenter: IPresenter<View> {
        /**
         * code_type defaults to "2", so callers that omit it always send that value.
         */
        fun forgetPwd(phone_areacodeid: Int, tel: String, pwd: String, code: String, code_type: String = "2")

        /**
         * 发送验证码
         */
        fun getCode(phone_areacodeid: Int, tel: String, type: String, logintype: String)

        /**
         * 获取国家编码
         */
        fun getCountryCode()
    }
    interface  View:IBaseView {
        /**
         * The forgetPwd reply is untyped as BaseResponse<Any>. The code and country-code replies
         * are typed.
         */
        fun setResultData(data: BaseResponse<Any>)

        /**
         * 发送验证码结果（同意用之前已有的）
         */
        fun setCodeResult(data: BaseResponse<CodeCountDownBean>)


        /**
         * 获取国家编码
         */
        fun setCountryCodeData(data: BaseResponse<ArrayList<CountryCodeBean>>)
    }
}
