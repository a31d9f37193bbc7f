/*
 * Requests one page of invoices for a user and hands the wrapped response to the attached view.
 * getInvoiceList checks the view, shows loading, then subscribes a BaseObserver whose success and
 * error paths both dismiss loading before delivering data or an error message, and whose subscribe
 * hook passes the Disposable to addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.InvoiceListBean
import com.xf.activity.mvp.contract.InvoiceListContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class InvoiceListPresenter : BasePresenter<InvoiceListContract.View>(), InvoiceListContract.Presenter {
    /**
     * page and number go to the service unchanged; no range or format check happens here.
     */
    override fun getInvoiceList(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getInvoiceList(uid, page, number).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<InvoiceListBean>>() {
                    override fun onSuccess(data: BaseResponse<InvoiceListBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        // Kotlin evaluates arguments left to right, so errorCode is read only
                        // after handleException has run on this throwable.
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }
}
