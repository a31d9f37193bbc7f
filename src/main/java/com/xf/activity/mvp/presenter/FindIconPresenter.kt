/*
 * Fetches the FindIconBean list from getFindIcon, which takes no arguments, and hands the reply to
 * the view's setFindIcon. Errors are turned by ExceptionHandle into a message and code for
 * showError, and the request's Disposable is registered with addSubscription as soon as the
 * subscription starts.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.FindIconBean
import com.xf.activity.mvp.contract.FindIconContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class FindIconPresenter : BasePresenter<FindIconContract.View>(), FindIconContract.Presenter {
    override fun getFindIcon() {
        checkViewAttached()
        Api.service.getFindIcon().compose(SchedulerUtils.ioToMain())
            .subscribe(object :BaseObserver<BaseResponse<ArrayList<FindIconBean>>>(){
                override fun onSuccess(data: BaseResponse<ArrayList<FindIconBean>>) {
                    mRootView?.apply {
                        // The whole BaseResponse is passed as received, and this presenter does no
                        // status check or unwrapping of the list.
                        setFindIcon(data)
                    }
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.apply {
                        // Kotlin evaluates arguments left to right, so errorCode is read after
                        // handleException has processed this throwable.
                        showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

            })

    }
}
