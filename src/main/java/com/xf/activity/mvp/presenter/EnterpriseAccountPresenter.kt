/*
 * Loads one page of enterprise account data for a user and forwards it to the
 * EnterpriseAccountContract.View. A loading indicator is shown before the request and dismissed
 * when it succeeds or fails.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.EnterpriseAccountBean
import com.xf.activity.mvp.contract.EnterpriseAccountContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class EnterpriseAccountPresenter : BasePresenter<EnterpriseAccountContract.View>(),
    EnterpriseAccountContract.Presenter {
    /**
     * The request goes to getEnterpriseAccountSecond, and its payload is a single
     * EnterpriseAccountBean rather than a list like the other presenters receive.
     */
    override fun getEnterpriseAccount(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService()
            .getEnterpriseAccountSecond(uid, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<EnterpriseAccountBean>>() {
                override fun onSuccess(data: BaseResponse<EnterpriseAccountBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // showError gets the message from handleException(throwable) and then
                    // ExceptionHandle.errorCode. errorCode is read after that call because Kotlin
                    // evaluates arguments left to right.
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    // BaseObserver's onSubscribe runs before the Disposable is handed to
                    // addSubscription.
                    super.onSubscribe(d)
                    addSubscription(d)
                }

            })
    }
}
