/*
 * Submits and fetches a user's customized course selection. Each method sends one request through
 * `SchedulerUtils.ioToMain()` and reports back to the attached view. Both methods call
 * `checkViewAttached()` before starting. Each uses a `BaseObserver` whose `onSubscribe` registers
 * the disposable with `BasePresenter` through `addSubscription`.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CustomizedCourseBean
import com.xf.activity.mvp.contract.CourseCustomizedContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class CourseCustomizedPresenter : BasePresenter<CourseCustomizedContract.View>(), CourseCustomizedContract.Presenter {

    /**
     * No loading indicator is shown for a submit. The view therefore gets only
     * `setSubmitResultData` on success or `showError` on failure. The untyped `BaseResponse<Any>`
     * is handed over as is.
     */
    override fun submitCourseCustomized(uid: String, fid: String) {
        checkViewAttached()

        Api.service
                .submitCustomizedCourse(uid, fid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.setSubmitResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    // The observer form of `subscribe` returns nothing, so registering the
                    // disposable here is the only point where this request is tracked.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * Shows loading and then delivers the `CustomizedCourseBean` response through `setResultData`.
     */
    override fun getCourseCustomized(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()

        Api.service
                .getCustomizedCourse(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CustomizedCourseBean>>() {
                    override fun onSuccess(data: BaseResponse<CustomizedCourseBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        // `errorCode` is read only after `handleException(throwable)` has been
                        // evaluated, because Kotlin evaluates arguments left to right.
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

}
