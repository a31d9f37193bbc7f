/*
 * Drives the VIP purchase screen: it loads a member listing, creates payment orders by Alipay,
 * WeChat, account balance or a recurring subscription, and reads the subscription switch and the
 * user balance. Each method sends one request, tagged with SPUtils.getUid() where the service
 * takes it. The result goes to the attached view through mRootView, so nothing is delivered once
 * the view is gone. Requests go either through Api.request with a BaseShortObserver, or through a
 * BaseObserver subscribed on ioToMain that passes its Disposable to addSubscription.
 */
package com.xf.activity.mvp.presenter

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.UserYeBean
import com.xf.activity.bean.VipTypeIntroduceBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.mvp.contract.VipBuyContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog

import io.reactivex.disposables.Disposable

class VipClassifyBuyPresenter : BasePresenter<VipBuyContract.View<VipTypeIntroduceBean>>()
    , VipBuyContract.Presenter<VipTypeIntroduceBean> {
    /**
     * Shows the loading state before the request. page defaults to 1, and the count argument is
     * sent as the fixed string "5"; the response goes to setResultData.
     */
    fun getVipV2Member(type: String, cid: String, page: Int = 1, liveId: String) {
        mRootView?.showLoading()
        Api.request(Api.service.vipV2Member(type, cid, SPUtils.getUid(), page, "5", liveId), object : BaseShortObserver<BaseResponse<VipTypeIntroduceBean>>(this, true) {
            override fun onSuccessData(t: BaseResponse<VipTypeIntroduceBean>) {
                mRootView?.setResultData(t)
            }
        })
    }

    /**
     * 支付宝支付
     */
    fun aliPay(purpose: String, fid: String, tel: String = "", truename: String = "", idcard: String = "") {
        // Orders without a live room; tel, truename and idcard default to empty strings, so the
        // identity fields are sent empty when the caller has none.
        Api.request(Api.service.vipV2Alipay(SPUtils.getUid(), purpose, fid, tel, truename, idcard), object : BaseShortObserver<BaseResponse<PayBean>>(this, false, true) {
            override fun onSuccessData(t: BaseResponse<PayBean>) {
                mRootView?.setAliResultData(t)
            }
        })
    }

    /**
     * 支付宝支付
     * @liveId:直播间id
     */
    fun aliPay(purpose: String, fid: String, liveId: String, tel: String = "", truename: String = "", idcard: String = "") {
        // Same as the overload above but also forwards liveId to vipV2Alipay, placed before the
        // identity fields.
        Api.request(Api.service.vipV2Alipay(SPUtils.getUid(), purpose, fid, liveId, tel, truename, idcard), object : BaseShortObserver<BaseResponse<PayBean>>(this, false, true) {
            override fun onSuccessData(t: BaseResponse<PayBean>) {
                mRootView?.setAliResultData(t)
            }
        })
    }

    /**
     * 微信支付
     */
    fun wxPay(purpose: String, fid: String, liveId: String, tel: String = "", truename: String = "", idcard: String = "") {
        // The WeChat order result is delivered through setWxResultData instead of the Alipay
        // callback, so the view can tell the two payment channels apart by which callback fires.
        Api.request(Api.service.vipV2Wxpay(SPUtils.getUid(), purpose, fid, liveId, tel, truename, idcard), object : BaseShortObserver<BaseResponse<WxPayBean>>(this, false, true) {
            override fun onSuccessData(t: BaseResponse<WxPayBean>) {
                mRootView?.setWxResultData(t)
            }
        })
    }

    /**
     * 余额支付
     */
    fun yePay(context: Context, purpose: String, fid: String, liveId: String?, tel: String = "", truename: String = "", idcard: String = "") {
        // Balance payment subscribes directly instead of going through Api.request, so it handles
        // success, type-coded failures, errors and completion itself. Unlike the other payment
        // methods, liveId may be null here.
        Api.service.vipV2BalancePay(SPUtils.getUid(), purpose, fid, liveId, tel, truename, idcard)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    ToastUtils.showCustomToast(data.message)
                    // On success the server message is shown, and the payment success is broadcast
                    // with the caller's context through UtilHelper rather than reported via
                    // mRootView.
                    UtilHelper.sendPaySuccess(context)
                }

                override fun onDealOtherResult(data: BaseResponse<Any>) {
                    // The base handling runs first; only type "5" adds the recharge prompt, and
                    // any other type gets just the base behaviour.
                    super.onDealOtherResult(data)
                    // 余额不足，提示去充值
                    if (data.type == "5") {
                        DialogHelper.normalDialog(context, context.getString(R.string.tip), context.getString(R.string.user_ye_low_tip),
                            context.getString(R.string.cancel), context.getString(R.string.to_pay),
                            object : DialogHelper.DialogClickListenerRight {
                                override fun onClickLeft() {
                                    super.onClickLeft()
                                }

                                override fun onClickRight() {
                                    // The right button opens the recharge screen by its ARouter
                                    // path; the left button keeps only the default behaviour.
                                    ARouter.getInstance().build("/com/MRechargeActivity").navigation()
                                }
                            })
                    }
                }

                // Error and completion both stop the progress dialog, because an RxJava stream
                // ends with exactly one of the two.
                override fun onErrors(e: Throwable) {
                    CustomProgressDialog.stopLoading()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The Disposable goes to addSubscription, like those of the other direct
                    // subscriptions here, so this request is held alongside the presenter's other
                    // subscriptions.
                    addSubscription(d)
                }

                override fun onComplete() {
                    CustomProgressDialog.stopLoading()
                }
            })
    }

    /**
     * 获取订阅开关
     */
    fun getLongSwitch() {
        Api.service.longPaySwitch()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<LongPaySwitch>>() {
                override fun onSuccess(data: BaseResponse<LongPaySwitch>) {
                    mRootView?.setLongPaySwitch(data)
                }

                // Errors are ignored, so the view keeps whatever switch state it had when this
                // request fails.
                override fun onErrors(throwable: Throwable) {
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * 获取用户余额
     */
    fun getUserYe() {
        Api.service.vipV2UserYe(SPUtils.getUid())
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<UserYeBean>?>() {
                override fun onSuccess(data: BaseResponse<UserYeBean>?) {
                    mRootView?.showPayLayout(data!!.data.userYe)
                }

                override fun onErrors(throwable: Throwable) {
                    // On failure the view receives null instead of a balance, so showPayLayout
                    // must accept a missing balance.
                    mRootView?.showPayLayout(null)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * vip订阅
     */
    fun longPayOrder(cid: String = "", type: Int, price: String = "", tel: String = "",
                  truename: String = "", idcard: String = "") {
        // Both overloads send the fixed value 2 as the fourth argument and pass the identity
        // fields by name; this one sends no liveId.
        Api.request(Api.service.longPayOrder(SPUtils.getUid(), cid, type, 2, price, tel = tel, truename = truename, idcard = idcard), object : BaseShortObserver<BaseResponse<LongPayOrderBean>>(this, false, true) {
            override fun onSuccessData(t: BaseResponse<LongPayOrderBean>) {
                mRootView?.setLongPayOrderData(t)
            }
        })
    }

    /**
     * vip订阅
     */
    fun longPayOrder(cid: String = "", type: Int, price: String = "", tel: String = "",
                  truename: String = "", idcard: String = "", liveId: String = "") {
        // Adds liveId by name, defaulting to an empty string; a call that names liveId can only
        // reach this overload.
        Api.request(Api.service.longPayOrder(SPUtils.getUid(), cid, type, 2, price, liveId = liveId, tel = tel, truename = truename, idcard = idcard), object : BaseShortObserver<BaseResponse<LongPayOrderBean>>(this, false, true) {
            override fun onSuccessData(t: BaseResponse<LongPayOrderBean>) {
                mRootView?.setLongPayOrderData(t)
            }
        })
    }
}
