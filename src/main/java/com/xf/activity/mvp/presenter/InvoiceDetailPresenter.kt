/*
 * Loads one invoice's details by id and hands the BaseResponse<InvoiceDetailBean> to
 * InvoiceDetailContract.View. showLoading comes before the request, and dismissLoading is the
 * first step on both the success and the error path, so the indicator is cleared before the view
 * sees the result or the handled message.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.InvoiceDetailBean
import com.xf.activity.mvp.contract.InvoiceDetailContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class InvoiceDetailPresenter : BasePresenter<InvoiceDetailContract.View>(), InvoiceDetailContract.Presenter{
    /**
     * 获取发票详情
     */
    override fun getInvoiceDetail(id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getInvoiceDetail(id)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<InvoiceDetailBean>>(){
                override fun onSuccess(data: BaseResponse<InvoiceDetailBean>) {
                    mRootView?.dismissLoading()
                    // The response is forwarded whole; any status check on it is left to the view.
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
}
