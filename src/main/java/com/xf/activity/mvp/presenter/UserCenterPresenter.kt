/*
 * Presenter that fetches user-centre and agent-centre data for a view and reports a location, each
 * through a service call made with the ioToMain scheduler transform. Every method calls
 * checkViewAttached before its request. The two fetch methods show a loading indicator and pass
 * their Disposable to addSubscription. On success or error they dismiss the indicator, then pass
 * either the whole response or a mapped error message and code to mRootView. The location submit
 * shows nothing on the view and only prints its result or error.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.AgentCenterBean
import com.xf.activity.bean.UserCenterBean
import com.xf.activity.mvp.contract.UserCenterContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class UserCenterPresenter : BasePresenter<UserCenterContract.View>(), UserCenterContract.Presenter {
    /**
     * The outcome of this request goes to standard output only, so no view callback, loading
     * indicator or error display follows from it.
     */
    override fun submitLoctionInfo(uid: String, province: String, city: String, area: String) {
        checkViewAttached()
        Api.getService().submitLoctionInfo(uid, province, city, area)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(t: BaseResponse<Any>) {
                        println(t)
                    }

                    override fun onErrors(e: Throwable) {
                        println(e)
                    }
                })
    }

    override fun getAgentCenter(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().getAgentCenter(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<AgentCenterBean>>() {
                    // super.onSubscribe runs first so BaseObserver does its own subscribe handling
                    // before the presenter stores the Disposable with its other requests.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                    override fun onSuccess(data: BaseResponse<AgentCenterBean>) {
                        // The loading indicator is dismissed before the data is delivered, and the
                        // error path does the same, so it closes whichever way the request ends.
                        mRootView?.dismissLoading()
                        // The whole BaseResponse is forwarded unchanged, so the view decides what
                        // to do with its status and payload.
                        mRootView?.setAgentResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        // Kotlin evaluates arguments left to right, so ExceptionHandle.errorCode
                        // is read only after handleException(throwable) has returned.
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                })
    }

    override fun getUserCenter(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // The literal "2" is always sent as the second argument, so callers cannot change it
        // through this method.
        Api.getService().getUserCenter(uid, "2")
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<UserCenterBean>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                    override fun onSuccess(data: BaseResponse<UserCenterBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                })
    }
}
