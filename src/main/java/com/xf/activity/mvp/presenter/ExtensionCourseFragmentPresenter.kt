/*
 * Requests one page of extension courses for a uid and type, and sends the result or the error to
 * the attached view. The custom observer passes its disposable to addSubscription as soon as it is
 * subscribed. Every callback reaches the view through a null-safe mRootView, so a view that is
 * gone by then receives nothing.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ExtendCourseBean
import com.xf.activity.mvp.contract.ExtensionCourseFragmentContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 实现类
 */

class ExtensionCourseFragmentPresenter : BasePresenter<ExtensionCourseFragmentContract.View>(),
        ExtensionCourseFragmentContract.Presenter {

    override fun extendCourseList(uid: String, type: String, page: Int) {

        checkViewAttached()
        mRootView?.showLoading()
        Api.service.extendCourseList(uid, type, page).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<ExtendCourseBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<ExtendCourseBean>>) {
                        mRootView?.dismissLoading()
                        // The whole response wrapper is passed on, not just the list, so the view
                        // reads its fields itself.
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.apply {
                            dismissLoading()
                            showError(ExceptionHandle.handleException(throwable),
                                    ExceptionHandle.errorCode)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        // super.onSubscribe runs first, so the base observer keeps its own
                        // behaviour before the disposable is tracked.
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })

    }

}
