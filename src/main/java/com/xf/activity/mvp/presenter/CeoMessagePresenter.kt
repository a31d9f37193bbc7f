/*
 * Loads a page of CEO messages and marks one message read, passing each server reply to the
 * attached view. Both methods build a request from Api.getService(), apply
 * SchedulerUtils.ioToMain(), and subscribe an anonymous BaseObserver whose onSubscribe hands the
 * Disposable to addSubscription. Success and failure both reach the view through null-safe calls
 * on mRootView, so a reply that arrives while mRootView is null changes nothing.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CeoMsgBean
import com.xf.activity.bean.CeoMsgNumberBean
import com.xf.activity.mvp.contract.CeoMessageContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class CeoMessagePresenter : BasePresenter<CeoMessageContract.View>(), CeoMessageContract.Presenter {
    override fun getMessage(uid: String, type: String, number: String, page: Int) {
        checkViewAttached()
        // Paired with dismissLoading in both onSuccess and onErrors, so the indicator is cleared
        // whichever way the request ends.
        mRootView?.showLoading()
        Api.getService()
            .getCeoMsg(uid, type, number, page)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<CeoMsgBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<CeoMsgBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // handleException runs before errorCode is read, because Kotlin evaluates
                    // arguments left to right.
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    override fun readMsg(uid: String, id: String) {
        checkViewAttached()
        Api.getService()
            .readMsg(uid, id)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<CeoMsgNumberBean>>() {
                override fun onSuccess(data: BaseResponse<CeoMsgNumberBean>) {
                    mRootView?.dismissLoading()
                    // The reply to marking message id read is a CeoMsgNumberBean and goes to
                    // setRedResultData rather than setResultData, so the message list and this
                    // result reach the view through separate callbacks.
                    mRootView?.setRedResultData(data)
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
