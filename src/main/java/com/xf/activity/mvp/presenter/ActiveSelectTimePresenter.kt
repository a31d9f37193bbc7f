/*
 * Loads the activities for a chosen calendar time page by page, and the list of strings marking
 * event days. Each result's data is passed to the view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.ActiveRiLiBean
import com.xf.activity.mvp.contract.ActiveSelectTimeContract
import com.xf.activity.retrofit.BaseResponse

/**
 * 活动日历
 */
class ActiveSelectTimePresenter :BasePresenter<ActiveSelectTimeContract.View>(),ActiveSelectTimeContract.Presenter {

    /**
     * Remembers the last time requested so loading shows only when the time changes. For example,
     * pages 1, 2 and 3 of the same time show loading once.
     */
    private var lastTime = ""
    override fun getRiLiList(time: String, page: Int) {
        if(lastTime!=time){
            mRootView?.showLoading()
            lastTime = time
        }
        Api.request(Api.getService().activityQueryByRiLi(time,page,"10"),object :BaseShortObserver<BaseResponse<ActiveRiLiBean>>(this,true){
            override fun onSuccessData(t: BaseResponse<ActiveRiLiBean>) {
                mRootView?.onRiLiListResult(t.data)
            }
        })
    }
    override fun getRiLiEventData() {
        // Passes false and true as the observer's flags, unlike the list request's single true,
        // and shows no loading here.
        Api.request(Api.getService().activityRiLiData(),object :BaseShortObserver<BaseResponse<List<String>>>(this,false,true){
            override fun onSuccessData(t: BaseResponse<List<String>>) {
                mRootView?.onRiLiEventResult(t.data)
            }
        })
    }
}
