/*
 * Fetches a page of radar members for a user and type. The method checks the view, shows loading
 * and subscribes a BaseObserver after the ioToMain transformer. On either outcome it dismisses
 * loading before passing the response, or an ExceptionHandle message and code, to the view. The
 * Disposable goes to addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.RadarBean
import com.xf.activity.mvp.contract.AllMRadarContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

/**
 * 我的雷达
 */
class AllMRadarPresenter : BasePresenter<AllMRadarContract.View>(), AllMRadarContract.Presenter {

    override fun getRadarMember(uid:String,type:String,page:Int,number:String) {
        checkViewAttached()

        mRootView?.showLoading()
        // uid, type, page and number pass through unchanged; number is a String here, not an Int.
        Api.getService().getRadar(uid,type,page,number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<RadarBean>>>() {

                override fun onSuccess(data: BaseResponse<ArrayList<RadarBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // errorCode is read after handleException returns, because arguments are
                    // evaluated left to right.
                    mRootView?.showError(ExceptionHandle
                        .handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
