/*
 * Sends an account-deletion request for uid and type and routes the outcome to the view. The
 * method first checks that the view is attached and shows loading. onSuccess and onErrors both
 * dismiss loading before delivering the response, or the handled error message with
 * ExceptionHandle.errorCode.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.AccountDelContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable

/**
  @description : [注销账号] Presenter
 **/
class AccountDelPresenter : BasePresenter<AccountDelContract.View?>(),AccountDelContract.Presenter {


    override fun delAccount(uid:String,type:String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.accountDel(uid,type)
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

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // onSubscribe runs before any result arrives, so the subscription is handed to
                    // addSubscription as soon as the request starts.
                    addSubscription(d)
                }
            })
    }


}
