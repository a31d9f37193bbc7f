/*
 * Loads pages of course lists from four different `Api.service` endpoints and hands each result to
 * the same view callback, `setClassifyData`. Every method follows the same path: show loading, run
 * the request through `SchedulerUtils.ioToMain()`, then dismiss loading and deliver either the
 * data or an error. The view is reached only through `mRootView?.`, so a null view makes each UI
 * call a no-op instead of a crash. Each in-flight request is registered with `addSubscription` on
 * the shared `BasePresenter`.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CourseClassifyBean
import com.xf.activity.mvp.contract.CourseClassifyContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.SPUtils

import io.reactivex.disposables.Disposable

class CourseClassifyPresenter : BasePresenter<CourseClassifyContract.View>(), CourseClassifyContract.Presenter {

    /**
     * Only this method calls `checkViewAttached()` first, and only it sends the user id read from
     * `SPUtils.getUid()` along with `fid`, `page` and `number`.
     */
    override fun getCourseClassify(fid: String, page: Int, number: String) {
        checkViewAttached()

        mRootView?.showLoading()

        val subscribe = Api.service
                .getCourseClassify(SPUtils.getUid(), fid, page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    // Loading is dismissed before the data is passed on, in both branches, so the
                    // indicator closes whether the request succeeds or fails.
                    mRootView?.dismissLoading()
                    mRootView?.setClassifyData(it)
                }, {
                    mRootView?.dismissLoading()
                    // Kotlin evaluates arguments left to right, so `ExceptionHandle.errorCode` is
                    // read after `handleException(it)` has already run for this throwable.
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        addSubscription(subscribe)
    }

    /**
     * Uses the lambda form of `subscribe`, which returns a `Disposable` at once; that is why
     * `addSubscription` can be called on the next statement rather than inside a callback.
     */
    fun getVipCourseClassify(fid: String, page: Int, number: String) {

        mRootView?.showLoading()

        val subscribe = Api.service
                .vipV2More(fid, page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    mRootView?.dismissLoading()
                    mRootView?.setClassifyData(it)
                }, {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        addSubscription(subscribe)
    }

    /**
     * The page size is fixed at "10" here; only `page` and `type` vary, and `type` is passed as
     * the third argument.
     */
    fun getDaidingList(page : Int,  type: String){
        mRootView?.showLoading()
        Api.service
                .getHomeDaiDingBlockMore(page, "10",type)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<CourseClassifyBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<CourseClassifyBean>>) {
                        mRootView?.dismissLoading()
                        mRootView?.setClassifyData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    // `super.onSubscribe(d)` runs before the disposable is registered, so whatever
                    // `BaseObserver` does on subscribe still happens. The disposable only becomes
                    // available here, not as a return value.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * Same flow as `getDaidingList`, but against `getNewHCourseClassify`, with `id` first and a
     * fixed page size of "10".
     */
    fun getHomeModuleList(id : String , page : Int){
        mRootView?.showLoading()
        Api.service
                .getNewHCourseClassify(id, page, "10")
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<CourseClassifyBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<CourseClassifyBean>>) {
                        mRootView?.dismissLoading()
                        mRootView?.setClassifyData(data)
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
