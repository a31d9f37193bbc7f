/*
 * Submits a replay by sending uid, id, word and img to the service in one call. The untyped
 * BaseResponse<Any> goes to CEOReplayActiveContract.View after loading is dismissed. Failures take
 * the ExceptionHandle path to showError, and the Disposable is registered through addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.CEOReplayActiveContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class CEOReplayActivePresenter : BasePresenter<CEOReplayActiveContract.View>(),
    CEOReplayActiveContract.Presenter {

    override fun replayActive(uid: String, id: String, word: String, img: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService()
            .replayActive(uid, id, word, img)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                // The body is typed Any, so the view gets the raw BaseResponse with no parsed
                // payload type.
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                // The error message is read before ExceptionHandle.errorCode, because Kotlin
                // evaluates arguments left to right.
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
