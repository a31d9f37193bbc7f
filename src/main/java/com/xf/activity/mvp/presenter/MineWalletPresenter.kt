/*
 * Loads a user's wallet summary and a page of wallet detail entries through the Api service and
 * reports them to MineWalletContract.View. getMineWalletDetail follows the loading pattern of the
 * other presenters and reports to setDetailResultData. getMineWallet never touches the loading
 * indicator and reports to setResultData. Both register their subscription through addSubscription
 * and send errors to showError with a message and code from ExceptionHandle.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.MineWalletBean
import com.xf.activity.bean.WalletDetailBean
import com.xf.activity.mvp.contract.MineWalletContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 *   我的钱包
 */
class MineWalletPresenter : BasePresenter<MineWalletContract.View>(), MineWalletContract.Presenter {
    /**
     * Page and number are forwarded to getWalletDetail unchanged. Loading is dismissed before
     * either view callback runs.
     */
    override fun getMineWalletDetail(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api
            .getService()
            .getWalletDetail(uid,page,number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                object : BaseObserver<BaseResponse<ArrayList<WalletDetailBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<WalletDetailBean>>) {
                        mRootView?.dismissLoading()
                        mRootView?.setDetailResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(
                            ExceptionHandle.handleException(
                                throwable
                            ), ExceptionHandle.errorCode
                        )
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                }
            )
    }

    /**
     * Unlike getMineWalletDetail, this call neither shows nor dismisses a loading indicator. So
     * when both run together, its completion cannot hide the indicator raised for the detail
     * request.
     */
    override fun getMineWallet(uid: String) {
        checkViewAttached()
        Api
            .getService()
            .getWallet(uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                object : BaseObserver<BaseResponse<MineWalletBean>>() {
                    override fun onSuccess(data: BaseResponse<MineWalletBean>) {
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        // Errors reach showError directly, with no dismissLoading call, since this
                        // method never showed loading.
                        mRootView?.showError(
                            ExceptionHandle.handleException(
                                throwable
                            ), ExceptionHandle.errorCode
                        )
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                }
            )
    }
}
