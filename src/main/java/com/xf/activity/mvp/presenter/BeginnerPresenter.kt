/*
 * Loads the novice-road data for one user and passes it to the attached BeginnerContract view.
 * getBeginner checks the view, shows loading, then subscribes to Api.service.getNoviceRoad through
 * SchedulerUtils.ioToMain. Each outcome dismisses loading first, then reports either the whole
 * BaseResponse or an error message with its code.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.BeginnerBean
import com.xf.activity.mvp.contract.BeginnerContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class BeginnerPresenter : BasePresenter<BeginnerContract.View>(), BeginnerContract.Presenter {
    override fun getBeginner(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getNoviceRoad(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<BeginnerBean>>() {
                    override fun onSuccess(data: BaseResponse<BeginnerBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        // Kotlin evaluates arguments left to right, so errorCode is read only
                        // after handleException has run on this throwable.
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // The Disposable goes to addSubscription only after the base class's
                        // onSubscribe has seen it.
                        addSubscription(d)
                    }

                })
    }
}
