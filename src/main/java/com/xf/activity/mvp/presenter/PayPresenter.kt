/*
 * Sends payment, order and switch requests to the backend through Api.service and passes the
 * results back to the attached PayContract view. Each method builds one request, applies
 * SchedulerUtils.ioToMain() with compose, and subscribes an anonymous BaseObserver. That
 * observer's onSubscribe hands the Disposable to addSubscription, so the presenter's subscription
 * list is the state all calls share. Successful responses go to a matching view setter, and most
 * failures go to showError. The "2" and "3" variants read the user id from SPUtils.uid instead of
 * taking it as a parameter, and yePay2 drives dialogs, toasts and the progress loader itself
 * instead of calling the view.
 */
package com.xf.activity.mvp.presenter

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.mvp.contract.PayContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog

import io.reactivex.disposables.Disposable

/**
 * Only yePay, wxPay and aliPay override PayContract.Presenter; the other public methods have no
 * override modifier, so callers reach them through this class type rather than through the
 * contract.
 */
class PayPresenter : BasePresenter<PayContract.View>(), PayContract.Presenter {
    /**
     * Passes all nine arguments unchanged to Api.service.yePay. The response payload type is Any,
     * so the view gets the whole BaseResponse with no typed body to read.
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
        // Runs before the request is created, so whatever check BasePresenter makes happens before
        // any network work starts.
        checkViewAttached()
        Api.service
            .yePay(uid, purpose, payway, isGive, price, cid, oid, vid, liveId)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    // The safe call skips the setter when mRootView is null, so a response that
                    // arrives with no view attached is dropped without notice.
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    // Kotlin evaluates arguments left to right, so errorCode is read only after
                    // handleException has run on this throwable.
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Calling super first keeps the base observer's own subscribe handling before
                    // the Disposable is registered with the presenter.
                    addSubscription(d)
                }
            })
    }

    /**
     * Takes the same parameters as yePay and also calls checkViewAttached, but the response
     * carries a WxPayBean and goes to setWxResultData.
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
        Api.service
            .wxPay(uid, purpose, payway, isGive, price, cid, oid, vid, liveId)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<WxPayBean>>() {
                override fun onSuccess(data: BaseResponse<WxPayBean>) {
                    mRootView?.setWxResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * Has no liveId parameter; an empty string is sent in the slot where yePay and wxPay forward
     * liveId.
     */
    override fun aliPay(
        uid: String,
        purpose: String,
        payway: String,
        isGive: String,
        price: String,
        cid: String,
        oid: String,
        vid: String
    ) {
        checkViewAttached()
        Api.service
            .aliPay(uid, purpose, payway, isGive, price, cid, oid, vid, "")
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<PayBean>>() {
                override fun onSuccess(data: BaseResponse<PayBean>) {
                    // Alipay results from aliPay, aliPay2 and aliPay3 all arrive through this same
                    // setter, so the view cannot tell which call produced them.
                    mRootView?.setAliResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * Unlike the contract methods, this does not call checkViewAttached. cid and price default to
     * empty strings, so a caller may pass only uid and type by name. The fourth request argument
     * is always the literal 2.
     */
    fun longPayOrder(uid: String, cid: String = "", type: Int, price: String = "") {
        Api.service.longPayOrder(uid, cid, type, 2, price)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<LongPayOrderBean>>() {
                override fun onSuccess(data: BaseResponse<LongPayOrderBean>) {
                    mRootView?.setLongPayOrderData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * Takes no arguments and delivers the LongPaySwitch response to setLongPaySwitch.
     */
    fun getLongSwitch() {
        Api.service.longPaySwitch().compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<LongPaySwitch>>() {
                override fun onSuccess(data: BaseResponse<LongPaySwitch>) {
                    mRootView?.setLongPaySwitch(data)
                }

                // The empty body means a failed switch request never reaches the view, so the view
                // keeps whatever switch state it already had.
                override fun onErrors(throwable: Throwable) {
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * Reads the user id from SPUtils.uid. fid is nullable and passed through as is, and tel,
     * truename and idcard default to empty strings, so a call with only purpose and fid still
     * sends all six values.
     */
    fun aliPay2(purpose: String, fid: String?, tel: String = "", truename: String = "", idcard: String = "") {
        Api.service.vipV2Alipay(SPUtils.uid, purpose, fid, tel, truename, idcard)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<PayBean>>() {
                override fun onSuccess(data: BaseResponse<PayBean>) {
                    mRootView?.setAliResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * Mirrors aliPay2 with the same arguments and SPUtils.uid, but calls vipV2Wxpay and delivers a
     * WxPayBean to setWxResultData.
     */
    fun wxPay2(purpose: String, fid: String?, tel: String = "", truename: String = "", idcard: String = "") {
        Api.service.vipV2Wxpay(SPUtils.uid, purpose, fid, tel, truename, idcard)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<WxPayBean>>() {
                override fun onSuccess(data: BaseResponse<WxPayBean>) {
                    mRootView?.setWxResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * Needs a Context because it loads string resources, shows a dialog and passes the context to
     * UtilHelper.sendPaySuccess. It never calls mRootView, so the view gets no result or error
     * from this payment.
     */
    fun yePay2(
        context: Context,
        purpose: String,
        fid: String? = "",
        tel: String = "",
        truename: String = "",
        idcard: String = ""
    ) {
        Api.service.vipV2BalancePay(SPUtils.uid, purpose, fid, tel, truename, idcard)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                // RxJava calls onComplete only after the stream ends normally, not after an error,
                // which is why onErrors also stops the loader.
                override fun onComplete() {
                    CustomProgressDialog.stopLoading()
                }

                override fun onDealOtherResult(data: BaseResponse<Any>) {
                    // The superclass handling runs before the type check, so the recharge dialog
                    // is only an addition to what BaseObserver already does for this result.
                    super.onDealOtherResult(data)
                    // type "5": balance too low, offer to recharge
                    if (data.type == "5") {
                        DialogHelper.normalDialog(
                            context,
                            context.getString(R.string.tip),
                            context.getString(R.string.user_ye_low_tip),
                            context.getString(R.string.cancel),
                            context.getString(R.string.to_pay),
                            object : DialogHelper.DialogClickListenerRight {
                                override fun onClickRight() {
                                    // Opens the recharge screen by its ARouter path only when the
                                    // user taps the right-hand button, which is labeled with
                                    // R.string.to_pay.
                                    ARouter.getInstance().build("/com/MRechargeActivity").navigation()
                                }
                            })
                    }
                }

                override fun onSuccess(data: BaseResponse<Any>) {
                    // Shows the server's message first and then calls sendPaySuccess; the loader
                    // is left for onComplete to stop.
                    ToastUtils.showCustomToast(data.message)
                    UtilHelper.sendPaySuccess(context)
                }

                override fun onErrors(e: Throwable) {
                    // Failures here only close the loader; no error text or code is passed to
                    // showError.
                    CustomProgressDialog.stopLoading()
                }

                // super.onSubscribe is not called here, but addSubscription registers this request
                // with the presenter's subscriptions like every other request in this class.
                override fun onSubscribe(d: Disposable) {
                    addSubscription(d)
                }
            })
    }


    /**
     * Like longPayOrder it sends the literal 2 as the fourth argument, but the uid comes from
     * SPUtils.uid, cid and price are nullable, and tel, truename and idcard go by name to the
     * matching parameters of longPayOrder.
     */
    fun longPayOrder2(cid: String? = "", type: Int, price: String? = "", tel: String = "", truename: String = "", idcard: String = "") {
        Api.service.longPayOrder(SPUtils.uid, cid, type, 2, price, tel = tel, truename = truename, idcard = idcard)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<LongPayOrderBean>>() {
                override fun onSuccess(data: BaseResponse<LongPayOrderBean>) {
                    // Shares setLongPayOrderData with longPayOrder, so the view handles both order
                    // requests the same way.
                    mRootView?.setLongPayOrderData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * Sends only purpose, kiosk_id and address along with SPUtils.uid to vipV2Wxpay, with no fid
     * or identity fields.
     */
    fun wxPay3(purpose: String, kiosk_id: String, address: String) {
        println("-----wxPay3------")
        Api.service.vipV2Wxpay(SPUtils.uid, purpose, kiosk_id, address)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<WxPayBean>>() {
                override fun onSuccess(data: BaseResponse<WxPayBean>) {
                    // Delivers to the same setWxResultData as wxPay and wxPay2, so one view
                    // handler covers all three WeChat paths.
                    mRootView?.setWxResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * Calls productV2Alipay with SPUtils.uid, purpose, kiosk_id and address.
     */
    fun aliPay3(purpose: String, kiosk_id: String, address: String) {
        println("-----aliPay3------")
        Api.service.productV2Alipay(SPUtils.uid, purpose, kiosk_id, address)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<PayBean>>() {
                override fun onSuccess(data: BaseResponse<PayBean>) {
                    mRootView?.setAliResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    // Failures take the same showError path as the other Alipay calls, with the
                    // code read after handleException runs.
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

}
