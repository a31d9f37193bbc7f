/*
 * Contract for reading and editing company information, with View setters for a CompanyBean
 * response and for an untyped edit response.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CompanyBean
import com.xf.activity.retrofit.BaseResponse

interface CompanyInfoContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<CompanyBean>)
        fun setEditResultData(data: BaseResponse<Any>)
    }

    interface Presenter : IPresenter<View> {
        /**
         * getCompanyInfo takes the same seven String parameters, in the same order, as
         * editCompanyInfo, so one set of form values fits either call.
         */
        fun getCompanyInfo(uid: String, type: String, introduce: String, company_url: String,
                           company_phone: String, company_img: String, company_publish: String)

        fun editCompanyInfo(uid: String, type: String, introduce: String, company_url: String,
                            company_phone: String, company_img: String, company_publish: String)
    }
}
