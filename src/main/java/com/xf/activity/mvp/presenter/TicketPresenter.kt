/*
 * Loads one page of a user's tickets and passes the list response to the view through
 * setResultData. The flow is an attach check, then showLoading, then the request switched through
 * SchedulerUtils.ioToMain. A BaseObserver subclass dismisses loading on either outcome and reports
 * the result or a mapped error. Its disposable is added through addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.TicketBean
import com.xf.activity.mvp.contract.TicketContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable

class TicketPresenter : BasePresenter<TicketContract.View>(),TicketContract.Presenter {
    override fun getTicket(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // page and number are forwarded unchanged, so the paging rules are whatever the caller
        // passes.
        Api.service.getTicket(uid, page, number).compose(SchedulerUtils.ioToMain()).subscribe(object : BaseObserver<BaseResponse<ArrayList<TicketBean>>>(){
            override fun onSuccess(data: BaseResponse<ArrayList<TicketBean>>) {
                mRootView?.dismissLoading()
                mRootView?.setResultData(data)
            }

            // The error text comes from ExceptionHandle.handleException, and errorCode is read
            // after it because arguments are evaluated left to right.
            override fun onErrors(throwable: Throwable) {
                mRootView?.dismissLoading()
                mRootView?.showError(ExceptionHandle.handleException(throwable),
                    ExceptionHandle.errorCode)
            }

            // super.onSubscribe runs before addSubscription, so the base observer sees the
            // disposable first.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscription(d)
            }
        })
    }

}
