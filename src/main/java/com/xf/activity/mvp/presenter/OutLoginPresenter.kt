/*
 * Sends a logout request for a uid and hands the BaseResponse, or the handled error, to an
 * OutLoginContract view. outLogin does not call checkViewAttached and does not touch a loading
 * indicator. The safe calls on mRootView skip delivery when the view is null.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.OutLoginContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class OutLoginPresenter : BasePresenter<OutLoginContract.View>(), OutLoginContract.Presenter {

    override fun outLogin(uid: String) {
        Api.getService().outLogin(uid).compose(SchedulerUtils.ioToMain())
                .subscribe(object :BaseObserver<BaseResponse<Any>>() {

                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                    }

                    // BaseObserver's onSubscribe runs first, then the base presenter tracks this
                    // request through addSubscription, like the other presenters.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }

}
