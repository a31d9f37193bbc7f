/*
 * Loads a live item's detail for the detail screen and starts its purchase through Alipay, WeChat
 * Pay, account balance or a long-term order. It also makes two lookups, a switch state and the
 * user's balance, whose results go to the view. Most results go straight to matching setters on
 * mRootView, and each call is null-safe, so a detached view gets nothing. Requests sent through
 * Api.request use a BaseShortObserver built with this presenter. The other requests subscribe
 * directly with ioToMain scheduling and register their Disposable with the presenter by hand.
 */
package com.xf.activity.mvp.presenter

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.LiveDescData
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.UserYeBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.mvp.contract.LiveDetailContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog

import io.reactivex.disposables.Disposable

/**
 * 直播详情
 */
class LiveDetailPresenter : BasePresenter<LiveDetailContract.View>(), LiveDetailContract.Presenter {
    /**
     * Shows loading before the request, and on success hands the whole response, not just its
     * data, to setDetailResultData.
     */
    fun getDetailData(liveId: String) {
        mRootView?.showLoading()
        Api.request(Api.getService().liveInfo(SPUtils.getUid(), liveId),
                object : BaseShortObserver<BaseResponse<LiveDescData>>(this, true) {
                    override fun onSuccessData(t: BaseResponse<LiveDescData>) {
                        mRootView?.setDetailResultData(t)
                    }

                })
    }

    /**
     * Sends the user id read from SPUtils, the same fixed "23" argument as wxPay and yePay, then
     * fid and cid. No showLoading call precedes it, and the full PayBean response goes to
     * setAliResultData.
     */
    fun aliPay(fid: String, cid: String) {
        Api.request(Api.getService().vipV2AlipayLive(SPUtils.getUid(), "23", fid, cid),
                object : BaseShortObserver<BaseResponse<PayBean>>(this, dismissLoading = false, errorOnlyToast = true) {
                    override fun onSuccessData(t: BaseResponse<PayBean>) {
                        mRootView?.setAliResultData(t)
                    }

                })
    }

    /**
     * Same shape as aliPay, but the last argument is the live id, and the WxPayBean response goes
     * to setWxResultData.
     */
    fun wxPay(fid: String, liveId: String) {
        Api.request(Api.getService().vipV2WxpayLive(SPUtils.getUid(), "23", fid, liveId),
                object : BaseShortObserver<BaseResponse<WxPayBean>>(this, dismissLoading = false, errorOnlyToast = true) {
                    override fun onSuccessData(t: BaseResponse<WxPayBean>) {
                        mRootView?.setWxResultData(t)
                    }

                })
    }

    /**
     * Pays from the account balance without Api.request, so this observer handles loading and
     * errors itself. The progress dialog is stopped both on completion and on error.
     */
    fun yePay(context: Context, fid: String, liveId: String?) {
        Api.getService().vipV2BalancePayLive(SPUtils.getUid(), "23", fid, liveId)
                .compose(SchedulerUtils.ioToMain<BaseResponse<Any>>())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onComplete() {
                        CustomProgressDialog.stopLoading()
                    }

                    override fun onDealOtherResult(data: BaseResponse<Any>) {
                        super.onDealOtherResult(data)
                        // After the base handling, a response whose type is "5" also opens a
                        // two-button dialog. Only the right button has an action: it routes to
                        // "/com/MRechargeActivity" through ARouter.
                        if (data.type == "5") {
                            DialogHelper.normalDialog(context, context.getString(R.string.tip), context.getString(R.string.user_ye_low_tip),
                                    context.getString(R.string.cancel), context.getString(R.string.to_pay),
                                    object : DialogHelper.DialogClickListenerRight {
                                        override fun onClickRight() {
                                            ARouter.getInstance().build("/com/MRechargeActivity").navigation()
                                        }
                                    })
                        }
                    }

                    // This registers the Disposable with the presenter and does not call super,
                    // so the base onSubscribe logic does not run for this call.
                    override fun onSubscribe(d: Disposable) {
                        this@LiveDetailPresenter.addSubscription(d)
                    }

                    // Shows the server message as a toast, then calls UtilHelper.sendPaySuccess
                    // with the context passed into yePay.
                    override fun onSuccess(data: BaseResponse<Any>) {
                        ToastUtils.showCustomToast(data.message)
                        UtilHelper.sendPaySuccess(context)
                    }

                    override fun onErrors(e: Throwable) {
                        CustomProgressDialog.stopLoading()
                    }
                })
    }

    //获取长期会员切换开关状态
    fun getLongSwitch() {
        // Sends no user id, and the empty onErrors means the view is only told about a successful
        // result.
        Api.getService().longPaySwitch()
                .compose(SchedulerUtils.ioToMain<BaseResponse<LongPaySwitch>>())
                .subscribe(object : BaseObserver<BaseResponse<LongPaySwitch>>() {
                    override fun onSuccess(data: BaseResponse<LongPaySwitch>) {
                        mRootView?.setLongPaySwitch(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Unlike yePay, the base onSubscribe runs before the presenter registers
                        // the Disposable.
                        super.onSubscribe(d)
                        this@LiveDetailPresenter.addSubscription(d)
                    }
                })
    }

    //获取余额信息
    fun getUserYe() {
        // The view gets showPayLayout in both outcomes: the userYe value on success, or null on
        // error.
        Api.getService().vipV2UserYe(SPUtils.getUid())
                .compose(SchedulerUtils.ioToMain<BaseResponse<UserYeBean>>())
                .subscribe(object : BaseObserver<BaseResponse<UserYeBean>?>() {
                    override fun onSuccess(data: BaseResponse<UserYeBean>?) {
                        mRootView?.showPayLayout(data!!.data.userYe)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.showPayLayout(null)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        this@LiveDetailPresenter.addSubscription(d)
                    }
                })
    }

    //获取长期会员支付信息
    fun longPayOrder(goodsId: String) {
        // Sends the user id, the fixed arguments 10 and 2, and the goods id, using the same
        // observer flags as aliPay. The order response goes to setLongPayOrderData.
        Api.request(Api.getService().longPayOrderLive(SPUtils.getUid(), 10, 2, goodsId),
                object : BaseShortObserver<BaseResponse<LongPayOrderBean>>(this, dismissLoading = false, errorOnlyToast = true) {
                    override fun onSuccessData(t: BaseResponse<LongPayOrderBean>) {
                        mRootView?.setLongPayOrderData(t)
                    }
                })
    }

}
