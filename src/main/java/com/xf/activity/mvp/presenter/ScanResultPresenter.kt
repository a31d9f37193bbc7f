/*
 * Backs the scan-result screen. getScanResult looks up what a scanned qrcode refers to, and
 * activationCard activates a card with that code. Both subscribe after ioToMain with a
 * BaseObserver and pass their Disposable to addSubscription. Failures reach showError as the
 * message from ExceptionHandle.handleException together with ExceptionHandle.errorCode. Kotlin
 * evaluates arguments left to right, so errorCode is read only after handleException has run.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ScanResultBean
import com.xf.activity.mvp.contract.ScanResultContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class ScanResultPresenter : BasePresenter<ScanResultContract.View>(), ScanResultContract.Presenter {


    /**
     * checkViewAttached runs before the request is built. Unlike activationCard, this lookup never
     * calls showLoading or dismissLoading.
     */
    override fun getScanResult(uid: String, type: String, qrcode: String) {
        checkViewAttached()
        Api.service.getScanResult(uid, type, qrcode)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ScanResultBean>>() {
                override fun onSuccess(data: BaseResponse<ScanResultBean>) {
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    // The order of these two arguments matters: errorCode is read after
                    // handleException(throwable).
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                // The base onSubscribe still runs. The Disposable is then handed to
                // addSubscription so that it is held with the presenter's other subscriptions.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * Shows loading without calling checkViewAttached. Both outcomes dismiss loading before the
     * result or the error reaches the view.
     */
    override fun activationCard(uid: String, qrcode: String) {

        mRootView?.showLoading()
        Api.service.activationCard(uid, qrcode)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.dismissLoading()
                    mRootView?.setCardResultData(data)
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
