/*
 * Fetches the activity home data and the paged Koubei lists through Api.request, and passes each
 * successful response's data to the attached view. Each request is observed by a BaseShortObserver
 * built with this presenter, and only its success callback is overridden here.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.ActiveNewBean
import com.xf.activity.mvp.contract.ActiveContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

/**
 * 活动模块
 */
class ActivePresenter :BasePresenter<ActiveContract.View>(),ActiveContract.Presenter {
    /**
     * Only a first load shows the loading view. The observer's third flag gets the negation
     * instead, so firstLoad=false passes true there. The user id is read from SPUtils.uid rather
     * than taken as a parameter.
     */
    override fun getActivityHomeData(
        city: String,
        longitude: String,
        latitude: String,
        firstLoad: Boolean
    ) {
        if(firstLoad){
            mRootView?.showLoading();
        }
        Api.request(Api.getService().activityHomeData(SPUtils.uid,city,longitude,latitude),object : BaseShortObserver<BaseResponse<ActiveNewBean>>(this,true,!firstLoad) {
            override fun onSuccessData(t: BaseResponse<ActiveNewBean>) {
                mRootView?.onActiveData(t.data);
            }

        })
    }

    /**
     * Unfiltered page request with the page size fixed at the string "10". It passes false as the
     * observer's second flag and shows no loading view.
     */
    override fun getKouBeiData(
        page: Int
    ) {
        Api.request(Api.getService().activityKouBeiList(page,"10"),object : BaseShortObserver<BaseResponse<List<ActiveNewBean.Koubei>>>(this,false) {

            override fun onSuccessData(t: BaseResponse<List<ActiveNewBean.Koubei>>) {
                mRootView?.setKouBeiList(t.data);
            }

        })
    }

    /**
     * Same page request with type, order and location filters. The service call takes order last,
     * after latitude, unlike this parameter list.
     */
    override fun getKouBeiData(page: Int, type: String, order: String, city: String, longitude: String, latitude: String) {
        Api.request(Api.getService().activityKouBeiList(page,"10",type,city,longitude,latitude,order),object : BaseShortObserver<BaseResponse<List<ActiveNewBean.Koubei>>>(this,false) {
            override fun onSuccessData(t: BaseResponse<List<ActiveNewBean.Koubei>>) {
                mRootView?.setKouBeiList(t.data);
            }

        })
    }

}
