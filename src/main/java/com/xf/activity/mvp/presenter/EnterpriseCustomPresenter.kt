/*
 * Loads and saves the enterprise customisation settings. getEnterprise fetches the current
 * settings for a uid and type, and addEnterprise posts the edited values back. Both methods call
 * checkViewAttached, show the loading indicator and hide it again on success or error. Each
 * registers its Disposable through addSubscription. Results go to separate view callbacks:
 * setResultData for the load and setAddResultData for the save.
 */
package com.xf.activity.mvp.presenter

import android.annotation.SuppressLint
import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.EnterpriseCustomBean
import com.xf.activity.mvp.contract.EnterpriseCustomContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

/**
 * 效果：企业定制
 */
class EnterpriseCustomPresenter : BasePresenter<EnterpriseCustomContract.View>(), EnterpriseCustomContract.Presenter {
    /**
     * The response is typed as EnterpriseCustomBean and passed to the view whole.
     */
    override fun getEnterprise(uid: String, type: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getEnterprise(uid, type)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<EnterpriseCustomBean>>() {
                    override fun onSuccess(data: BaseResponse<EnterpriseCustomBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    // The loader is hidden before showError, so the error is not shown over a
                    // spinner.
                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable),
                                ExceptionHandle.errorCode)
                    }


                    @SuppressLint("CheckResult")
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * All nine values are sent as strings exactly as received, so the caller must format the flag
     * fields such as card_set and force_card.
     */
    override fun addEnterprise(uid: String, name: String, logo: String, type: String,
                               company: String, card_set: String, force_card: String, exam_set: String, share_content: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.addEnterprise(uid, name, logo, type, company, card_set, force_card, exam_set, share_content)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    // The payload is typed Any, so the view can rely only on the response wrapper,
                    // not on a typed body.
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.dismissLoading()
                        mRootView?.setAddResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable),
                                ExceptionHandle.errorCode)
                    }


                    // Registering the Disposable lets the presenter keep track of an in-flight
                    // save.
                    @SuppressLint("CheckResult")
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }
}
