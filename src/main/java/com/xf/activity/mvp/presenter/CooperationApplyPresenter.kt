/*
 * Submits a cooperation application form for a user and reports the outcome to the view. All
 * eleven fields are forwarded to submitApply in the order received. The response body is untyped,
 * so the view gets only the BaseResponse<Any> wrapper.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.CooperationApplyContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class CooperationApplyPresenter : BasePresenter<CooperationApplyContract.View>(), CooperationApplyContract.Presenter {
    override fun submitApply(
        uid: String,
        type: String,
        truename: String,
        city: String,
        email: String,
        tel: String,
        gongsi: String,
        position: String,
        linyu: String,
        dagang: String,
        content: String
    ) {
        checkViewAttached()
        // Loading appears before the request starts and is dismissed first in each callback, ahead
        // of the result or error, so the indicator clears before the view handles the outcome.
        mRootView?.showLoading()
        Api.getService()
            .submitApply(uid, type, truename, city, email, tel, gongsi, position, linyu, dagang, content)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                // Kotlin evaluates the two arguments left to right, so errorCode is read only
                // after handleException has processed this throwable.
                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
