/*
 * Sends account bind and unbind requests and routes the responses to the view. bindAccount checks
 * that the view is attached and shows loading. On success or error it dismisses loading before
 * delivering the data or an error message. appUnBandWxOrQQ skips those steps, reads uid from
 * SPUtils and reports errors as a toast. Both methods hand their subscription to addSubscription
 * in onSubscribe.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.AccountBindContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import io.reactivex.disposables.Disposable

/**
  @description : [账号绑定] Presenter
 **/
class AccountBindPresenter : BasePresenter<AccountBindContract.View?>(),AccountBindContract.Presenter {
    override fun bindAccount(uid:String,baoshi:String,type:String,openid:String,nickname:String,headimgurl:String) {
        checkViewAttached()
        // Paired with dismissLoading in both onSuccess and onErrors, so the indicator closes on
        // either outcome.
        mRootView?.showLoading()
        Api.service.bindAccount(uid,baoshi,type,openid,nickname,headimgurl)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.dismissLoading()
                    // mRootView is read with a safe call, so if the view is null when the response
                    // arrives, the result is dropped silently.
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
     * 解绑QQ或微信
     */
    fun appUnBandWxOrQQ(type:String){
        Api.service.appUnBandWxOrQQ(SPUtils.uid,type)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    // type is passed back with the result so the view receives the same type it
                    // asked to unbind.
                    mRootView?.unBandWxOrQQResult(data,type)
                }

                override fun onErrors(throwable: Throwable) {
                    ToastUtils.showCustomToast(ExceptionHandle.handleException(throwable))
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }



}
