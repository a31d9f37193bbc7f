/*
 * Posts a follow-up record, with optional text and image, for the item identified by aid. Loading
 * is shown until either the success response or the handled error reaches the view. The
 * subscription is tracked through addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.AddFollowRecordContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

/**
 * 增加跟踪记录
 */
class AddFollowRecordPresenter : BasePresenter<AddFollowRecordContract.View>(),AddFollowRecordContract.Presenter {

    /**
     * content and img may be null and are forwarded as they are to the service. The
     * BaseResponse<Any> reaches the view whole through setResultData.
     */
    override fun addFollowRecord(uid: String, aid: String, content: String?, img: String?) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().addFollowRecord(uid, aid, content, img)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }
                // Loading is dismissed on this path as well as on success, so the indicator is
                // cleared whichever way the request ends.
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
