/*
 * Handles email binding in two calls: getEmailCode asks the server to send a code to the address,
 * and bindEmail submits the uid, code and email. Both call checkViewAttached, show loading, run
 * the request through ioToMain, and register the Disposable with addSubscription. On both success
 * and error they dismiss loading, then pass either the response or the ExceptionHandle message and
 * errorCode to the view. The methods share no state, so nothing here makes bindEmail wait for
 * getEmailCode.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.MBindEmailContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class MBindEmailPresenter : BasePresenter<MBindEmailContract.View>(), MBindEmailContract.Presenter {
    override fun getEmailCode(uid: String, email: String) {
        // The attachment check runs before any view call or request is started.
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().getEmailCode(uid, email).compose(SchedulerUtils.ioToMain<BaseResponse<Any>>())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.dismissLoading()
                        mRootView?.setCodeResultData(data)
                    }

                    override fun onErrors(e: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * The argument order is uid, code, email, and it is kept the same in the call to the service.
     */
    override fun bindEmail(uid: String, code: String, email: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().bindEmail(uid, code, email).compose(SchedulerUtils.ioToMain<BaseResponse<Any>>())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(e: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }
}
