/*
 * Requests one page of company-study data for a user and feeds the response to a generic
 * BaseContract view typed on CompanyStudyBean.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CompanyStudyBean
import com.xf.activity.retrofit.BaseResponse

class BusinessLearnPresenter : BasePresenter<BaseContract.View<CompanyStudyBean>>(),
    BaseContract.Presenter<CompanyStudyBean> {
    fun getCompanyStudy(
        uid: String,
        page: Int,
        isShowLoading: Boolean,
        isOnlyToast: Boolean
    ) {
        // Loading appears only when isShowLoading is true, and this method does not call
        // checkViewAttached.
        if (isShowLoading) {
            mRootView?.showLoading()
        }
        Api.request(
            Api.service.companyStudy(uid, page),
            object : BaseShortObserver<BaseResponse<CompanyStudyBean>>(this, true, isOnlyToast) {
                override fun onSuccessData(t: BaseResponse<CompanyStudyBean>) {
                    mRootView?.setResultData(t)
                }
            }
        )
    }
}
