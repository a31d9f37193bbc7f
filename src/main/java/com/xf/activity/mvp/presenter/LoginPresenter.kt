/*
 * Runs the login screen's network calls: the country code list, the third-party bind check, the
 * SMS code request, password login, code login and password reset. Each method sends one request
 * from Api.getService(), moves it between threads with SchedulerUtils.ioToMain, and subscribes a
 * BaseObserver whose onSubscribe also hands the Disposable to addSubscription. Results go to
 * mRootView through safe calls, so nothing reaches the view while it is null. Some server error
 * types are posted on the default EventBus, either instead of or as well as being shown on the
 * view.
 */
package com.xf.activity.mvp.presenter

import android.app.Activity

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CodeCountDownBean
import com.xf.activity.bean.CountryCodeBean
import com.xf.activity.bean.LoginBean
import com.xf.activity.bean.event.CodeLoginErrorEvent
import com.xf.activity.bean.event.GetLoginCodeErrorEvent
import com.xf.activity.bean.event.PwdLoginErrorEvent
import com.xf.activity.mvp.contract.LoginContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ApiException
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.LogUtil
import com.xf.activity.util.ToastUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class LoginPresenter : BasePresenter<LoginContract.View>(), LoginContract.Presenter {


    /**
     * Passes the whole response, not just its list, to setCountryCodeData. A failure only shows a
     * toast with the text from ExceptionHandle and never calls the view.
     */
    override fun getCountryCode() {
        Api.getService().getCountryCode().compose(SchedulerUtils.ioToMain<BaseResponse<ArrayList<CountryCodeBean>>>())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<CountryCodeBean>>>() {
                    override fun onSuccess(countryCodeBeanBaseResponse: BaseResponse<ArrayList<CountryCodeBean>>) {
                        mRootView?.setCountryCodeData(countryCodeBeanBaseResponse)
                    }

                    override fun onErrors(e: Throwable) {
                        ToastUtils.showCustomToast(ExceptionHandle.handleException(e))
                    }

                    // Calls the base onSubscribe first and then registers the Disposable with the
                    // presenter. Every request in this class repeats this step.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * The observer is built with isBindWxOrQQCheck = true, and dealBindWxOrQQ is overridden. That
     * override toasts the given message and calls bindWxOrQQPhone on the view, which is separate
     * from the normal result that goes to setCheckeResult.
     */
    override fun checkBing(type: String, unionid: String, rid: String, source: String, openid: String) {
        Api.getService().checkBing(type, unionid, rid, source, openid).compose(SchedulerUtils.ioToMain<BaseResponse<LoginBean>>())
                .subscribe(object : BaseObserver<BaseResponse<LoginBean>>(isBindWxOrQQCheck = true) {
                    override fun onSuccess(checkBingBean: BaseResponse<LoginBean>) {
                        mRootView?.setCheckeResult(checkBingBean)
                    }

                    override fun onErrors(e: Throwable) {
                        LogUtil.i("checkBing", "onErrors")
                        ToastUtils.showCustomToast(ExceptionHandle.handleException(e))
                    }

                    // msg may be null and is passed to the toast unchanged.
                    override fun dealBindWxOrQQ(msg: String?) {
                        ToastUtils.showCustomToast(msg)
                        mRootView?.bindWxOrQQPhone()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }


    /**
     * fromType is not sent to the server. It only tags each GetLoginCodeErrorEvent this request
     * posts.
     */
    override fun getCode(phone_areacodeid: Int, tel: String, type: String, logintype: String, is_verify: String?, fromType: Int) {
        Api.getService().getCode(phone_areacodeid, tel, type, logintype, is_verify).compose(SchedulerUtils.ioToMain<BaseResponse<CodeCountDownBean>>())
                .subscribe(object : BaseObserver<BaseResponse<CodeCountDownBean>>() {
                    override fun onSuccess(codeBean: BaseResponse<CodeCountDownBean>) {
                        mRootView?.setCodeResult(codeBean)
                    }

                    // An ApiException whose type is not "3000" is posted as an event with its type
                    // and handled message, and the view is not called. An ApiException of type
                    // "3000" produces nothing here. Any other Throwable goes to showError. For
                    // example, type "2001" posts an event, while a non-API network failure calls
                    // showError.
                    override fun onErrors(e: Throwable) {
                        if (e is ApiException) {
                            if (e.type != "3000") {
                                LogUtil.i("getCode", e.type)
                                EventBus.getDefault().post(GetLoginCodeErrorEvent(true, e.type, ExceptionHandle.handleException(e), fromType))
                            }
                        }
                        if (e !is ApiException) {
                            LogUtil.i("getCode", "throwable")
                            mRootView?.showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                        }
                    }


                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                    // Posts an event only when result is "0" and type is "3000", adding
                    // data.data.second as the countdown. Every other combination is ignored here.
                    override fun onDealOtherResult(data: BaseResponse<CodeCountDownBean>) {
                        if (data.result == "0") {
                            if (data.type == "3000") {
                                // the countdown seconds are handed on with the event
                                LogUtil.i("getCode", "onDealOtherResult")
                                EventBus.getDefault().post(GetLoginCodeErrorEvent(true, "3000", data.message, fromType, data.data.second))
                            }

                        }
                    }
                })
    }


    /**
     * Loading is shown before the request, and every outcome path dismisses it.
     */
    override fun login(type: String, login_type: String, registrationID: String, source: String, phoneId: String, tel: String, pwd: String) {
        mRootView?.showLoading()
        Api.getService().login(type, login_type, registrationID, source, phoneId, tel, pwd).compose(SchedulerUtils.ioToMain<BaseResponse<LoginBean>>())
                .subscribe(object : BaseObserver<BaseResponse<LoginBean>>() {
                    override fun onSuccess(loginBean: BaseResponse<LoginBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setLoginData(loginBean)
                    }

                    // For an ApiException, the PwdLoginErrorEvent is posted before loading is
                    // dismissed. After that, the type decides whether showError also runs.
                    override fun onErrors(e: Throwable) {
                        if (e is ApiException) {
                            EventBus.getDefault().post(PwdLoginErrorEvent(true, ExceptionHandle.handleException(e), e.type))
                        }
                        mRootView?.dismissLoading()
                        if (e is ApiException){
                            // Types "1000" and "1001" return early, so they reach only the event.
                            // Another ApiException, for example "1002", gets both the event and
                            // showError. A non-API Throwable gets only showError.
                            if (e.type == "1000" || e.type=="1001"){
                                return
                            }
                        }
                        mRootView?.showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }

    /**
     * Uses the same flow as login, but posts CodeLoginErrorEvent for API errors. The same early
     * return for "1000" and "1001" applies.
     */
    override fun codeLogin(phone_areacodeid: Int, tel: String, code: String, registrationID: String, source: String, type: String) {
        mRootView?.showLoading()
        Api.getService().codeLogin(phone_areacodeid, tel, code, registrationID, source, type).compose(SchedulerUtils.ioToMain<BaseResponse<LoginBean>>())
                .subscribe(object : BaseObserver<BaseResponse<LoginBean>>() {
                    override fun onSuccess(loginBean: BaseResponse<LoginBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setLoginData(loginBean)
                    }

                    override fun onErrors(e: Throwable) {
                        if (e is ApiException) {
                            EventBus.getDefault().post(CodeLoginErrorEvent(true, ExceptionHandle.handleException(e), e.type))
                        }
                        mRootView?.dismissLoading()
                        if (e is ApiException){
                            if (e.type == "1000" || e.type=="1001"){
                                return
                            }
                        }
                        mRootView?.showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * This method is not an override, and it needs the caller's Activity. On success it shows the
     * server message and finishes that Activity. On error it only shows a toast and leaves the
     * Activity open.
     */
    fun forgetPwd(activity: Activity, phone_areacodeid: Int, tel: String, pwd: String, code: String, code_type: String) {
        mRootView?.showLoading()
        // The type argument of ioToMain is left out here and is inferred from the
        // BaseResponse<Any> observer below.
        Api.getService().forgetPwd(phone_areacodeid, tel, pwd, code, code_type).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.dismissLoading()
                        ToastUtils.showCustomToast(data.message)
                        activity.finish()
                    }

                    override fun onErrors(e: Throwable) {
                        mRootView?.dismissLoading()
                        ToastUtils.showCustomToast(ExceptionHandle.handleException(e))
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }


}
