/*
 * Drives a course upload screen. Four independent requests fetch the upload config, authentication
 * state and maximum value and post the course, and two more load and update an existing course for
 * editing. The first four share one pattern: RxJava through ioToMain, the Disposable registered
 * via addSubscription, and dismissLoading on both outcomes. The edit pair use Api.request with
 * BaseShortObserver instead and read the uid from SPUtils rather than taking it as an argument.
 * Each result goes to its own view setter, so no call's output overwrites another's.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.ComMyCourseEditBean
import com.xf.activity.bean.UploadConfigBean
import com.xf.activity.bean.UploadCourseAuthBean
import com.xf.activity.bean.UploadMaxValueBean
import com.xf.activity.mvp.contract.UploadCourseContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.CustomProgressDialog

import io.reactivex.disposables.Disposable

class UploadCoursePresenter : BasePresenter<UploadCourseContract.View>(), UploadCourseContract.Presenter {
    /**
     * None of the first four requests call showLoading, yet both callbacks call dismissLoading,
     * which closes any loading state the view opened before calling.
     */
    override fun getUploadConfig(app_key: String) {
        checkViewAttached()
        Api.service.getUploadConfig(app_key)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<UploadConfigBean>>() {

                override fun onSuccess(data: BaseResponse<UploadConfigBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setConfigResultData(data)
                }
                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    override fun getAuthentication() {
        checkViewAttached()
        Api.service.getAuthentication()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<UploadCourseAuthBean>>() {

                override fun onSuccess(data: BaseResponse<UploadCourseAuthBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setAuthenResultData(data)
                }
                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    override fun getUploadMaxValue() {
        checkViewAttached()
        Api.service.getUploadMaxValue()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<UploadMaxValueBean>>() {

                override fun onSuccess(data: BaseResponse<UploadMaxValueBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setMaxResultData(data)
                }
                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * All six strings are forwarded unchanged in the order the service takes them; nothing is
     * checked here, so empty values reach the server as they are.
     */
    override fun uploadCourse(uid: String,name:String,img:String,video:String,type:String,intro:String) {
        checkViewAttached()
        Api.service.uploadCourse(uid, name, img, video, type, intro)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {

                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.dismissLoading()
                    mRootView?.setUploadResultData(data)
                }
                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }


    /**
     * Loads the course identified by editId for the stored uid; showLoading runs before the
     * request and the response goes unchanged to setCourseInfo. The observer flags (true, false)
     * differ from the (false, true) used by updateComMyCourseEdit, so keep each pair as it is when
     * editing either call.
     */
    fun getComMyCourseEdit(editId: String){
        mRootView?.showLoading()
        Api.request(Api.service.getComMyCourseEdit(SPUtils.getUid(), editId),
                object : BaseShortObserver<BaseResponse<ComMyCourseEditBean>>(this, true, false) {
                    override fun onSuccessData(t: BaseResponse<ComMyCourseEditBean>) {
                        mRootView?.setCourseInfo(t)
                    }
                }
        )
    }

    /**
     * Sends the edited name, image and intro for editId with the fixed first argument "2" and the
     * stored uid; no showLoading is called on this path.
     */
    fun updateComMyCourseEdit(editId: String, name: String, img: String, intro:String){
        Api.request(Api.service.updateComMyCourseEdit("2", SPUtils.getUid(), editId, name, img, intro),
                object : BaseShortObserver<BaseResponse<Any>>(this, false, true) {
                    // The server's message is toasted before updateSuccess, so the toast still
                    // appears even when mRootView is null.
                    override fun onSuccessData(t: BaseResponse<Any>) {
                        ToastUtils.showCustomToast(t.message)
                        mRootView?.updateSuccess()
                    }

                    // super.onErrors runs the observer's default error handling first, then the
                    // global CustomProgressDialog is stopped so no dialog is left open after a
                    // failed update.
                    override fun onErrors(e: Throwable) {
                        super.onErrors(e)
                        CustomProgressDialog.stopLoading()
                    }
                }
        )
    }
}
