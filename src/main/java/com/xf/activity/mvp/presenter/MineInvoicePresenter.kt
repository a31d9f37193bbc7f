/*
 * Fetches one page of the invoice handling list for a user and reports it to
 * MineInvoiceContract.View. getMineInvoice shows loading and calls getHandleInvoiceList. Its
 * observer dismisses loading, then passes either the whole response to setResultData or an error
 * message and code to showError. The subscription's Disposable is passed to addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.InvoiceHandleBean
import com.xf.activity.mvp.contract.MineInvoiceContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 *    我的发票
 */
class MineInvoicePresenter : BasePresenter<MineInvoiceContract.View>(), MineInvoiceContract.Presenter {

    override fun getMineInvoice(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api
            .getService()
            .getHandleInvoiceList(uid,page,number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                object : BaseObserver<BaseResponse<ArrayList<InvoiceHandleBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<InvoiceHandleBean>>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(
                            ExceptionHandle.handleException(
                                throwable
                            ), ExceptionHandle.errorCode
                        )
                    }

                    // super.onSubscribe runs first, so BaseObserver's own handling of the
                    // subscription is kept. Only then is the Disposable passed to addSubscription
                    // from BasePresenter.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                }
            )
    }
}
