/*
 * Fetches the apply status for a user id and routes the outcome to the attached view. A loading
 * indicator is shown before the request and dismissed on both the success and the error path. The
 * request's Disposable is passed to addSubscription as soon as the observer subscribes.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ApplyStatusBean
import com.xf.activity.mvp.contract.ApplyStatusContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class ApplyStatusPresenter : BasePresenter<ApplyStatusContract.View>(), ApplyStatusContract.Presenter {
    override fun getApplyStatus(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().getApplyStatus(uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ApplyStatusBean>>() {
                override fun onSuccess(data: BaseResponse<ApplyStatusBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // Kotlin evaluates arguments left to right, so errorCode is read only after
                    // handleException has run on this throwable.
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
