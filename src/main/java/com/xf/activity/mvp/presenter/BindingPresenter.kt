/*
 * Handles phone binding and registration: it sends a verification code, loads the country-code
 * list, registers a phone and binds a phone together with an openid. Each method subscribes to one
 * Api.service call through SchedulerUtils.ioToMain and hands its Disposable to addSubscription.
 * Each request reports success through its own view callback, while every failure goes through
 * showError with the text from ExceptionHandle. Only registerPhone and bindingPhone call
 * checkViewAttached and showLoading. getCode also posts an event on EventBus when it fails.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CodeCountDownBean
import com.xf.activity.bean.CountryCodeBean
import com.xf.activity.bean.LoginBean
import com.xf.activity.bean.event.GetLoginCodeErrorEvent
import com.xf.activity.mvp.contract.BindingContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class BindingPresenter : BasePresenter<BindingContract.View>(), BindingContract.Presenter {
    /**
     * img, nickname and openid are nullable and are forwarded as they are, so a caller that lacks
     * them sends null straight to the service.
     */
    override fun registerPhone(phoneid: Int, tel: String, pwd: String, code: String, type: String, baoshi: String, rid: String, source: String, img: String?, nickname: String?, openid: String?) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.registerPhone(phoneid, tel, pwd, code, type, baoshi, rid, source, img, nickname, openid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<LoginBean>>() {
                    override fun onSuccess(data: BaseResponse<LoginBean>) {
                        // Success goes to setRegisterResult, a different callback from
                        // bindingPhone's setResultData, so the view can tell the two flows apart.
                        mRootView?.setRegisterResult(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }

    /**
     * openid must not be null here, while nickname and headimgurl may be; all ten values reach
     * Api.service.bindingPhone in the same order.
     */
    override fun bindingPhone(phone_areacodeid: Int, tel: String, code: String, type: String, baoshi: String, registrationID: String, source: String, openid: String, nickname: String?, headimgurl: String?) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.bindingPhone(phone_areacodeid, tel, code, type, baoshi, registrationID, source, openid, nickname, headimgurl)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<LoginBean>>() {
                    override fun onSuccess(data: BaseResponse<LoginBean>) {
                        // dismissLoading runs before setResultData, so the view handles the result
                        // with the loading indicator already gone.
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

    /**
     * Runs without checkViewAttached or showLoading; if mRootView is null when the response
     * arrives, the safe call drops the result without any error.
     */
    override fun getCountryCode() {
        Api.service.getCountryCode()
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<CountryCodeBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<CountryCodeBean>>) {
                        mRootView?.setCountryCodeData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }

    /**
     * Like getCountryCode, this skips the view check and loading indicator; phone_areacodeid, tel,
     * type and logintype go to the service unchanged.
     */
    override fun getCode(phone_areacodeid: Int, tel: String, type: String, logintype: String) {
        Api.service.getCode(phone_areacodeid, tel, type, logintype)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CodeCountDownBean>>() {
                    override fun onSuccess(data: BaseResponse<CodeCountDownBean>) {
                        // The CodeCountDownBean response goes to setCodeResult, which is separate
                        // from both the registration and the binding callbacks.
                        mRootView?.setCodeResult(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        // The event is posted before showError, whether or not a view is attached,
                        // so EventBus subscribers elsewhere learn of the failed code request even
                        // when mRootView is null.
                        EventBus.getDefault().post(GetLoginCodeErrorEvent(true, "-1", fromType = 0))

                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }
}
