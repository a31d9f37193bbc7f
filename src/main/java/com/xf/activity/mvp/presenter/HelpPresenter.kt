/*
 * Loads help content for a user and delivers it to an attached HelpContract view. getHelp shows
 * the loading indicator and subscribes to the help request. On either outcome it dismisses the
 * indicator before handing over the whole response or an error message and code.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.HelpBean
import com.xf.activity.mvp.contract.HelpContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class HelpPresenter : BasePresenter<HelpContract.View>(),HelpContract.Presenter {
    override fun getHelp(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getHelp(uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<HelpBean>>() {
                override fun onSuccess(data: BaseResponse<HelpBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    // The base observer's onSubscribe runs first, and only then does
                    // addSubscription record the Disposable with this presenter.
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

}
