/*
 * Drives the withdrawal screen: each of its four methods checks the view, shows loading, sends one
 * request through Api.getService() and routes the reply back to the view. Every request takes the
 * same path. The call is composed with SchedulerUtils.ioToMain() and subscribed with a
 * BaseObserver, and its Disposable goes to addSubscription. Loading is then dismissed on both
 * success and error before the view is told. The methods share no state beyond the view reference
 * and subscriptions held by BasePresenter, so they can be called independently and in any order.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.GaodengInfoBean
import com.xf.activity.bean.WithdrawalInfoBean
import com.xf.activity.mvp.contract.WithdrawalContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

/**
 * Description: 提现
 */
class WithdrawalPresenter : BasePresenter<WithdrawalContract.View>(), WithdrawalContract.Presenter {

    /**
     * Loads withdrawal info for uid and hands the whole BaseResponse wrapper, not just its
     * payload, to setInfoResultData.
     */
    override fun getWithdrawalInfo(uid: String) {
        checkViewAttached()
        // Shown before the request starts; both onSuccess and onErrors dismiss it, so it is
        // cleared whichever way the call ends.
        mRootView?.showLoading()
        Api.getService()
                .getWithdrawalInfo(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<WithdrawalInfoBean>>() {
                    override fun onSuccess(data: BaseResponse<WithdrawalInfoBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setInfoResultData(data)
                    }

                    // Kotlin evaluates arguments left to right, so ExceptionHandle.errorCode is
                    // read only after handleException has run and holds whatever value that call
                    // left in it.
                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    // super.onSubscribe keeps BaseObserver's own handling, and addSubscription
                    // then hands the Disposable to the presenter.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * Submits a withdrawal. All ten strings are forwarded unchanged and in the same order to the
     * service call, so swapping two of them sends the wrong fields with no error. The presenter
     * does no validation.
     */
    override fun applyWithdrawal(uid: String, type: String, money: String, bank_card: String, tax_rate: String, invoice_num: String,
                                 service_name: String, number: String, unit: String, time: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService()
                .applyWithdrawal(uid, type, money, bank_card, tax_rate, invoice_num, service_name, number, unit, time)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.dismissLoading()
                        // mRootView is nullable, so if the view has been cleared before the reply
                        // arrives, the safe call skips the update and the result is dropped.
                        mRootView?.setApplyResultData(data)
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
     * Submits a deposit made of uid, money, bank_card and tel; the untyped BaseResponse<Any> reply
     * goes to setHighResultData.
     */
    override fun depositHigh(uid: String, money: String, bank_card: String, tel: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService()
                .depositHigh(uid, money, bank_card, tel)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.dismissLoading()
                        mRootView?.setHighResultData(data)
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
     * Fetches page data through getGaodengInfo and delivers the GaodengInfoBean response to
     * setInfoGaodengData.
     */
    override fun depositPage(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService()
                .getGaodengInfo(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<GaodengInfoBean>>() {
                    override fun onSuccess(data: BaseResponse<GaodengInfoBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setInfoGaodengData(data)

                    }

                    override fun onErrors(e: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

}
