/*
 * Loads a course catalogue and two paged lists of CourseClassifyBean, one from getNewCourse and
 * one from getHotCourse, both keyed by the same fid, page and number arguments. Each method checks
 * the view is attached, shows loading, and composes the service call with
 * SchedulerUtils.ioToMain(). It then subscribes a BaseObserver that dismisses loading on either
 * outcome and registers its Disposable via addSubscription. Results go to setCatalogResultData,
 * setNewResultData and setHotResultData, so the view can tell the new and hot lists apart even
 * though they share a type. All errors share showError.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ClassifyCatalogBean
import com.xf.activity.bean.CourseClassifyBean
import com.xf.activity.mvp.contract.NewCourseContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable

class NewCoursePresenter : BasePresenter<NewCourseContract.View>() ,NewCourseContract.Presenter{
    override fun getCourseCatalog() {
        // This is called before showLoading, so the attachment check comes before the view is
        // used.
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().getCourseCatalog()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<ClassifyCatalogBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<ClassifyCatalogBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setCatalogResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // Kotlin evaluates arguments left to right, so errorCode is read after
                    // handleException has handled this throwable.
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    override fun getNewCourse(fid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // fid, page and number pass through unchanged, so an empty fid or an unexpected page value
        // reaches the service as is.
        Api.getService().getNewCourse(fid, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<CourseClassifyBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<CourseClassifyBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setNewResultData(data)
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

    override fun getHotCourse(fid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // This call is built the same way as getNewCourse, and only the service method and the
        // view callback differ.
        Api.getService().getHotCourse(fid, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<CourseClassifyBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<CourseClassifyBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setHotResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // super.onSubscribe runs before addSubscription, so the base observer sees the
                    // Disposable before the presenter tracks it.
                    addSubscription(d)
                }
            })
    }


}
