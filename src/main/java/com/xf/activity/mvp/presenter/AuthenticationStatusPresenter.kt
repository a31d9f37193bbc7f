/*
 * Fetches the authentication status for one user id and hands the BaseResponse to the attached
 * view. The request passes through compose(SchedulerUtils.ioToMain()) into a BaseObserver. Success
 * goes to setResultData, and errors go to showError with the message and code from
 * ExceptionHandle. The Disposable is registered through addSubscription on BasePresenter.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.AuthenticationStatusBean
import com.xf.activity.mvp.contract.AuthenticationStatusContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class AuthenticationStatusPresenter : BasePresenter<AuthenticationStatusContract.View>(), AuthenticationStatusContract.Presenter {
    /**
     * 认证信息
     */
    override fun getAuthenticationStatus(uid: String): Unit {
        // Unlike the audio manuscript fetch, this request shows no loading indicator, so the view
        // gets only the result or the error.
        checkViewAttached()
        Api.getService().getAuthenticationStatus(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<AuthenticationStatusBean>>() {
                    override fun onSuccess(data: BaseResponse<AuthenticationStatusBean>) {
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }
}
