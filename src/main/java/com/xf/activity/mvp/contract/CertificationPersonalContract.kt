/*
 * personalCertification submits identity fields and image strings, and getAuthenticationInfo loads
 * a saved PersonalCertificationBean.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.PersonalCertificationBean
import com.xf.activity.retrofit.BaseResponse

interface CertificationPersonalContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<Any>)
        fun setInfoResultData(data: BaseResponse<PersonalCertificationBean>)
    }

    interface Presenter : IPresenter<View> {
        /**
         * All six arguments are non-null Strings, and the reply reaches setResultData as a
         * BaseResponse<Any>.
         */
        fun personalCertification(uid: String, real_name: String, idCard: String,
                                  idCard_zheng_img: String, idCard_fan_img: String, tel: String)

        fun getAuthenticationInfo(uid: String)
    }
}
