/*
 * Fetches one page of earnings records for a user and passes the response to the
 * EarningsListContract.View. A loading indicator is shown before the request and dismissed when it
 * succeeds or fails.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.EarningsListBean
import com.xf.activity.mvp.contract.EarningsListContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class EarningListPresenter : BasePresenter<EarningsListContract.View>(),
    EarningsListContract.Presenter {
    /**
     * uid, settle, day, page and number are forwarded to getEarningsList in the same order. Here
     * number is an Int, while the other presenters in these files take it as a String.
     */
    override fun getEarningsList(uid: String, settle: String, day: String, page: Int, number: Int) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService()
            .getEarningsList(uid, settle, day, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object :
                BaseObserver<BaseResponse<ArrayList<EarningsListBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<EarningsListBean>>) {
                    // Loading is dismissed on success and on error alike, so every showLoading
                    // call is followed by a dismissLoading once the request ends.
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // errorCode is read after handleException(throwable) returns, since Kotlin
                    // evaluates arguments left to right.
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    // The Disposable goes to addSubscription only after BaseObserver's own
                    // onSubscribe has run.
                    super.onSubscribe(d)
                    addSubscription(d)
                }

            })
    }
}
