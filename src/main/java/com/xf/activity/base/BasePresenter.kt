package com.xf.activity.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the attached view (null once detached) and the requests started for it; detachView
 * disposes every request added through addSubscription.
 */
open class BasePresenter<V : IBaseView?> : IPresenter<V & Any> {

    @get:JvmName("rootView")
    var mRootView: V? = null
        private set

    private val compositeDisposable = CompositeDisposable()

    fun getMRootView(): V? = mRootView

    override fun attachView(mRootView: V & Any) {
        this.mRootView = mRootView
    }

    override fun detachView() {
        mRootView = null
        // requests still running are dropped with the view
        compositeDisposable.clear()
    }

    fun checkViewAttached() {
        if (mRootView == null) throw MvpViewNotAttachedException()
    }

    fun addSubscription(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    private class MvpViewNotAttachedException :
        RuntimeException("Please call IPresenter.attachView(IBaseView) before requesting data to the IPresenter")
}
