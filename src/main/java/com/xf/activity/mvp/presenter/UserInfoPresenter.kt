/*
 * Presenter that loads a user's profile and submits profile edits and a new avatar through the
 * service, applying the ioToMain scheduler transform. Each method calls checkViewAttached and
 * passes its Disposable to addSubscription in onSubscribe. Each success sends the whole
 * BaseResponse to its own view callback: setInfoResultData, setHeadResultData or setResultData.
 * Every error goes to showError with a message mapped by ExceptionHandle. Only getUserInfo shows
 * and dismisses a loading indicator, so the two change methods report their outcome without one.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.UserInfoBean
import com.xf.activity.mvp.contract.UserInfoContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class UserInfoPresenter : BasePresenter<UserInfoContract.View>(), UserInfoContract.Presenter {
    /**
     * All eight values are Strings passed by position in the same order as this signature, so
     * reordering either parameter list would swap fields without a compile error.
     */
    override fun changeUserInfo(uid: String, company: String, position: String, name: String, sex: String, province: String, city: String, area: String) {
        checkViewAttached()
        Api.getService().changeUserInfo(uid,company,position,name,sex,province,city,area)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object :BaseObserver<BaseResponse<Any>>(){
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                    override fun onSuccess(data: BaseResponse<Any>) {
                        // The response is passed on as it is, so any check of the server's status
                        // is left to the view.
                        mRootView?.setInfoResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        // No loading indicator was shown for this request, so the error path has
                        // nothing to dismiss.
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                })
    }

    /**
     * img is forwarded untouched as a String, and this presenter neither encodes nor validates it.
     */
    override fun changeUserHead(uid: String, img: String) {
        checkViewAttached()
        Api.getService().changeUserHead(uid,img)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object :BaseObserver<BaseResponse<Any>>(){
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                    override fun onSuccess(data: BaseResponse<Any>) {
                        // Avatar results go to their own view callback, so the view can tell them
                        // apart from profile-field results.
                        mRootView?.setHeadResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                })
    }

    /**
     * This is the only method here that shows a loading indicator, and both of its callbacks
     * dismiss it before doing anything else.
     */
    override fun getUserInfo(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().getUserInfo(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<UserInfoBean>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                    override fun onSuccess(data: BaseResponse<UserInfoBean>) {
                        // The indicator is dismissed before setResultData so that it is closed
                        // even if the view's handling of the data fails.
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        // Arguments are evaluated left to right, so errorCode is read after
                        // handleException(throwable) has run.
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                })
    }
}
