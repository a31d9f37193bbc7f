/*
 * Fetches one online course's detail for a company and course id and passes successful responses
 * to the view's setResultData.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CompanyCourseDetailBean
import com.xf.activity.retrofit.BaseResponse

/**
 * 网课 课程详情
 */
class CompanyCourseDetailPresenter : BasePresenter<BaseContract.View<CompanyCourseDetailBean>>(),
    BaseContract.Presenter<CompanyCourseDetailBean> {

    fun companyStaffCourseDetail(comid:String,courseid: String){
        // Loading starts unconditionally, and this presenter does not call dismissLoading itself.
        mRootView?.showLoading()
        Api.request(Api.getService().companyStaffCourseDetail(comid, courseid),
            object :BaseShortObserver<BaseResponse<CompanyCourseDetailBean>>(this, true){
                override fun onSuccessData(t: BaseResponse<CompanyCourseDetailBean>) {
                    mRootView?.setResultData(t)
                }
            })
    }
}
