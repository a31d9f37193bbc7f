/*
 * Fetches the report detail for a company and course id through Api.request and hands successful
 * responses to setResultData.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ReportDetailBean
import com.xf.activity.retrofit.BaseResponse

/**
 * 报告详情
 */
class CompanyCourseReportDetailPresenter : BasePresenter<BaseContract.View<ReportDetailBean>>(),
    BaseContract.Presenter<ReportDetailBean> {

    fun companyStaffReportDetail(comid: String,courseid: String){
        // Unlike the presenters using BaseObserver, no checkViewAttached call comes first, and
        // safe calls on mRootView skip updates when no view is set.
        mRootView?.showLoading()
        Api.request(Api.getService().companyStaffReportDetail(comid, courseid),
            object :BaseShortObserver<BaseResponse<ReportDetailBean>>(this, true){
                override fun onSuccessData(t: BaseResponse<ReportDetailBean>) {
                    mRootView?.setResultData(t)
                }
            })
    }
}
