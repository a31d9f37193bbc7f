/*
 * Fetches a single UserAgreementBean from getOrderNotice, which takes no parameters, and delivers
 * it to MyOrderNoticeContract.View. The method calls checkViewAttached first, then shows loading.
 * Loading is dismissed on both the success path and the error path, before setResultData or
 * showError runs. ExceptionHandle turns a failure into a message and a code, and the Disposable is
 * registered through addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.UserAgreementBean
import com.xf.activity.mvp.contract.MyOrderNoticeContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable

class MyOrderNoticePresenter : BasePresenter<MyOrderNoticeContract.View>(), MyOrderNoticeContract.Presenter{
    override fun getMyOrderNotice(){
        // This check runs before showLoading, so the attachment check happens before any view call
        // or request.
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().getOrderNotice()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<UserAgreementBean>>() {
                override fun onSuccess(data: BaseResponse<UserAgreementBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // Arguments are evaluated left to right, so errorCode is read after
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
