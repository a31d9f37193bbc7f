/*
 * Requests one page of company study courses for a uid the caller supplies rather than
 * SPUtils.uid, with the page size fixed at "10". It shows loading first and passes the whole
 * response to setListResultData, typed as a single CompanyStudyCourseBean rather than a list.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CompanyStudyCourseBean
import com.xf.activity.retrofit.BaseResponse

class MCompanyStudyListPresenter : BasePresenter<BaseListContract.View<CompanyStudyCourseBean>>(), BaseListContract.Presenter<CompanyStudyCourseBean> {

    fun getListData(uid: String, page: Int) {
        mRootView?.showLoading()
        Api.request(Api.service.companyStudyCourse(uid,page,10.toString()),object :BaseShortObserver<BaseResponse<CompanyStudyCourseBean>>(this,true)
        {
            override fun onSuccessData(t: BaseResponse<CompanyStudyCourseBean>) {
                mRootView?.setListResultData(t)
            }
        })
    }
}
