/*
 * Fetches invoice note data for one user and passes the wrapped response to the attached view. The
 * flow is: check the view, show loading, subscribe, and on success or error clear loading first,
 * then report the data or the handled error with its code.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.InvoiceNoteBean
import com.xf.activity.mvp.contract.InvoiceNoteContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class InvoiceNotePresenter : BasePresenter<InvoiceNoteContract.View>(), InvoiceNoteContract.Presenter {
    override fun getInvoiceNote(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // Only uid is sent; the observer's Disposable is not kept here but handed to
        // addSubscription once it subscribes.
        Api.service.getInvoiceNote(uid).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<InvoiceNoteBean>>() {
                    override fun onSuccess(data: BaseResponse<InvoiceNoteBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        // super.onSubscribe runs first so BaseObserver still gets its own
                        // subscribe handling.
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }
}
