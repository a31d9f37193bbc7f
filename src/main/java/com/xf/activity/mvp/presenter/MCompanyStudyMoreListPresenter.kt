/*
 * Requests one page of company study details (companyStudyDetail) for a caller-supplied uid, ten
 * per page, and passes the whole response, typed as one CompanyStudyMoreBean, to setListResultData
 * after showing loading.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CompanyStudyMoreBean
import com.xf.activity.retrofit.BaseResponse

class MCompanyStudyMoreListPresenter : BasePresenter<BaseListContract.View<CompanyStudyMoreBean>>(), BaseListContract.Presenter<CompanyStudyMoreBean> {

    fun getListData(uid: String, page: Int) {
        mRootView?.showLoading()
        Api.request(Api.service.companyStudyDetail(uid,page,10.toString()),object :BaseShortObserver<BaseResponse<CompanyStudyMoreBean>>(this,true)
        {
            override fun onSuccessData(t: BaseResponse<CompanyStudyMoreBean>) {
                mRootView?.setListResultData(t)
            }
        })
    }
}
