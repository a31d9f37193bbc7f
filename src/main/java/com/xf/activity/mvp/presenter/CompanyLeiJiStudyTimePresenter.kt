/*
 * Fetches one page of a company's accumulated study hours for a given year_month and gives the
 * list response to a generic list view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CompanyLeiJiStudyLengthBean
import com.xf.activity.retrofit.BaseResponse

/**
 * 企业累计学时
 */
class CompanyLeiJiStudyTimePresenter : BasePresenter<BaseListContract.View<List<CompanyLeiJiStudyLengthBean>>>(),
    BaseListContract.Presenter<List<CompanyLeiJiStudyLengthBean>> {
    fun getListData(comid: String, year_month: String, page: Int) {
        mRootView?.showLoading()
        // year_month goes to the service as-is, so its format is whatever the caller supplies. As
        // in the course list, the last argument is the string "10", and loading is not dismissed
        // in this class.
        Api.request(
            Api.getService().companyLeiJiStudyLength(comid, year_month, page, "10"),
            object : BaseShortObserver<BaseResponse<List<CompanyLeiJiStudyLengthBean>>>(this, true) {
                override fun onSuccessData(t: BaseResponse<List<CompanyLeiJiStudyLengthBean>>) {
                    mRootView?.setListResultData(t)
                }
            })
    }
}
