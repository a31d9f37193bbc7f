/*
 * Runs course search for a company, identified by comid, and attaches the chosen courses to it.
 * searchCourse fetches one page of matches, checkCourse checks a single course, and
 * addAuthorCourse adds the cids. All three share one sequence: checkViewAttached, then a request
 * after ioToMain, addSubscription in onSubscribe, and dismissLoading before the data or the error
 * is handed to the view. Errors are reported as ExceptionHandle.handleException(throwable)
 * followed by ExceptionHandle.errorCode, which is read only after that call.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.AuthorCourseBean
import com.xf.activity.bean.CheckCourseBean
import com.xf.activity.mvp.contract.SearchCourseContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class SearchCoursePresenter : BasePresenter<SearchCourseContract.View>(), SearchCourseContract.Presenter {
    /**
     * Sends comid, courseid, type and tel to checkCourse and passes the response to
     * setCheckResultData. Unlike the two methods below, it never calls showLoading, yet both
     * outcomes call dismissLoading.
     */
    override fun checkCourse(comid: String, courseid: String, type: String,tel: String) {
        checkViewAttached()

        Api.service.checkCourse(comid, courseid, type,tel)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<CheckCourseBean>>() {
                override fun onSuccess(data: BaseResponse<CheckCourseBean>) {

                    mRootView?.dismissLoading()

                    mRootView?.setCheckResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()

                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                // The Disposable goes to addSubscription after the base onSubscribe, as in the
                // other two methods.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)

                    addSubscription(d)
                }

            })
    }

    /**
     * Shows loading before adding cids to the company. The reply has no typed body, so
     * setAddResultData receives the response as BaseResponse<Any>.
     */
    override fun addAuthorCourse(comid: String, cids: String) {
        checkViewAttached()
        mRootView?.showLoading()

        Api.service.addAuthorCourse(comid, cids)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.dismissLoading()

                    mRootView?.setAddResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()

                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)

                    addSubscription(d)
                }

            })
    }

    /**
     * Forwards word, comid, number, page and tel unchanged. Paging is left to the caller, so
     * loading the next page means calling again with a higher page. Each reply's list goes to
     * setResultData as a whole.
     */
    override fun searchCourse(word: String, comid: String, number: String, page: Int,tel:String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.courseSearch(word, comid, number, page, tel)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<AuthorCourseBean>>>() {
                // Loading is dismissed before the data is delivered, so the view can show its
                // results or an empty state without a spinner still on screen.
                override fun onSuccess(data: BaseResponse<ArrayList<AuthorCourseBean>>) {
                    mRootView?.dismissLoading()

                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()

                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

            })
    }

}
