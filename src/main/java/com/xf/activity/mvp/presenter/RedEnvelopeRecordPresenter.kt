/*
 * Backs a red envelope screen with two separate requests for a user: a summary as a
 * RedEnvelopeBean, and a paged record list of RedEnvelopeRecordBean. Both check the view and show
 * loading, then hide it on success or failure. They report through different callbacks,
 * setRedResultData for the summary and setResultData for the records. Neither request depends on
 * the other, and they can be called in any order.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.RedEnvelopeBean
import com.xf.activity.bean.RedEnvelopeRecordBean
import com.xf.activity.mvp.contract.RedEnvelopeRecordContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class RedEnvelopeRecordPresenter : BasePresenter<RedEnvelopeRecordContract.View>(), RedEnvelopeRecordContract.Presenter {

    /**
     * Although it takes page and number, the response is a single RedEnvelopeBean rather than a
     * list.
     */
    override fun getRedEnvelope(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getRedEnvelope(uid, page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<RedEnvelopeBean>>() {

                    override fun onSuccess(data: BaseResponse<RedEnvelopeBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setRedResultData(data)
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

    /**
     * Each call shows loading and hides it when its own response arrives. If this runs alongside
     * getRedEnvelope, whichever finishes first calls dismissLoading while the other is still
     * pending.
     */
    override fun getRedEnvelopeRecord(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getRedEnvelopeRecord(uid, page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<RedEnvelopeRecordBean>>>() {

                    override fun onSuccess(data: BaseResponse<ArrayList<RedEnvelopeRecordBean>>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    // If mRootView is null these calls do nothing, so a failure that arrives after
                    // the view is gone is silently dropped.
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
