/*
 * Sends this screen's account, link and payment requests to Api.service and routes each reply to
 * the attached view. Every method follows one pattern: build the request, apply the
 * SchedulerUtils.ioToMain transformer, then subscribe a BaseObserver. That observer registers its
 * Disposable through addSubscription, passes the whole BaseResponse to one view setter on success,
 * and maps failures through ExceptionHandle. Only getUserCenter drives the loading indicator. View
 * calls go through mRootView?., so a reply that arrives while no view is set is dropped.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.AllLinkBean
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.UserCenterBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.mvp.contract.PrivilegeContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

/**
 * Adds two public methods outside PrivilegeContract, longPayOrder and getLongSwitch; they carry no
 * override, and unlike the contract methods they do not call checkViewAttached first.
 */
class PrivilegePresenter : BasePresenter<PrivilegeContract.View>(), PrivilegeContract.Presenter {
    //获取链接
    override fun getLink(uid: String) {
        checkViewAttached()
        Api.service.getAllLink(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<AllLinkBean>>() {

                    override fun onSuccess(data: BaseResponse<AllLinkBean>) {
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        // Kotlin evaluates arguments left to right, so errorCode is read only
                        // after handleException has run on this throwable; the same holds for
                        // every showError call in this class.
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // super.onSubscribe runs first so the BaseObserver's own onSubscribe still
                        // runs, and then the Disposable is handed to the presenter.
                        addSubscription(d)
                    }
                })
    }

    override fun getUserCenter(uid: String) {
        checkViewAttached()
        // The indicator is dismissed on both the success and the error path below, so neither
        // outcome leaves it showing.
        mRootView?.showLoading()
        // The second argument is always the fixed string "1"; only uid varies between calls.
        Api.service.getUserCenter(uid, "1")
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<UserCenterBean>>() {
                    override fun onSuccess(data: BaseResponse<UserCenterBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setUserResultData(data)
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

    override fun wxPay(uid: String, purpose: String, payway: String, isGive: String, price: String, cid: String, oid: String, vid: String, liveId: String) {
        checkViewAttached()
        // All nine arguments are forwarded to the service in the order received, and the reply
        // reaches the view through setWxResultData rather than the Alipay callback.
        Api.service.wxPay(uid, purpose, payway, isGive, price, cid, oid, vid, liveId)
                .compose(SchedulerUtils.ioToMain())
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

    override fun aliPay(uid: String, purpose: String, payway: String, isGive: String, price: String, cid: String, oid: String, vid: String) {
        checkViewAttached()
        // There is no liveId parameter, so an empty string fills the ninth service argument, the
        // position where wxPay passes liveId.
        Api.service.aliPay(uid, purpose, payway, isGive, price, cid, oid, vid, "")
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<PayBean>>() {
                    override fun onSuccess(data: BaseResponse<PayBean>) {
                        mRootView?.setAliResultData(data)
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
     * type is required but follows the defaulted cid, so a caller that omits cid must name it. For
     * example, longPayOrder(uid, type = 1) sends cid and price as empty strings. The fourth
     * service argument is always the fixed 2.
     */
    fun longPayOrder(uid: String,cid: String = "",type: Int,price: String = ""){
        Api.service.longPayOrder(uid,cid,type,2,price)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<LongPayOrderBean>>(){
                override fun onSuccess(data: BaseResponse<LongPayOrderBean>){
                    mRootView?.setLongPayOrderData(data)
                }

                override fun onErrors(throwable: Throwable){
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }


    fun getLongSwitch() {
        Api.service.longPaySwitch()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<LongPaySwitch>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

                // Left empty, so a failed switch request reaches neither showError nor
                // setLongPaySwitch, and the view hears only of successes.
                override fun onErrors(throwable: Throwable) {
                }

                override fun onSuccess(data: BaseResponse<LongPaySwitch>) {
                    mRootView?.setLongPaySwitch(data)
                }
            })

    }
}
