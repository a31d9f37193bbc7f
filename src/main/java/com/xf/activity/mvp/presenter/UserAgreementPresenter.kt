/*
 * Loads agreement text for a view from three endpoints: the account-deletion agreement, the user
 * agreement and the item selected by type in getZZInfo. All three decode into UserAgreementBean
 * and report to the same setResultData, so the view can't tell which request a result belongs to.
 * If more than one request can be in flight, the caller must track which one it last asked for.
 * Each request shows loading, dismisses it on success or error, and registers its Disposable
 * through addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.UserAgreementBean
import com.xf.activity.mvp.contract.UserAgreementContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class UserAgreementPresenter : BasePresenter<UserAgreementContract.View>(), UserAgreementContract.Presenter {

    override fun getDelAccountAgreement() {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getDelAccountAgreement()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<UserAgreementBean>>() {

                override fun onSuccess(data: BaseResponse<UserAgreementBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }
                // Kotlin evaluates arguments left to right, so ExceptionHandle.errorCode is read
                // only after handleException has run on this throwable.
                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    override fun getUserAgreement() {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getUserAgreement()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<UserAgreementBean>>() {

                override fun onSuccess(data: BaseResponse<UserAgreementBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }
                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }


    /**
     * type is passed straight to getZZInfo without checks, so an empty or unknown value is left to
     * the server.
     */
    override fun getZZInfo(type:String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getZZInfo(type)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<UserAgreementBean>>() {

                override fun onSuccess(data: BaseResponse<UserAgreementBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }
                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
