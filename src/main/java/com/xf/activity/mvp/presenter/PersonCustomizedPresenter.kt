/*
 * Fetches a user's customized details by page and sends a cancel request, then passes each reply
 * to the attached view. Both methods follow the same steps: check the view, show loading,
 * subscribe to the service call through the ioToMain transformer, and on success or error dismiss
 * loading before handing over the result or a handled error. Each subscription's Disposable goes
 * to addSubscription in the base presenter. Details arrive in setResultData and cancel replies in
 * setCancelResultData, so the two flows never share a view callback.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CustomizedBean
import com.xf.activity.mvp.contract.PersonCustomizedContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class PersonCustomizedPresenter : BasePresenter<PersonCustomizedContract.View>(),
    PersonCustomizedContract.Presenter {
    /**
     * uid, page and number go to the service unchanged, and nothing is range-checked here, so a
     * page of zero or below reaches the server as it is.
     */
    override fun getCustomizedDetail(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().getCustomizedDetail(uid, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<CustomizedBean>>() {
                override fun onSuccess(data: BaseResponse<CustomizedBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // Arguments are evaluated left to right, so errorCode is read only after
                    // handleException has run on this throwable.
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

            })
    }

    override fun cancelCustomized(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().cancelCustomized(uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.dismissLoading()
                    mRootView?.setCancelResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

            })
    }
}
