/*
 * Loads the VIP home listing for one fid and passes it to the view, then announces through
 * EventBus that the request for that fid has ended. The event is posted from both onError and
 * onComplete, so listeners get one event per request whether it succeeds or fails.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.VipHomeListBean
import com.xf.activity.bean.event.VipCourseListCurrentEvent
import com.xf.activity.retrofit.BaseResponse

import org.greenrobot.eventbus.EventBus

class VipCoursePresenter : BasePresenter<BaseContract.View<VipHomeListBean>>(), BaseContract.Presenter<VipHomeListBean> {

    fun getVipV2Home(fid: String, type: String?, showLoading: Boolean = true) {
        // Passing showLoading = false lets a refresh run without the loading state.
        if (showLoading) {
            mRootView?.showLoading()
        }
        Api.request(Api.service.vipV2Home(fid, type), object : BaseShortObserver<BaseResponse<VipHomeListBean>>(this, true) {
            override fun onSuccessData(t: BaseResponse<VipHomeListBean>) {
                mRootView?.setResultData(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                EventBus.getDefault().post(VipCourseListCurrentEvent(fid, true))
            }

            override fun onComplete() {
                super.onComplete()
                EventBus.getDefault().post(VipCourseListCurrentEvent(fid, true))
            }
        })
    }
}
