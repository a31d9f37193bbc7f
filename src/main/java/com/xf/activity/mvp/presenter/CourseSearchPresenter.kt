/*
 * Sends the search-history requests for course searches and activity searches: one call loads each
 * kind of record and one clears each kind. Every method subscribes to an Api.service call through
 * the ioToMain transformer and passes each Disposable to addSubscription. Loaded records go to
 * setResultData, cleared results go to setClearResultData, and failures go to showError.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CourseSearchBean
import com.xf.activity.mvp.contract.CourseSearchContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class CourseSearchPresenter : BasePresenter<CourseSearchContract.View>(), CourseSearchContract.Presenter {

    /**
     * Clears the course search records for uid. It shows no loading indicator, so the view hears
     * back only through setClearResultData or showError.
     */
    override fun clearSearch(uid:String) {
        checkViewAttached()
        Api.service.clearSearch(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    // super.onSubscribe runs first and then the inherited addSubscription takes
                    // the Disposable. The same order repeats in every observer below.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                    override fun onSuccess(data: BaseResponse<Any>) {
                        // mRootView is read with safe calls, so if no view is held when the
                        // response arrives, the result is silently dropped.
                        mRootView?.setClearResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        // Kotlin evaluates arguments left to right, so ExceptionHandle.errorCode
                        // is read after handleException(throwable) has run for this error.
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                })
    }

    override fun getCourseSearch(uid: String) {
        checkViewAttached()
        // showLoading is matched by dismissLoading in both onSuccess and onErrors, so the
        // indicator is cleared whichever way the request ends.
        mRootView?.showLoading()
        Api.service.getCourseSearch(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CourseSearchBean>>(){
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                    override fun onSuccess(data: BaseResponse<CourseSearchBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }
                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                })
    }

    /**
     * Follows the same flow as getCourseSearch, but calls activitySearchReturnData and feeds the
     * same setResultData. No checkViewAttached call comes before the request.
     */
    override fun getActiveSearch(uid:String){
        mRootView?.showLoading()
        Api.service.activitySearchReturnData(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CourseSearchBean>>(){
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                    override fun onSuccess(data: BaseResponse<CourseSearchBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }
                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                })
    }


    /**
     * Activity counterpart of clearSearch, reporting through the same setClearResultData. It has
     * no checkViewAttached call and no loading indicator.
     */
    override fun clearActiveSearchRecord(uid:String){
        Api.service.activitySearchRecordClear(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>(){
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.setClearResultData(data)
                    }
                    override fun onErrors(throwable: Throwable) {
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                })
    }
}
