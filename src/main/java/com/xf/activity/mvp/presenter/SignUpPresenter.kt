/*
 * Edits, adds and deletes people records and reports each outcome to the SignUpContract view. All
 * three methods follow one pattern. Each checks that the view is attached, calls the matching Api
 * service endpoint and switches threads with SchedulerUtils.ioToMain. It then subscribes a
 * BaseObserver that sends success to its own setter and sends failure to showError. No loading
 * indicator is shown for these requests.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.SignUpContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class SignUpPresenter : BasePresenter<SignUpContract.View>(), SignUpContract.Presenter {
    override fun editPeople(uid: String, oid: String, mid: String, truename: String, tel: String, idCard: String) {
        // checkViewAttached runs before the request is built. The callbacks still use mRootView?.,
        // so if the view detaches before the reply, the call is skipped rather than dereferencing
        // null.
        checkViewAttached()
        // Edit and delete both pass mid alongside uid and oid, and addPeople does not.
        Api.getService().editPeople(uid, oid, mid, truename, tel, idCard)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.setEditResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        // Kotlin evaluates arguments left to right, so handleException runs before
                        // errorCode is read from ExceptionHandle, and the code read is the one
                        // from this error.
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // super.onSubscribe is kept ahead of addSubscription so BaseObserver's
                        // subscribe handling still runs.
                        addSubscription(d)
                    }
                })
    }

    override fun addPeople(uid: String, oid: String, truename: String, tel: String, idCard: String) {
        checkViewAttached()
        Api.getService().addPeople(uid, oid, truename, tel, idCard)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.setAddResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    override fun delPeople(uid: String, oid: String, mid: String) {
        checkViewAttached()
        Api.getService().delPeople(uid, oid, mid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        // Each action has its own view setter, here setDelResultData, so the view
                        // can tell which of the three requests finished.
                        mRootView?.setDelResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

}
