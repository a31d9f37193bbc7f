/*
 * Backs a bank-account form: getBank fetches BankTypeBean data for a user and addBank submits a
 * new account, and each passes the whole response to the BankAddContract.View. addBank wraps its
 * request in showLoading and dismissLoading, while getBank makes no loading calls on success or
 * failure. Both register their Disposable with addSubscription and report failures through
 * showError with ExceptionHandle.errorCode.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.BankTypeBean
import com.xf.activity.mvp.contract.BankAddContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class BankAddPresenter : BasePresenter<BankAddContract.View>(), BankAddContract.Presenter {

    /**
     * The five strings go to Api.service.addBank in the same order, and none of them is checked or
     * trimmed here.
     */
    override fun addBank(uid: String, account: String, bank_name: String, bank: String, name: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.addBank(uid, account, bank_name, bank, name)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {

                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.dismissLoading()
                        mRootView?.setAddResultData(data)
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
     * No loading indicator is shown for this request, so an error reaches showError without any
     * dismissLoading call.
     */
    override fun getBank(uid: String) {
        checkViewAttached()
        Api.service.getBankTypeList(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<BankTypeBean>>() {

                    override fun onSuccess(data: BaseResponse<BankTypeBean>) {
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }
}
