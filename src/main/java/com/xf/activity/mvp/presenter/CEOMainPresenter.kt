/*
 * Fetches the message count for a uid and hands the whole response to setResultData, or the
 * handled error to showError. The Disposable is added to the presenter in onSubscribe, and both
 * outcomes call dismissLoading first.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CeoMsgNumberBean
import com.xf.activity.mvp.contract.CEOMainContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class CEOMainPresenter : BasePresenter<CEOMainContract.View>(), CEOMainContract.Presenter {
    override fun getMessageNum(uid: String) {
        // This request calls no showLoading, although dismissLoading still runs on both outcomes
        // below.
        checkViewAttached()
        Api.service.getCeoMsgNUmber(uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<CeoMsgNumberBean>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
                override fun onSuccess(data: BaseResponse<CeoMsgNumberBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }
                //请求失败回调
                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // errorCode is read only after handleException has processed this throwable,
                    // since arguments are evaluated left to right.
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }
            })
    }
}
