/*
 * Sends each payment or order request from the view as one call on Api.service and routes the
 * reply back to the attached CoursePayContract.View. Every method follows the same path: compose
 * the request with SchedulerUtils.ioToMain(), subscribe a BaseObserver, pass its Disposable to
 * addSubscription, then send a success to a view setter or an error to showError. Replies reach
 * the view through mRootView with safe calls, so when mRootView is null the reply is dropped. Only
 * aliPay and aliPayMore call showLoading, and they, like longPayOrder, call dismissLoading on both
 * success and error.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CoursePayBean
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.mvp.contract.CoursePayContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

/**
 * Inherits mRootView, checkViewAttached and addSubscription from BasePresenter and keeps no fields
 * of its own, so calls may overlap and their replies reach the view in whatever order they
 * complete.
 */
class CoursePayPresenter : BasePresenter<CoursePayContract.View>(), CoursePayContract.Presenter {

    /**
     * Forwards all ten arguments to Api.service.yePay in declaration order. The reply body is
     * typed Any, so setResultData receives the whole BaseResponse with no specific bean.
     */
    override fun yePay(uid: String, purpose: String, payway: String, isGive: String, price: String, cid: String, oid: String, vid: String, liveId: String, priceType: Int) {
        checkViewAttached()
         Api.service.yePay(uid,purpose,payway,isGive,price,cid,oid,vid,liveId,priceType).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.setResultData(data)
                    }
                    // Kotlin evaluates arguments left to right, so ExceptionHandle.errorCode is
                    // read only after handleException has run on this throwable.
                    override fun onErrors(throwable: Throwable) {
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                    // The subscription is handed to addSubscription after the base observer's own
                    // onSubscribe, which registers it with the presenter.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * Takes the same argument list in the same order as yePay. A success is delivered as
     * BaseResponse<WxPayBean> to setWxResultData.
     */
    override fun wxPay(uid: String, purpose: String, payway: String, isGive: String, price: String, cid: String, oid: String, vid: String, liveId: String, priceType: Int) {
        checkViewAttached()
         Api.service.wxPay(uid,purpose,payway,isGive,price,cid,oid,vid,liveId,priceType).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<WxPayBean>>() {
                    override fun onSuccess(data: BaseResponse<WxPayBean>) {
                        mRootView?.setWxResultData(data)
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
     * The signature lists priceType before liveId, unlike yePay and wxPay, but the service call
     * still receives liveId then priceType, matching those two.
     */
    override fun aliPay(uid: String, purpose: String, payway: String, isGive: String, price: String, cid: String, oid: String, vid: String, priceType: Int, liveId: String) {
        checkViewAttached()
        // showLoading runs before the request, and both callbacks call dismissLoading before
        // reporting. The indicator is therefore cleared whether the call succeeds or fails.
        mRootView?.showLoading()
         Api.service.aliPay(uid,purpose,payway,isGive,price,cid,oid,vid,liveId,priceType).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<PayBean>>() {
                    override fun onSuccess(data: BaseResponse<PayBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setAliResultData(data)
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
     * Loads the pay details for a course. Both getPayData overloads call the same
     * Api.service.getPayData and report through setPayResultData.
     */
    override fun getPayData(uid: String, cid: String, type: String, priceType: Int, liveId: String) {
        checkViewAttached()
         Api.service.getPayData(uid,cid,type,priceType,liveId).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CoursePayBean>>() {
                    override fun onSuccess(data: BaseResponse<CoursePayBean>) {
                        mRootView?.setPayResultData(data)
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

    override fun getPayData(uid: String, cid: String, type: String, priceType: Int) {
        checkViewAttached()
         // This overload has no liveId parameter and forwards "" in that position instead.
         Api.service.getPayData(uid,cid,type,priceType,"").compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CoursePayBean>>() {
                    override fun onSuccess(data: BaseResponse<CoursePayBean>) {
                        mRootView?.setPayResultData(data)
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
     * Not an override from the contract, and it does not call checkViewAttached. It only fetches
     * the switch and hands it to setLongPaySwitch.
     */
    fun getLongSwitch(){
        Api.service.longPaySwitch().compose(SchedulerUtils.ioToMain()).subscribe(object :BaseObserver<BaseResponse<LongPaySwitch>>(){
            override fun onSuccess(data: BaseResponse<LongPaySwitch>) {
                mRootView?.setLongPaySwitch(data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscription(d)
            }

            // onErrors is empty, so on failure the view gets neither showError nor
            // setLongPaySwitch and keeps whatever state it already had.
            override fun onErrors(throwable: Throwable) {
            }
        })
    }

    /**
     * Needs only uid and payway. The reply goes to the same setAliResultData as aliPay, so the
     * callback alone does not tell the view which of the two made the request.
     */
    override fun aliPayMore(uid: String, payway: String) {
        checkViewAttached()
        // The loading indicator is paired with dismissLoading in both callbacks below, as in
        // aliPay.
        mRootView?.showLoading()
        Api.service.aliPayMore(uid,payway).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<PayBean>>() {
                    override fun onSuccess(data: BaseResponse<PayBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setAliResultData(data)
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
     * Counterpart of wxPay with only uid and payway. It reports through setWxResultData, like
     * wxPay, and shows no loading indicator.
     */
    override fun wxPayMore(uid: String, payway: String) {
        checkViewAttached()
         Api.service.wxPayMore(uid,payway).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<WxPayBean>>() {
                    override fun onSuccess(data: BaseResponse<WxPayBean>) {
                        mRootView?.setWxResultData(data)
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
     * Counterpart of yePay with only uid and payway. The untyped reply goes to setResultData, the
     * same setter yePay uses.
     */
    override fun yePayMore(uid: String, payway: String) {
        checkViewAttached()
         Api.service.yePayMore(uid,payway).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.setResultData(data)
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
     * Passes uid, cid and type by position, the fixed value 2 as the fourth argument, and
     * priceType by name. Like getLongSwitch, it skips checkViewAttached.
     */
    fun longPayOrder(uid:String,cid:String,type:Int,priceType:Int){
        Api.service.longPayOrder(uid, cid, type, 2,priceType = priceType).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<LongPayOrderBean>>() {
                    override fun onSuccess(data: BaseResponse<LongPayOrderBean>) {
                        // dismissLoading runs on both success and error, although this method
                        // never calls showLoading itself.
                        mRootView?.dismissLoading()
                        mRootView?.setLongPayOrderData(data)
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
