/*
 * Fetches one page of a user's bill records and passes the list response to the BillContract view.
 * Loading is shown before the request and dismissed before either the result or the error reaches
 * the view. The Disposable from each subscription goes to addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.BillBean
import com.xf.activity.mvp.contract.BillContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class BillPresenter : BasePresenter<BillContract.View>(), BillContract.Presenter {
    /**
     * All five values go to Api.service.getBill unchanged and in the same order, and page gets no
     * default or range check here.
     */
    override fun getBill(uid: String, type: String, date: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getBill(uid, type, date, page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<BillBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<BillBean>>) {
                        mRootView?.dismissLoading()
                        // The view receives the whole BaseResponse, wrapper included, not just the
                        // ArrayList inside it.
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Calling super first keeps BaseObserver's own onSubscribe work ahead of
                        // registering the Disposable with the presenter.
                        addSubscription(d)
                    }

                })
    }
}
