/*
 * Sends two withdrawal requests on behalf of RedEnvelopeWithdrawalContract.View. cashWithdrawal
 * submits a cash-out, and getWithdrawal loads a WithdrawalBean for a uid. Each call runs its
 * Api.service request through SchedulerUtils.ioToMain() and hands the subscription to the
 * presenter as soon as it starts. The response then goes to one view callback, or the error goes
 * to showError.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.WithdrawalBean
import com.xf.activity.mvp.contract.RedEnvelopeWithdrawalContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable

class RedEnvelopeWithdrawalPresenter : BasePresenter<RedEnvelopeWithdrawalContract.View>(),
    RedEnvelopeWithdrawalContract.Presenter {
    override fun cashWithdrawal(
        uid: String,
        tx_money: String,
        source: String,
        tx_type: String,
        openid: String
    ) {
        checkViewAttached()
        Api.service.cashWithdrawal(uid, tx_money, source, tx_type, openid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Handing the Disposable to addSubscription in onSubscribe, before any result
                    // can arrive, keeps the request tied to the presenter for its whole life.
                    addSubscription(d)
                }

                override fun onSuccess(data: BaseResponse<Any>) {
                    // The safe call mRootView?. means that if no view is held when the response
                    // arrives, the result is silently dropped rather than throwing.
                    mRootView?.setCashResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    // Kotlin evaluates arguments left to right, so ExceptionHandle.errorCode is
                    // read only after handleException(throwable) has run for this error.
                    mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                }
            })
    }

    override fun getWithdrawal(uid: String) {
        checkViewAttached()
        Api.service.getWithdrawal(uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<WithdrawalBean>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

                override fun onSuccess(data: BaseResponse<WithdrawalBean>) {
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                }
            })
    }
}
