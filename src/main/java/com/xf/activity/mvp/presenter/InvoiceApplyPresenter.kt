/*
 * Submits an invoice application for InvoiceApplyContract.View and reports either the
 * BaseResponse<Any> result or a handled error. Unlike the loading presenters, it calls neither
 * showLoading nor dismissLoading, so any progress state is left to the view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.InvoiceApplyContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class InvoiceApplyPresenter : BasePresenter<InvoiceApplyContract.View>(), InvoiceApplyContract.Presenter{
    /**
     * 申请开发票
     */
    override fun invoiceApply(uid: String, money: String, type: String, title: String, order_id: String, ia_id: String, tax_num: String) {
        checkViewAttached()
        // All seven strings are forwarded in the order received; none is validated or trimmed
        // here.
        Api.service.invoiceApply(uid, money, type, title, order_id, ia_id, tax_num)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>(){
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // super.onSubscribe runs first so that BaseObserver's own handling is kept
                    // before the Disposable is added.
                    addSubscription(d)
                }
            })
    }
}
