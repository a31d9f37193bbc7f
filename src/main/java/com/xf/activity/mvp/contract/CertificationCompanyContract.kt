/*
 * The Presenter either submits company certification fields or loads the saved company info, and
 * each result comes back through its own callback.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CertificationCompanyBean
import com.xf.activity.retrofit.BaseResponse

interface CertificationCompanyContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<Any>)
        fun setCompanyResultData(data: BaseResponse<CertificationCompanyBean>)
    }

    interface Presenter : IPresenter<View> {
        /**
         * All nine fields are non-null Strings. The submit reply is an untyped BaseResponse<Any>,
         * while getCompanyInfo returns a typed CertificationCompanyBean.
         */
        fun companyCertification(uid: String, name: String, credit_code: String, business_license: String,
                                 open_license: String, legal_person_name: String, address: String, tel: String,
                                 nature: String)

        fun getCompanyInfo(uid: String)
    }
}
