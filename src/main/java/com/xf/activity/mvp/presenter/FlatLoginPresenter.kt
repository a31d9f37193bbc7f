/*
 * Sends a login with uid, status and registrationID to the flatLogin endpoint. The reply goes to
 * setResultData and any error goes to showError, with its message and code taken from
 * ExceptionHandle.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.FlatLoginContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class FlatLoginPresenter : BasePresenter<FlatLoginContract.View>(), FlatLoginContract.Presenter {
    override fun login(uid: String, status: String, registrationID: String) {
        checkViewAttached()
        Api.service.flatLogin(uid, status, registrationID).compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    // Both outcomes call dismissLoading even though login never calls showLoading,
                    // so any indicator hidden here is one the view started itself.
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // The error code is read after handleException has run, because arguments are
                    // evaluated left to right.
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The Disposable is kept through addSubscription after the base onSubscribe
                    // has run.
                    addSubscription(d)
                }

            })
    }

}
