/*
 * Drives a password-reset screen with three calls: loading the country dialling codes, requesting
 * a verification code for a phone number, and submitting the new password with that code. All
 * three share the same pattern: a BaseObserver takes the reply, the mapped error goes to
 * showError, and the Disposable is registered through addSubscription. Only forgetPwd shows and
 * hides the loading indicator. The order between the calls is left to the view, and the presenter
 * keeps no state between them.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CodeCountDownBean
import com.xf.activity.bean.CountryCodeBean
import com.xf.activity.mvp.contract.ForgetPwdContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class ForgetPwdPresenter : BasePresenter<ForgetPwdContract.View>(), ForgetPwdContract.Presenter {
    /**
     * phone_areacodeid is an Int, while the other arguments are strings that are passed to the
     * endpoint unchanged.
     */
    override fun forgetPwd(
        phone_areacodeid: Int,
        tel: String,
        pwd: String,
        code: String,
        code_type: String
    ) {
        checkViewAttached()
        // Loading starts before the request, and both callbacks call dismissLoading before
        // reporting, so the indicator ends up cleared on success and on failure.
        mRootView?.showLoading()
        Api.service.forgetPwd(phone_areacodeid, tel, pwd, code, code_type)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.apply {
                        dismissLoading()
                        setResultData(data)
                    }
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.apply {
                        dismissLoading()
                        // errorCode is read after handleException has processed the throwable,
                        // because of left-to-right argument evaluation.
                        showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

            })
    }

    /**
     * Loads the CountryCodeBean list with no arguments and no loading indicator, and delivers it
     * through setCountryCodeData.
     */
    override fun getCountryCode() {
        checkViewAttached()
        Api.service.getCountryCode().compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<CountryCodeBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<CountryCodeBean>>) {
                    mRootView?.apply {
                        // The wrapped list is passed as received, so filtering and display are up
                        // to the view.
                        setCountryCodeData(data)
                    }
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.apply {
                        showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

            })
    }

    /**
     * Requests a code for phone_areacodeid and tel, with type and logintype forwarded as given,
     * and reports the CodeCountDownBean reply through setCodeResult.
     */
    override fun getCode(phone_areacodeid: Int, tel: String, type: String, logintype: String) {
        checkViewAttached()
        Api.service.getCode(phone_areacodeid, tel, type, logintype)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<CodeCountDownBean>>() {
                override fun onSuccess(data: BaseResponse<CodeCountDownBean>) {
                    mRootView?.apply {
                        // The reply is only forwarded here, and any countdown based on it is not
                        // handled in this presenter.
                        setCodeResult(data)
                    }
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.apply {
                        showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The Disposable is registered only after the base onSubscribe has run.
                    addSubscription(d)
                }

            })

    }
}
