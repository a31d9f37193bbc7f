/*
 * Requests one page of the user's invitations and passes the BaseResponse<InviteBean> straight to
 * InvitationContract.View. It follows the same sequence as the other presenters: loading on, the
 * request through ioToMain, loading off on success or error, then either the result or a handled
 * error message with errorCode.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.InviteBean
import com.xf.activity.mvp.contract.InvitationContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class InvitationPresenter : BasePresenter<InvitationContract.View>(), InvitationContract.Presenter{
    /**
     *  获取我的邀请
     */
    override fun getInvitation(uid: String, type: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // uid, type, page and number go to the service in this order with no checks here; the
        // presenter keeps no page counter, so the caller picks each page.
        Api.service.getInvitation(uid, type, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<InviteBean>>(){
                override fun onSuccess(data: BaseResponse<InviteBean>) {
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
