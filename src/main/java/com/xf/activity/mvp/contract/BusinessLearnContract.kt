/*
 * The Presenter requests company-study data for a user by Int page number, and the View receives
 * one CompanyStudyBean per reply.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CompanyStudyBean
import com.xf.activity.retrofit.BaseResponse

interface BusinessLearnContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<CompanyStudyBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getCompanyStudy(uid: String, page: Int)
    }
}
