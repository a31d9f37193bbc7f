/*
 * Fetches activity lists three ways, nearby, by search word and by city, each asking for "10"
 * items per page. Every method shows loading and sends its request through Api.request with a
 * BaseShortObserver tied to this presenter. On success it passes only t.data, not the wrapper, to
 * onListResult.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.ActiveNewBean
import com.xf.activity.mvp.contract.ActiveListContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

/**
 * @description : [活动列表] Presenter
 */
class ActiveListPresenter : BasePresenter<ActiveListContract.View?>(), ActiveListContract.Presenter {

    override fun getNearbyListData(city: String,longitude:String,latitude: String,page: Int) {
        mRootView?.showLoading()
        // The page size "10" is fixed as a string, and uid comes from SPUtils rather than from a
        // parameter.
        Api.request(Api.service.activityNearList(SPUtils.uid, city,longitude,latitude,page,"10"),
            object : BaseShortObserver<BaseResponse<List<ActiveNewBean.Koubei>>>(this, true) {
            override fun onSuccessData(t: BaseResponse<List<ActiveNewBean.Koubei>>) {
                // Only t.data is forwarded, so any status fields on the BaseResponse are not
                // passed to the view.
                mRootView?.onListResult(t.data)
            }
        })
    }

    override fun getSearchListData(word: String, page: Int) {
        mRootView?.showLoading()
        Api.request(Api.service.activitySearch(SPUtils.uid, word,page,"10"),
            object : BaseShortObserver<BaseResponse<List<ActiveNewBean.Koubei>>>(this, true) {
                override fun onSuccessData(t: BaseResponse<List<ActiveNewBean.Koubei>>) {
                    mRootView?.onListResult(t.data)
                }
            })
    }

    override fun getCityListData(city: String,page: Int) {
        mRootView?.showLoading()
        // Unlike the nearby and search requests, this one sends no uid.
        Api.request(Api.service.activityQueryByCity(city,page,"10"),
            object : BaseShortObserver<BaseResponse<List<ActiveNewBean.Koubei>>>(this, true) {
                override fun onSuccessData(t: BaseResponse<List<ActiveNewBean.Koubei>>) {
                    mRootView?.onListResult(t.data)
                }
            })
    }
}
