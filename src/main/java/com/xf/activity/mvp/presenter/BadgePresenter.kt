/*
 * Loads one page of badge data for a user and passes the BadgeBean response to the attached
 * BadgeContract.View. Loading is shown before the request and dismissed on either outcome, and the
 * subscription is registered through addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.BadgeBean
import com.xf.activity.mvp.contract.BadgeContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class BadgePresenter : BasePresenter<BadgeContract.View>(), BadgeContract.Presenter {

    /**
     * page and number are forwarded unchanged to Api.service.getBadge; no paging state is kept
     * here, so the caller decides which page to request next.
     */
    override fun getBadge(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getBadge(uid, page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<BadgeBean>>() {

                    override fun onSuccess(data: BaseResponse<BadgeBean>) {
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
