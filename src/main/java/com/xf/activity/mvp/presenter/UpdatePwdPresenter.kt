/*
 * Sends a password change for a user and reports the outcome to the view. The call runs through
 * SchedulerUtils.ioToMain, and both the success and error callbacks dismiss the loading indicator
 * shown before the request. They then pass either the BaseResponse or the converted error to the
 * view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.UpdatePwdContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class UpdatePwdPresenter : BasePresenter<UpdatePwdContract.View>(), UpdatePwdContract.Presenter {
    override fun updatePwd(uid: String, oldpwd: String, newpwd: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.updatePwd(uid, oldpwd, newpwd)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {

                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }
                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                }

                // super runs first so BaseObserver's own subscribe handling still happens, then
                // the Disposable goes to addSubscription so the presenter holds this request.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
