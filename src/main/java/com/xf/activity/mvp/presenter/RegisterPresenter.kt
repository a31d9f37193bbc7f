/*
 * Issues the network calls behind RegisterContract.View: requesting a verification code, logging
 * in, loading the country code list and registering. Every method follows the same path. The
 * Api.service call is run through SchedulerUtils.ioToMain() into a BaseObserver whose onSubscribe
 * passes the Disposable to addSubscription, and then exactly one view setter runs on success or
 * showError runs on failure. Only register shows a loading indicator. It dismisses that indicator
 * on both the success and the error path, so it is not left open once the request ends.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CodeCountDownBean
import com.xf.activity.bean.CountryCodeBean
import com.xf.activity.bean.LoginBean
import com.xf.activity.mvp.contract.RegisterContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class RegisterPresenter : BasePresenter<RegisterContract.View>(), RegisterContract.Presenter{
    override fun getCode(phone_areacodeid: Int, tel: String, type: String, logintype: String) {
        checkViewAttached()
        Api.service.getCode(phone_areacodeid, tel, type, logintype)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<CodeCountDownBean>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

                // The presenter does not look inside the response. The whole BaseResponse, status
                // included, is passed on to the view unchanged.
                override fun onSuccess(data: BaseResponse<CodeCountDownBean>) {
                    mRootView?.setCodeResult(data)
                }

                override fun onErrors(throwable: Throwable) {
                    // The arguments evaluate left to right, so errorCode is read after
                    // handleException has processed this throwable.
                    mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                }
            })
    }

    override fun login(
        type: String,
        login_type: String,
        registrationID: String,
        source: String,
        phoneId: String,
        tel: String,
        pwd: String
    ) {
        // All seven parameters are Strings and are forwarded in declaration order. Swapping any
        // two here would still compile but would send values under the wrong fields.
        checkViewAttached()
        Api.service.login(type, login_type, registrationID, source, phoneId, tel, pwd)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<LoginBean>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

                override fun onSuccess(data: BaseResponse<LoginBean>) {
                    mRootView?.setLoginData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                }
            })
    }

    override fun getCountryCode() {
        checkViewAttached()
        Api.service.getCountryCode()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object :BaseObserver<BaseResponse<ArrayList<CountryCodeBean>>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

                override fun onSuccess(data: BaseResponse<ArrayList<CountryCodeBean>>) {
                    mRootView?.setCountryCodeData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                }

            })
    }

    override fun register(phone_areacodeid: Int, tel: String, pwd: String, code: String, region: String) {
        checkViewAttached()
        // showLoading is raised before the request is built, so every exit of the observer below
        // has to dismiss it, and both onSuccess and onErrors do.
        mRootView?.showLoading()
        Api.service.register(phone_areacodeid, tel, pwd, code, region)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<LoginBean>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

                override fun onSuccess(data: BaseResponse<LoginBean>) {
                    // dismissLoading runs before setRegisterData, so the indicator is already gone
                    // when the view acts on the login data.
                    mRootView?.dismissLoading()
                    mRootView?.setRegisterData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                }

            })
    }
}
