/*
 * Loads one page of staff card entries for a company id and a course id, showing loading first and
 * passing the whole response to setListResultData.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CompanyStaffCardList
import com.xf.activity.retrofit.BaseResponse

class AllDakaPresenter : BasePresenter<BaseListContract.View<CompanyStaffCardList>>(), BaseListContract.Presenter<CompanyStaffCardList> {
    fun getListData(comid:String ,courseid:String ,page:Int) {
        mRootView?.showLoading()
        // The request carries page and the fixed "10"; comid and courseid are sent as given,
        // without checks.
        Api.request(Api.getService().companyStaffCardList(comid, courseid,  page, "10"),object : BaseShortObserver<BaseResponse<CompanyStaffCardList>>(this,true){
            override fun onSuccessData(t: BaseResponse<CompanyStaffCardList>) {
                mRootView?.setListResultData(t)
            }
        })
    }

}
