/*
 * Loads one page of free-zone data for uid from getFreeZone. It subscribes with two Consumer
 * lambdas instead of a BaseObserver and passes the Disposable returned by subscribe straight to
 * addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.FreeZoneContract
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.functions.Consumer

class FreeZonePresenter : BasePresenter<FreeZoneContract.View>(), FreeZoneContract.Presenter {
    override fun getFreeZone(uid: String, number: String, page: Int) {
        checkViewAttached()
        mRootView?.showLoading()
        // subscribe returns the Disposable synchronously, so it is registered as soon as the
        // request is set up, without an onSubscribe override.
        addSubscription(
            Api.service.getFreeZone(uid, number, page)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(Consumer {
                    mRootView?.apply {
                        dismissLoading()
                        // it is the value emitted by getFreeZone, forwarded unchanged after the
                        // loading indicator is dismissed.
                        setFreeZoneData(it)
                    }
                }, Consumer {
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        )
    }
}
