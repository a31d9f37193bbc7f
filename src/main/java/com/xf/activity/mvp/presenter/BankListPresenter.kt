/*
 * Lists a user's bank accounts page by page and deletes one by account number, forwarding each
 * full response to the BankListContract.View. getBankList shows loading and dismisses it on either
 * outcome, while delBank makes no loading calls and reports through setDelResultData. Both
 * register their Disposable via addSubscription and send failures to showError.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.BankListBean
import com.xf.activity.mvp.contract.BankListContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class BankListPresenter : BasePresenter<BankListContract.View>(), BankListContract.Presenter {

    /**
     * The ArrayList of BankListBean arrives still wrapped in BaseResponse, and page and number
     * pass through unchanged, so page tracking stays with the caller.
     */
    override fun getBankList(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getBankList(uid, page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<BankListBean>>>() {

                    override fun onSuccess(data: BaseResponse<ArrayList<BankListBean>>) {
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

    /**
     * Only the account string identifies the entry to delete, and no uid is sent. This method does
     * not reload the list after a successful delete.
     */
    override fun delBank(account: String) {
        checkViewAttached()
        Api.service.delBank(account).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {

                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.setDelResultData(data)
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
