/*
 * Loads a business card for the pair of uid and be_visit_uid and passes it to the
 * BusinessCardContract view. Loading is shown before subscribing and dismissed ahead of delivering
 * either the BaseResponse or the error text and code. The subscription's Disposable goes to
 * addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.BusinessCardBean
import com.xf.activity.mvp.contract.BusinessCardContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class BusinessCardPresenter : BasePresenter<BusinessCardContract.View>(), BusinessCardContract.Presenter {

    override fun getBusinessCard(uid: String, be_visit_uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // Both ids are sent in this order, so swapping them at the call site changes which pair
        // the service receives.
        Api.service.getBusinessCard(uid, be_visit_uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<BusinessCardBean>>() {
                override fun onSuccess(data: BaseResponse<BusinessCardBean>) {
                    mRootView?.dismissLoading()
                    // Delivery follows dismissLoading, so the view's result handler sees the
                    // indicator already hidden.
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // super.onSubscribe runs first so BaseObserver's own handling is not skipped
                    // when the Disposable is added.
                    addSubscription(d)
                }

            })
    }
}
