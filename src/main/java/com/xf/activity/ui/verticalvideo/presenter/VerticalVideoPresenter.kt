/*
 * Loads the vertical-video details and submits play records, passing each successful reply to the
 * attached view through mRootView. A call made when no view is attached delivers nothing.
 */
package com.xf.activity.ui.verticalvideo.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.ShuVideoBean
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.ui.verticalvideo.contract.VerticalVideoContract
import com.xf.activity.util.SPUtils

import io.reactivex.disposables.Disposable

class VerticalVideoPresenter : BasePresenter<VerticalVideoContract.View>() {

    fun getVideoData(cid:String, liveId:String) {
        // The loading state is shown before the request starts, and only for the video load.
        mRootView?.showLoading()
        // The uid for this request always comes from SPUtils.uid, while submitPlayRecord takes its
        // uid from the caller.
        Api.request(
            Api.service.videoInfoShu(SPUtils.uid,cid, liveId),
            object : BaseShortObserver<BaseResponse<ShuVideoBean>>(this, true) {
                override fun onSuccessData(t: BaseResponse<ShuVideoBean>) {
                    mRootView?.setResultData(t.data)
                }
            })
    }

    /**
     * This call shows no loading state. Failures go to an empty onErrors, so the view gets no
     * callback when a submission fails.
     */
    fun submitPlayRecord(uid:String,cid:String,completed:String,source:String){
            Api.service.submitPlayRecord(uid,cid,completed, source)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.setRecordResultData(data)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The subscription is handed to the presenter's addSubscription so it is
                    // tracked along with the presenter's other requests.
                    this@VerticalVideoPresenter.addSubscription(d)
                }

                override fun onErrors(throwable: Throwable) {
                }

            })
    }

}
