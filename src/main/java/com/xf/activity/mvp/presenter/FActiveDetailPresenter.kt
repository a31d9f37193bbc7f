/*
 * Backs an activity detail screen with three independent requests: fetching the detail for a uid,
 * id and liveId, confirming a sign-up, and submitting a person's name, phone and ID-card number
 * under an oid. Each call checks the view first, applies SchedulerUtils.ioToMain and subscribes a
 * BaseObserver that registers its disposable through addSubscription. Only the detail request
 * shows and dismisses loading. Results go to separate setter methods on the view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.EnsureSignBean
import com.xf.activity.bean.FActiveSignBean
import com.xf.activity.mvp.contract.FActiveDetailContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.ToastUtils

import io.reactivex.disposables.Disposable

/**
 * 实现类
 */

class FActiveDetailPresenter : BasePresenter<FActiveDetailContract.View>(),
        FActiveDetailContract.Presenter {

    override fun getActiveDetail(uid: String, id: String, liveId: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getActiveDetail(uid, id, liveId).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<FActiveSignBean>>() {
                    override fun onSuccess(data: BaseResponse<FActiveSignBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {

                        // Loading is dismissed before showError, so the indicator does not stay up
                        // after a failure.
                        mRootView?.dismissLoading()
                        mRootView?.apply {

                            showError(ExceptionHandle.handleException(throwable),
                                    ExceptionHandle.errorCode)
                        }

                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }

    /**
     * Runs without a loading indicator, so the view gets no visual cue until setSignResultData or
     * showError is called.
     */
    override fun ensureSign(uid: String, id: String) {
        checkViewAttached()
        Api.service.signPeople(uid, id).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<EnsureSignBean>>() {
                    // The sign result is handed over whole, and the view decides what it means.
                    override fun onSuccess(data: BaseResponse<EnsureSignBean>) {
                        mRootView?.setSignResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.apply {
                            showError(ExceptionHandle.handleException(throwable),
                                    ExceptionHandle.errorCode)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }

    /**
     * The response body is typed as Any, so the view gets only the wrapper's generic fields in
     * typed form.
     */
    override fun addPeople(
            uid: String,
            oid: String,
            truename: String,
            tel: String,
            idCard: String,
    ) {
        checkViewAttached()
        Api.service.addPeople(uid, oid, truename, tel, idCard).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.setAddResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        // Unlike the other requests, a failure here is shown directly as a toast
                        // and never reaches the view, so the view learns of no error.
                        ToastUtils.showCustomToast(ExceptionHandle.handleException(throwable))
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })

    }

}
