/*
 * Fetches member bar data for one uid. It uses the same show-loading, subscribe, then
 * dismiss-and-forward flow as the other BaseObserver presenters, and a single response object, not
 * a list, goes to setResultData.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.AllMemberBarBean
import com.xf.activity.mvp.contract.AllMemberBarContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

/**
 * 会员排行榜
 *
 */
class AllMemberBarPresenter : BasePresenter<AllMemberBarContract.View>(), AllMemberBarContract.Presenter {

    override fun getBar(uid:String) {
        checkViewAttached()

        mRootView?.showLoading()
        // Takes no paging arguments: one call returns the whole AllMemberBarBean for uid.
        Api.getService().getAllMemberBar(uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<AllMemberBarBean>>() {

                override fun onSuccess(data: BaseResponse<AllMemberBarBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    // dismissLoading comes first, so the indicator closes before showError is
                    // reached.
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle
                        .handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    // BaseObserver sees the Disposable first; only then is it handed to
                    // addSubscription.
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
