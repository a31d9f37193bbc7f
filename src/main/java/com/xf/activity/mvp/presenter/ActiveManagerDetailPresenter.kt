/*
 * Loads the management detail of an activity for a view and submits sign codes for it, each
 * through one Retrofit call run via SchedulerUtils.ioToMain and observed by a BaseObserver. Both
 * methods call checkViewAttached before requesting and hand every Disposable to addSubscription.
 * They deliver results or errors through the nullable mRootView, so when it is null the outcome is
 * dropped without notice. Only the detail load drives the loading indicator.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ActiveManagerDetailBean
import com.xf.activity.mvp.contract.ActiveManagerDetailContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class ActiveManagerDetailPresenter : BasePresenter<ActiveManagerDetailContract.View>(), ActiveManagerDetailContract.Presenter {
    override fun activeSign(uid: String, code: String) {
        checkViewAttached()
        Api.service.activeSign(uid, code)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.setSignResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    // Arguments are evaluated left to right, so ExceptionHandle.errorCode is read
                    // only after handleException(throwable) has returned.
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    override fun getActiveDetail(aid: String, uid: String, rank: String, keyword: String, page: Int, number: String) {
        checkViewAttached()
        // The loading indicator shown here is dismissed in both onSuccess and onErrors, before the
        // result or error is delivered, so it is cleared on either outcome.
        mRootView?.showLoading()

        Api.service.getActiveManagerDetail(aid, uid, rank, keyword, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ActiveManagerDetailBean>>() {
                override fun onSuccess(data: BaseResponse<ActiveManagerDetailBean>) {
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
