/*
 * Sends author-course requests through Api.service and hands each reply to the attached
 * AuthorCourseContract.View. Each method calls the service, applies SchedulerUtils.ioToMain(), and
 * subscribes a BaseObserver. That observer's success callback forwards the response to a view
 * setter, its error callback turns the throwable into a message plus ExceptionHandle.errorCode,
 * and its onSubscribe registers the Disposable through addSubscription. Only getAuthorCourseBar
 * and getAuthorCourse call showLoading, yet every callback outside checkCourseBack calls
 * dismissLoading. mRootView is read with safe calls, so when it is null those callbacks do nothing
 * to the view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.AuthorCourseBarBean
import com.xf.activity.bean.AuthorCourseBean
import com.xf.activity.bean.CheckCourseBean
import com.xf.activity.mvp.contract.AuthorCourseContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils

import io.reactivex.disposables.Disposable

class AuthorCoursePresenter : BasePresenter<AuthorCourseContract.View>(), AuthorCourseContract.Presenter {
    /**
     * The user id comes from SPUtils.getUid() rather than a parameter, so comid is the only value
     * the caller supplies.
     */
    override fun getAuthorCourseBar(comid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getAuthorCourseBar(SPUtils.getUid(), comid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<AuthorCourseBarBean>>>() {

                    // The view receives the whole BaseResponse wrapper, not only the ArrayList
                    // inside it.
                    override fun onSuccess(data: BaseResponse<ArrayList<AuthorCourseBarBean>>) {
                        mRootView?.dismissLoading()
                        mRootView?.setBarResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        // Kotlin evaluates arguments left to right, so handleException runs before
                        // ExceptionHandle.errorCode is read for the second argument.
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        // The base onSubscribe runs first, and then the Disposable is handed to
                        // addSubscription so this request is held with the presenter's other
                        // subscriptions.
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * Unlike getAuthorCourseBar, every identifier here, including uid and tel, is passed in by the
     * caller.
     */
    override fun getAuthorCourse(uid: String, id: String, comid: String, tel: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getAuthorCourse(uid, id, comid, tel)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<AuthorCourseBean>>>() {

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

    /**
     * No showLoading call is made here, although both callbacks call dismissLoading.
     */
    override fun addAuthorCourse(comid: String, cids: String) {
        checkViewAttached()
        Api.service.addAuthorCourse(comid, cids)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {

                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.dismissLoading()
                        // Only the response message string reaches the view, and the payload typed
                        // Any is dropped.
                        mRootView?.setAddResultData(data.message)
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
     * This method carries no override, so it is not a contract member and callers need the
     * concrete AuthorCoursePresenter type; its result goes to the same setAddResultData as
     * addAuthorCourse.
     */
    fun addNewStaff(type:Int,uid:String,realname:String,tel:String,position:String,avart:String,phoneId:String,cids:String){
        checkViewAttached()
        // The last two arguments are fixed as the string "0" and the integer 0, and every other
        // argument is passed through from the parameters in the same order.
        Api.service.commitComAddStaffCourse(type,uid,realname,tel,position,avart,phoneId,cids,"0",0)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {

                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.dismissLoading()
                        mRootView?.setAddResultData(data.message)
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
     * The whole CheckCourseBean response goes to setCheckResultData, and like addAuthorCourse this
     * method does not call showLoading.
     */
    override fun checkCourse(comid: String, courseid: String, type: String, tel: String) {
        checkViewAttached()
        Api.service.checkCourse(comid, courseid, type, tel)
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

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * This sends the same request as checkCourse but makes no checkViewAttached or loading calls.
     * On success it ignores the response and only calls setDealBack, and on failure it shows a
     * toast instead of going through the view.
     */
    fun checkCourseBack(comid: String, courseid: String, type: String, tel: String) {
        Api.service.checkCourse(comid, courseid, type, tel)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CheckCourseBean>>() {

                    override fun onSuccess(data: BaseResponse<CheckCourseBean>) {
                        mRootView?.setDealBack()
                    }

                    override fun onErrors(throwable: Throwable) {
                        // This call does not depend on mRootView, and ExceptionHandle.errorCode is
                        // not used here.
                        ToastUtils.showCustomToast(ExceptionHandle.handleException(throwable))
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }
}
