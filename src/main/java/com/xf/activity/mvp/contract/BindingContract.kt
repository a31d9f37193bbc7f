/*
 * Covers the phone-binding flow, with one View callback per request: the Presenter requests a
 * verification code, binds or registers a phone, and loads country codes. bindingPhone and
 * registerPhone both answer with a LoginBean, through setResultData and setRegisterResult
 * respectively, so the View can tell the two outcomes apart.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CodeCountDownBean
import com.xf.activity.bean.CountryCodeBean
import com.xf.activity.bean.LoginBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

/**
 * 绑定手机号
 */
interface BindingContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<LoginBean>)
        fun setCodeResult(data: BaseResponse<CodeCountDownBean>)
        fun setRegisterResult(data: BaseResponse<LoginBean>)
        fun setCountryCodeData(data: BaseResponse<ArrayList<CountryCodeBean>>)
    }

    interface Presenter : IPresenter<View> {
        /**
         * phone_areacodeid takes an Int id, while tel and code stay Strings. nickname and
         * headimgurl may be null, but openid may not.
         */
        fun bindingPhone(phone_areacodeid: Int, tel: String,
                         code: String, type: String,
                         baoshi: String,
                         registrationID: String, source: String, openid: String, nickname: String?, headimgurl: String?)
        fun getCode(phone_areacodeid: Int, tel: String, type: String, logintype: String)
        fun registerPhone(phoneid: Int, tel: String, pwd: String, code: String, type: String, baoshi: String,
                          rid: String, source: String, img: String?, nickname: String?, openid: String?)
        fun getCountryCode()
    }
}
