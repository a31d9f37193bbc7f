/*
 * Loads paged commission record lists for the current user from two endpoints, moneyLog and
 * commisList, with the page size fixed at "10". Both methods show loading first and then pass the
 * whole response to setListResultData with the same element type. The view therefore needs to know
 * which method it last called; page 2, for example, asks the server for records 11 to 20.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CommisRecordBean
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

class MCommissionListPresenter : BasePresenter<BaseListContract.View<List<CommisRecordBean>>>(), BaseListContract.Presenter<List<CommisRecordBean>> {

    fun getListData(page: Int) {
        mRootView?.showLoading()
        Api.request(Api.service.moneyLog(SPUtils.uid,page,10.toString()),object :BaseShortObserver<BaseResponse<List<CommisRecordBean>>>(this,true)
        {
            override fun onSuccessData(t: BaseResponse<List<CommisRecordBean>>) {
                mRootView?.setListResultData(t)
            }
        })
    }

    fun getCommisList(page: Int) {
        mRootView?.showLoading()
        Api.request(Api.service.commisList(SPUtils.uid,page,10.toString()),object :BaseShortObserver<BaseResponse<List<CommisRecordBean>>>(this,true)
        {
            override fun onSuccessData(t: BaseResponse<List<CommisRecordBean>>) {
                mRootView?.setListResultData(t)
            }
        })
    }
}
