/*
 * Loads one page of bought live items for a user and hands the response to the attached view.
 * getBuyLive shows loading and calls the API. Its observer either passes the whole BaseResponse to
 * setResultData or turns the throwable into a message and code for showError. Both paths dismiss
 * loading first, and the disposable is registered through addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.BuyLiveBean
import com.xf.activity.mvp.contract.BuyLiveContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class BuyLivePresenter: BasePresenter<BuyLiveContract.View>(),BuyLiveContract.Presenter{

    override fun getBuyLive(uid: String, type: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getBuyLive(uid, type, page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<BuyLiveBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<BuyLiveBean>>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        // Arguments are evaluated left to right, so errorCode is read only after
                        // handleException has run on this throwable.
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }


}
