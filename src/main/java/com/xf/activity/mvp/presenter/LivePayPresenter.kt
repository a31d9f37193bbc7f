/*
 * Handles paying for a live item: checking an invitation code, buying with that code, or paying
 * through WeChat Pay, Alipay or account balance. The code check, the code purchase and the two
 * third-party payments go through Api.request with BaseShortObserver, and their results go to
 * mRootView setters. The balance route subscribes directly and handles the progress dialog and its
 * follow-up itself. The three payment methods repeat LiveDetailPresenter's, with the same
 * arguments and view callbacks.
 */
package com.xf.activity.mvp.presenter

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.InvaitationCode
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.mvp.contract.LivePayContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog

import io.reactivex.disposables.Disposable

class LivePayPresenter : BasePresenter<LivePayContract.View>(), LivePayContract.Presenter {
    /**
     * Checks the code against the live id without sending the user id, and gives the
     * InvaitationCode response to setCheckInvaitation.
     */
    override fun checkInvaitation(id: String, invaitation: String) {
        Api.request(Api.getService().liveCheckCode(id, invaitation),
                object : BaseShortObserver<BaseResponse<InvaitationCode>>(this,true) {
                    override fun onSuccessData(t: BaseResponse<InvaitationCode>) {
                        mRootView?.setCheckInvaitation(t)
                    }
                })
    }

    /**
     * Unlike checkInvaitation, this shows loading first and puts the current user id between the
     * id and the code. The untyped response goes to setCodeBuylive.
     */
    override fun CodeBuylive(id: String, invaitation: String) {
        mRootView?.showLoading()
        Api.request(Api.getService().CodeBuylive(id,SPUtils.getUid(),invaitation),
                object : BaseShortObserver<BaseResponse<Any>>(this,true) {
                    override fun onSuccessData(data: BaseResponse<Any>) {
                        mRootView?.setCodeBuylive(data)
                    }

                })
    }

    /**
     * Sends the user id, the fixed "23", fid and liveId, and passes the result to setWxResultData
     * without a showLoading call beforehand.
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
     * Alipay counterpart of wxPay, where cid fills the slot that holds liveId in wxPay.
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
     * Balance payment with its own observer: onComplete and onErrors both stop the progress
     * dialog. On success it shows the server message as a toast and calls
     * UtilHelper.sendPaySuccess with the given context.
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
                        // After the base handling, a type of "5" opens a dialog whose right button
                        // routes to "/com/MRechargeActivity". No handler is given for the left
                        // button.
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

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(data: BaseResponse<Any>) {
                        ToastUtils.showCustomToast(data.message)
                        UtilHelper.sendPaySuccess(context)
                    }

                    override fun onErrors(e: Throwable) {
                        CustomProgressDialog.stopLoading()
                    }
                })
    }
}
