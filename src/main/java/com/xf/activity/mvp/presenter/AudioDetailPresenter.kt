/*
 * Runs the requests behind an audio detail screen through Api.service: fetching the item's detail
 * and paged catalog, placing yePay, wxPay and aliPay payment requests, creating a long-pay order
 * and reading the long-pay switch. Every request is composed with SchedulerUtils.ioToMain and
 * subscribed with a BaseObserver whose onSuccess and onErrors push the outcome to the view from
 * getMRootView. Each Disposable goes to addSubscription, so the presenter holds every request it
 * starts. View calls use ?., so a result that arrives while getMRootView returns null is dropped.
 * getAudioDetail and getAudioCatalog show loading and dismiss it on both outcomes, longPayOrder
 * only dismisses it, and the three pay methods never touch it.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.AudioCatalogBean
import com.xf.activity.bean.AudioDetailBean
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.mvp.contract.AudioDetailContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class AudioDetailPresenter :AudioDetailContract.Presenter,BasePresenter<AudioDetailContract.View>(){
    override fun getAudioDetail(uid: String, id: String,liveId:String) {
        checkViewAttached()
        // Loading is shown before the request is built, so the indicator covers the whole round
        // trip until onSuccess or onErrors dismisses it.
        getMRootView()?.showLoading();
        Api.service.getAudioDetail(uid, id,liveId)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<AudioDetailBean>>() {
                override fun onSuccess(data: BaseResponse<AudioDetailBean>) {
                    getMRootView()?.dismissLoading()
                    // The view receives the whole BaseResponse wrapper rather than the unpacked
                    // AudioDetailBean.
                    getMRootView()?.setAudioDetail(data)
                }

                override fun onErrors(e: Throwable) {
                    getMRootView()?.dismissLoading();
                    // Kotlin evaluates arguments left to right, so ExceptionHandle.errorCode is
                    // read only after handleException(e) has run for this error.
                    getMRootView()?.showError(ExceptionHandle.handleException(e),
                        ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    // The base onSubscribe runs first, then the Disposable is handed to
                    // addSubscription so this request is held with the presenter's other
                    // subscriptions.
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * id may be null and is forwarded unchanged. The presenter keeps no page counter, so the
     * caller must track which page to request next.
     */
    override fun getAudioCatalog(uid: String, id: String?, number: String,page:Int) {
        checkViewAttached()
        getMRootView()?.showLoading();
        Api.service.getAudioCatalog(uid, id, number,page)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<AudioCatalogBean>>>(){
                override fun onSuccess(data: BaseResponse<ArrayList<AudioCatalogBean>>) {
                    getMRootView()?.dismissLoading()
                    getMRootView()?.setAudioCatalog(data)
                }

                override fun onErrors(t: Throwable) {
                    getMRootView()?.dismissLoading();
                    getMRootView()?.showError(ExceptionHandle.handleException(t),
                        ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * Forwards the nine string fields to yePay in the given order. Unlike the fetches, it neither
     * shows nor dismisses loading, and the untyped BaseResponse<Any> goes to setResultData.
     */
    override fun yePay(
        uid: String,
        purpose: String,
        payway: String,
        isGive: String,
        price: String,
        cid: String,
        oid: String,
        vid: String,
        liveId: String
    ) {
        checkViewAttached()
        Api.service.yePay(uid,purpose,payway,isGive,price,cid,oid,vid,liveId)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        getMRootView()?.setResultData(data)
                    }

                    override fun onErrors(t: Throwable) {
                        getMRootView()?.showError(ExceptionHandle.handleException(t),
                            ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }

    /**
     * Follows the same flow as yePay but through wxPay, and the WxPayBean response goes to
     * setWxResultData.
     */
    override fun wxPay(
        uid: String,
        purpose: String,
        payway: String,
        isGive: String,
        price: String,
        cid: String,
        oid: String,
        vid: String,
        liveId: String
    ) {
        checkViewAttached()
        Api.service.wxPay(uid,purpose,payway,isGive,price,cid,oid,vid,liveId)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                object : BaseObserver<BaseResponse<WxPayBean>>() {
                    override fun onSuccess(data: BaseResponse<WxPayBean>) {
                        getMRootView()?.setWxResultData(data)
                    }

                    override fun onErrors(t: Throwable) {
                        getMRootView()?.showError(ExceptionHandle.handleException(t),
                            ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }

    /**
     * Follows the same flow through aliPay, and the PayBean response goes to setAliResultData. The
     * three pay methods differ only in endpoint, payload type and view callback.
     */
    override fun aliPay(
        uid: String,
        purpose: String,
        payway: String,
        isGive: String,
        price: String,
        cid: String,
        oid: String,
        vid: String,
        liveId: String
    ) {
        checkViewAttached()
        Api.service.aliPay(uid,purpose,payway,isGive,price,cid,oid,vid,liveId)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                object : BaseObserver<BaseResponse<PayBean>>() {
                    override fun onSuccess(data: BaseResponse<PayBean>) {
                        getMRootView()?.setAliResultData(data)
                    }

                    override fun onErrors(t: Throwable) {
                        getMRootView()?.showError(ExceptionHandle.handleException(t),
                            ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }

    /**
     * Requests a long-pay order for cid and type, always sending 2 as the fourth service argument.
     * It calls neither checkViewAttached nor showLoading, yet both outcomes call dismissLoading,
     * and a null view is passed over through ?..
     */
    fun longPayOrder(uid: String,cid:String,type:Int){
        Api.service.longPayOrder(uid, cid, type, 2)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<LongPayOrderBean>>() {
                override fun onSuccess(data: BaseResponse<LongPayOrderBean>) {
                    getMRootView()?.dismissLoading()
                    getMRootView()?.setLongPayOrderData(data)
                }

                override fun onErrors(e: Throwable) {
                    getMRootView()?.dismissLoading();
                    getMRootView()?.showError(ExceptionHandle.handleException(e),
                        ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * Reads the long-pay switch with no arguments and no loading indicator. Only a successful
     * response reaches the view, through setLongPaySwitch, so on failure the view keeps whatever
     * state it already had.
     */
    fun getLongSwitch(){
        Api.service.longPaySwitch()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<LongPaySwitch>>() {
                override fun onSuccess(data: BaseResponse<LongPaySwitch>) {
                    getMRootView()?.setLongPaySwitch(data)
                }

                override fun onErrors(e: Throwable) {
                    // Errors are ignored here.
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
