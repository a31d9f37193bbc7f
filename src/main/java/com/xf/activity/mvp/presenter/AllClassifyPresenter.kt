/*
 * Loads the course catalogue and the courses under one catalogue id. Both methods follow the same
 * sequence: check the view, show loading, then subscribe a BaseObserver to the service call after
 * the ioToMain transformer. On success or error they close loading and forward the result or an
 * ExceptionHandle message. Each subscription's Disposable is handed to addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ClassifyCatalogBean
import com.xf.activity.bean.CourseClassifyBean
import com.xf.activity.mvp.contract.AllClassifyContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class AllClassifyPresenter : BasePresenter<AllClassifyContract.View>(), AllClassifyContract.Presenter {
    override fun getAllCourse(fid: String, page: Int, number: String) {
        checkViewAttached()

        mRootView?.showLoading()
        Api.getService().getAllClassifyCourse(fid,page,number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<CourseClassifyBean>>>() {

                // dismissLoading runs in both onSuccess and onErrors, so the indicator from
                // showLoading is closed on either outcome; mRootView?. makes both calls do nothing
                // once the view is gone.
                override fun onSuccess(data: BaseResponse<ArrayList<CourseClassifyBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setAllCourseData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // Kotlin evaluates arguments left to right, so errorCode is read after
                    // handleException has returned for this throwable.
                    mRootView?.showError(ExceptionHandle
                        .handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    // super.onSubscribe keeps BaseObserver's own handling, and only then is d
                    // handed to addSubscription.
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * Takes no arguments and mirrors getAllCourse step for step, differing only in the service
     * call and the view setter.
     */
    override fun getAllClassify() {
        checkViewAttached()

        mRootView?.showLoading()
        Api.getService().getAllClassify()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<ClassifyCatalogBean>>>() {

                override fun onSuccess(data: BaseResponse<ArrayList<ClassifyCatalogBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setAllClassifyData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle
                        .handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
