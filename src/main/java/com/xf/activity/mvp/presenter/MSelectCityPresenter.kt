/*
 * Shows loading, then sends the city-list request through Api.request with a BaseShortObserver
 * built from this presenter and true. Only the success path is overridden here, and it hands
 * t.data, not the whole response, to onCityData.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CityAllBean
import com.xf.activity.mvp.contract.MSelectCityContract
import com.xf.activity.retrofit.BaseResponse

class MSelectCityPresenter:BasePresenter<MSelectCityContract.View>(),MSelectCityContract.Presenter{
    override fun getCityList() {
        mRootView?.showLoading()
        Api.request(Api.getService().activitySelectCity(), object :
                BaseShortObserver<BaseResponse<CityAllBean>>(
                        this@MSelectCityPresenter,true) {
            override fun onSuccessData(t: BaseResponse<CityAllBean>) {
                mRootView?.onCityData(t.data)
            }
        })
    }

}
