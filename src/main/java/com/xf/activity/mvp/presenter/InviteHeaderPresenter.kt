/*
 * Loads the invitation header for InviteHeaderContract.View through getInvitationHeader, which
 * takes no arguments. Loading is shown before the request and dismissed before the view gets
 * either the BaseResponse<InviteHeaderBean> or the error text and errorCode from ExceptionHandle.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.InviteHeaderBean
import com.xf.activity.mvp.contract.InviteHeaderContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class InviteHeaderPresenter : BasePresenter<InviteHeaderContract.View>(), InviteHeaderContract.Presenter{
    /**
     * Each call starts a new request; nothing here cancels or merges an earlier one, so repeated
     * calls each reach the view.
     */
    override fun getInviteHeader() {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getInvitationHeader()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<InviteHeaderBean>>(){
                override fun onSuccess(data: BaseResponse<InviteHeaderBean>) {
                    mRootView?.dismissLoading()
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
