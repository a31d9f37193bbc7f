/*
 * Loads one page of home-page style entries for a type and passes the list response to a
 * BaseListContract view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.HomepageStyleDate
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

class HomepageStylePresenter : BasePresenter<BaseListContract.View<ArrayList<HomepageStyleDate>>>(),
    BaseListContract.Presenter<ArrayList<HomepageStyleDate>> {


    fun getListData(page: Int,type:String) {
        // Loading is shown here, but nothing in this method dismisses it. The request sends page
        // unchanged, along with the stored uid and the literal "10".
        mRootView?.showLoading()
        Api.request(
            Api.service.homeStyleList( SPUtils.uid, type,"10",page),
            object : BaseShortObserver<BaseResponse<ArrayList<HomepageStyleDate>>>(this, true) {
                override fun onSuccessData(t: BaseResponse<ArrayList<HomepageStyleDate>>) {
                    mRootView?.setListResultData(t)
                }
            })
    }


}
