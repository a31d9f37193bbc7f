/*
 * Contract for the enterprise management page: one getEnterprise request by uid, while the View
 * declares two setters, one for BusinessManagementBean and one for AcademyData.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.AcademyData
import com.xf.activity.bean.BusinessManagementBean
import com.xf.activity.retrofit.BaseResponse

interface EnterpriseManageContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<BusinessManagementBean>)

        fun setResultTopData(data: BaseResponse<AcademyData>)
    }

    interface Presenter : IPresenter<View> {
        fun getEnterprise(uid: String)

    }
}
