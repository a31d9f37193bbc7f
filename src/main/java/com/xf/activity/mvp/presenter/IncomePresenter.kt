/*
 * Loads the user's income and submits an apply request for the bound IncomeContract.View, each
 * through an Api.service call composed with SchedulerUtils.ioToMain() and observed by a
 * BaseObserver. Both methods follow one order: checkViewAttached, showLoading, the request, then
 * dismissLoading before either the result or the error reaches the view. Each Disposable goes to
 * addSubscription as soon as the subscription starts, so the presenter holds every request it has
 * started. The view is reached only through safe calls on mRootView, so a null view silently skips
 * them.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.IncomeBean
import com.xf.activity.mvp.contract.IncomeContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class IncomePresenter : BasePresenter<IncomeContract.View>(), IncomeContract.Presenter{
    /**
     * 处理申请
     */
    override fun handleApplyResult(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.handleApplyResult(uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>(){
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.dismissLoading()
                    // The raw BaseResponse goes to the view unchanged; this presenter does not
                    // inspect its status or payload.
                    mRootView?.setHandleResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // errorCode is read only after handleException returns, because Kotlin
                    // evaluates arguments left to right.
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * 获取我的收益
     */
    override fun getIncome(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getIncome(uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<IncomeBean>>(){
                override fun onSuccess(data: BaseResponse<IncomeBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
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
