/*
 * Sends the uid, content, contact and img strings to the feedBack endpoint and reports the outcome
 * to the attached FeedBackContract.View. The request is composed with SchedulerUtils.ioToMain and
 * consumed by a BaseObserver, which passes the reply to setResultData or the mapped error to
 * showError. No loading indicator is shown or hidden here.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.FeedBackContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class FeedBackPresenter: BasePresenter<FeedBackContract.View>(), FeedBackContract.Presenter {
    override fun feedBack(uid: String, content: String, contact: String, img: String) {
        checkViewAttached()
        Api.service.feedBack(uid, content, contact, img).compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>(){
                override fun onSuccess(data: BaseResponse<Any>) {
                    // The safe call means that if mRootView is null when the reply arrives, the
                    // result is dropped and nothing is shown.
                    mRootView?.apply {
                        setResultData(data)
                    }
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.apply {
                        // Kotlin evaluates arguments left to right, so errorCode is read only
                        // after handleException has run on this throwable.
                        showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    // The base observer's own onSubscribe runs first, and then the Disposable for
                    // this request is handed to the presenter through addSubscription.
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
