/*
 * Drives a ticket check screen. It fetches a CheckNumberBean for oid, signs a ticket by code and
 * checks a ticket by code, and each result goes to its own view callback. All three methods share
 * one pattern: a service call, SchedulerUtils.ioToMain(), and an anonymous BaseObserver whose
 * onSubscribe registers the Disposable with addSubscription. getCheckNumber runs without a loading
 * indicator, while signTicket and checkTicket call showLoading first and dismissLoading on both
 * success and error. The presenter keeps no state of its own between calls, so nothing here fixes
 * an order for them.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CheckBean
import com.xf.activity.bean.CheckNumberBean
import com.xf.activity.mvp.contract.CheckTicketContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable

class CheckTicketPresenter : BasePresenter<CheckTicketContract.View>(),CheckTicketContract.Presenter {
    /**
     * Results land in setNumberResultData. With no loading indicator, a failure reaches the view
     * only through showError.
     */
    override fun getCheckNumber(oid: String) {
        checkViewAttached()
        Api.getService()
                .getCheckNumber(oid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CheckNumberBean>>() {
                    override fun onSuccess(data: BaseResponse<CheckNumberBean>) {
                        mRootView?.setNumberResultData(data)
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

    /**
     * signTicket and checkTicket take the same uid and code. Signing returns a CheckNumberBean to
     * setSignResultData, while checking returns a CheckBean to setResultData, so the two view
     * callbacks cannot be swapped without a type mismatch.
     */
    override fun signTicket(uid: String, code: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService()
                .signTicket(uid, code)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CheckNumberBean>>() {
                    override fun onSuccess(data: BaseResponse<CheckNumberBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setSignResultData(data)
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

    override fun checkTicket(uid: String, code: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService()
                .checkTicket(uid, code)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CheckBean>>() {
                    override fun onSuccess(data: BaseResponse<CheckBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    // Clears loading before showing the error. handleException runs before
                    // errorCode is read because arguments are evaluated left to right.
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
