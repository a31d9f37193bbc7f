/*
 * Fetches the list of history versions for a type and the detail of one version, and forwards each
 * to a HistoryVersionContract view. Both methods follow the same sequence: check the view, show
 * loading, subscribe, then dismiss loading and pass on either the wrapped response or a translated
 * error. The list goes to setResultData and the single entry to setInfoResultData, so the view
 * tells the two apart by which callback it receives rather than by the payload.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.HistoryVersionBean
import com.xf.activity.mvp.contract.HistoryVersionContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class HistoryVersionPresenter : BasePresenter<HistoryVersionContract.View>(), HistoryVersionContract.Presenter {
    override fun getHistoryVersion(type: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getHistoryVersion(type)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<HistoryVersionBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<HistoryVersionBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // ExceptionHandle.errorCode is read after handleException(throwable) runs,
                    // because Kotlin evaluates arguments left to right, so the code belongs to the
                    // message just produced.
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * vid is nullable and is passed to the service unchanged; this method does no check on it.
     */
    override fun getHistoryVersionInfo(vid: String?) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getHistoryVersionInfo(vid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<HistoryVersionBean>>() {
                override fun onSuccess(data: BaseResponse<HistoryVersionBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setInfoResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
