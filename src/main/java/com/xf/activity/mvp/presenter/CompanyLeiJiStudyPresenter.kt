/*
 * Fetches one page of a company's accumulated study courses and gives the list response to a
 * generic list view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.LeiJiStudyCourseBeanItem
import com.xf.activity.retrofit.BaseResponse

/**
 * 企业累计学习课程
 */
class CompanyLeiJiStudyPresenter : BasePresenter<BaseListContract.View<List<LeiJiStudyCourseBeanItem>>>(),
    BaseListContract.Presenter<List<LeiJiStudyCourseBeanItem>> {
    fun getListData(comid: String, page: Int) {
        mRootView?.showLoading()
        // The third argument is always the string "10", and page is passed through unchanged. This
        // class never calls dismissLoading itself.
        Api.request(
            Api.getService().companyLeiJiStudyCourse(comid, page, "10"),
            object : BaseShortObserver<BaseResponse<List<LeiJiStudyCourseBeanItem>>>(this, true) {
                override fun onSuccessData(t: BaseResponse<List<LeiJiStudyCourseBeanItem>>) {
                    mRootView?.setListResultData(t)
                }
            }
        )
    }
}
