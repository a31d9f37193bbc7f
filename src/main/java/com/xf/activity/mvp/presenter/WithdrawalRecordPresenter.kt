/*
 * Drives the withdrawal-record screen with two independent requests, one for the notice and one
 * for a page of records. Each request shows loading and calls Api.getService(), composed with
 * SchedulerUtils.ioToMain(), and it registers its Disposable through addSubscription. On success
 * or error it dismisses loading, then passes the response, or the ExceptionHandle message and
 * code, to the view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.WithdrawalNoticeBean
import com.xf.activity.bean.WithdrawalRecordBean
import com.xf.activity.mvp.contract.WithdrawalRecordContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * Description: 提现记录
 */
class WithdrawalRecordPresenter : BasePresenter<WithdrawalRecordContract.View>(), WithdrawalRecordContract.Presenter {


    /**
     * Fetches the notice for uid and passes the full BaseResponse wrapper to setNoticeResultData.
     */
    override fun getWithdrawalNotice(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService()
                .getWithdrawalNotice(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<WithdrawalNoticeBean>>() {
                    override fun onSuccess(data: BaseResponse<WithdrawalNoticeBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setNoticeResultData(data)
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

    /**
     * page and number go straight to the service. The presenter keeps no page counter, so the
     * caller must supply the right page value on each load, for example 1 for the first page and
     * then 2.
     */
    override fun getWithdrawalRecord(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService()
                .getWithdrawalRecord(uid, page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<WithdrawalRecordBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<WithdrawalRecordBean>>) {
                        mRootView?.dismissLoading()
                        // The presenter does not merge pages: the list for this single page is
                        // handed on exactly as received.
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        // This is the same error path as the notice request: errorCode is read
                        // only after handleException returns.
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

}
