/*
 * Ties BaseObserver to a presenter: onSubscribe registers each Disposable through addSubscription,
 * and outcomes go to the presenter's mRootView. When dismissLoading is set, loading is cleared
 * before either outcome. When errorOnlyToast is set, errors become a toast instead of a call to
 * showError.
 */
package com.xf.activity.base

import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.util.ToastUtils
import io.reactivex.disposables.Disposable

/**
 * The no-argument BaseObserver call keeps forced-logout handling on and the bind check off.
 */
abstract class BaseShortObserver<T>(private val basePresenter: BasePresenter<*>, val dismissLoading:Boolean = false, val errorOnlyToast:Boolean = false) :  BaseObserver<T>() {

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        basePresenter.addSubscription(d)
    }

    override fun onErrors(e: Throwable) {
        if(dismissLoading) {
            basePresenter.mRootView?.dismissLoading()
        }
        if(errorOnlyToast){
            ToastUtils.showCustomToast(ExceptionHandle.handleException(e))
        }else {
            basePresenter.mRootView?.showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
        }
    }

    override fun onSuccess(t: T) {
        if(dismissLoading) {
            basePresenter.mRootView?.dismissLoading()
        }
        onSuccessData(t)
    }

    abstract fun onSuccessData(t: T)
}
