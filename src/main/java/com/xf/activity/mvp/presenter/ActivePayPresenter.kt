/*
 * Starts payment of an activity order by balance, WeChat, Alipay or a long-pay order, and fetches
 * the long-pay switch. Each method fires one Retrofit request on SchedulerUtils.ioToMain, and each
 * registers its Disposable via addSubscription; none calls checkViewAttached. WeChat, Alipay,
 * long-pay and switch results go to the view through the nullable mRootView. The balance payment
 * instead acts directly on the passed Context with a toast, UtilHelper.sendPaySuccess and a
 * dialog. Errors are toasted by the WeChat, Alipay and long-pay calls, only stop the progress
 * dialog for balance, and are ignored for the switch.
 */
package com.xf.activity.mvp.presenter

import android.app.Activity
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
import com.xf.activity.bean.event.ActivePayFailEvent
import com.xf.activity.mvp.contract.ActivePayContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.ui.active.ActiveOrderInfoActivity
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class ActivePayPresenter : BasePresenter<ActivePayContract.View>(), ActivePayContract.Presenter {

    //余额支付
    fun yePay(context: Context, oid: String?, applyStr: String?, hotel: Boolean?, liveId: String) {
        // The hotel flag maps to "1" only when it is true; both false and null send "0". For
        // example hotel = null yields "0", and every payment method below repeats the same
        // mapping.
        Api.service
            .vipV2BalancePayActive(
                SPUtils.uid,
                "6",
                oid,
                applyStr,
                if (hotel == true) "1" else "0",
                liveId
            )
            .compose(SchedulerUtils.ioToMain()) //线程调度
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {

                // CustomProgressDialog is stopped here and in onErrors only; onSuccess does not
                // stop it.
                override fun onComplete() {
                    CustomProgressDialog.stopLoading()
                }

                override fun onErrors(throwable: Throwable) {
                    CustomProgressDialog.stopLoading()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
                override fun onSuccess(data: BaseResponse<Any>) {
                    ToastUtils.showCustomToast(data.message)
                    UtilHelper.sendPaySuccess(context)
                }

                //同意处理，其他情况下，具体业务
                override fun onDealOtherResult(data: BaseResponse<Any>) {
                    // The base handling runs first, and the balance dialog below is added on top
                    // of it only for type "5"; any other type gets only the base handling.
                    super.onDealOtherResult(data)
                    // type "5": balance too low
                    if (data.type == "5") {
                        DialogHelper.normalDialog(context, context.getString(R.string.tip),
                            context.getString(R.string.user_ye_low_tip), context.getString(R.string.cancel),
                            context.getString(R.string.to_pay), object : DialogHelper.DialogClickListener {
                                override fun onClickLeft() {
                                    // The cast requires context to be an Activity;
                                    // ActivePayFailEvent(true) is posted only when that activity
                                    // is an ActiveOrderInfoActivity, so cancelling from any other
                                    // screen posts nothing.
                                    if ((context as Activity) is ActiveOrderInfoActivity) {
                                        EventBus.getDefault().post(ActivePayFailEvent(true))
                                    }
                                }

                                override fun onClickRight() {
                                    //跳转到充值页面
                                    ARouter.getInstance().build("/com/MRechargeActivity").navigation()
                                }

                            })
                    }
                }
            })

    }

    //微信
    fun wxPay(oid: String?, applyStr: String?, hotel: Boolean?, liveId: String) {
        Api.service
            .vipV2WxpayActive(
                SPUtils.uid,
                "6",
                oid,
                applyStr,
                if (hotel == true) "1" else "0",
                liveId
            )
            .compose(SchedulerUtils.ioToMain()) //线程调度
            .subscribe(object : BaseObserver<BaseResponse<WxPayBean>>() {
                override fun onSuccess(data: BaseResponse<WxPayBean>) {
                    // The whole WxPayBean response goes to the view; failures never reach the
                    // view, only a toast with the handled message.
                    mRootView?.setWxResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    ToastUtils.showCustomToast(ExceptionHandle.handleException(throwable))
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    //ali
    fun aliPay(oid: String?, applyStr: String?, hotel: Boolean?, liveId: String) {
        // Mirrors wxPay, except that the payload is a PayBean and delivery uses setAliResultData.
        Api.service
            .vipV2AlipayActive(
                SPUtils.uid,
                "6",
                oid,
                applyStr,
                if (hotel == true) "1" else "0",
                liveId
            )
            .compose(SchedulerUtils.ioToMain()) //线程调度
            .subscribe(object : BaseObserver<BaseResponse<PayBean>>() {
                override fun onSuccess(data: BaseResponse<PayBean>) {
                    mRootView?.setAliResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    ToastUtils.showCustomToast(ExceptionHandle.handleException(throwable))
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    fun longPayOrder(oid: String?, applyStr: String?, hotel: Boolean?, liveId: String) {
        // isNullOrBlank stops the call for null, "" or whitespace-only ids such as "  ", so no
        // request is made and the view hears nothing.
        if (oid.isNullOrBlank()) {
            return
        }
        // Unlike the other payment calls, the two leading codes here are Ints rather than the "6"
        // string, and they are passed as given.
        Api.service
            .longPayOrderActive(
                SPUtils.uid,
                9,
                2,
                oid,
                applyStr,
                if (hotel == true) "1" else "0",
                liveId
            )
            .compose(SchedulerUtils.ioToMain()) //线程调度
            .subscribe(object : BaseObserver<BaseResponse<LongPayOrderBean>>() {
                override fun onSuccess(data: BaseResponse<LongPayOrderBean>) {
                    mRootView?.setLongPayOrderData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    ToastUtils.showCustomToast(ExceptionHandle.handleException(throwable))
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
                override fun onSuccess(data: BaseResponse<LongPaySwitch>) {
                    mRootView?.setLongPaySwitch(data)
                }

                // Errors are swallowed: the view gets no call and no toast, so it is never told
                // the switch request failed.
                override fun onErrors(throwable: Throwable) {
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
