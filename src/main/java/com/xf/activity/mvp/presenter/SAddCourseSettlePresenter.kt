/*
 * Handles checkout for a company's course purchase and the lookups around it. aliPay, wxPay and
 * yePay each pay for the same cids string with a different fixed code; longPayOrder, getLongSwitch
 * and getUserYe load related order, switch and balance data. aliPay, wxPay and longPayOrder go
 * through Api.request with a BaseShortObserver and pass the whole response to the view. The other
 * three subscribe directly with a BaseObserver after SchedulerUtils.ioToMain(). yePay reports only
 * through the Context it is given: it shows toasts and dialogs, sends the pay-success broadcast
 * and stops the shared CustomProgressDialog. Every view call goes through mRootView?., so a result
 * that arrives after the view is gone is ignored.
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
import com.xf.activity.bean.WxPayBean
import com.xf.activity.mvp.contract.SAddCourseSettleContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ApiException
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog

import io.reactivex.disposables.Disposable

class SAddCourseSettlePresenter : BasePresenter<SAddCourseSettleContract.View>(), SAddCourseSettleContract.Presenter {


    /**
     * Logs cids, then requests companyPayAli with the stored user id and the fixed code "1". The
     * unchanged response goes to setAliResultData.
     */
    fun aliPay(cids: String) {
        LogUtil.i("aliPay", cids)
        Api.request(Api.service.companyPayAli(SPUtils.getUid(), "1", cids), object : BaseShortObserver<BaseResponse<PayBean>>(this, false, true) {
            override fun onSuccessData(data: BaseResponse<PayBean>) {
                mRootView?.setAliResultData(data)
            }

        })
    }

    /**
     * Follows the same flow as aliPay, but with code "2", a WxPayBean result and setWxResultData.
     * The ids are not logged here.
     */
    fun wxPay(cids: String) {
        Api.request(Api.service.companyPayWx(SPUtils.getUid(), "2", cids), object : BaseShortObserver<BaseResponse<WxPayBean>>(this, false, true) {
            override fun onSuccessData(data: BaseResponse<WxPayBean>) {
                mRootView?.setWxResultData(data)
            }

        })
    }

    /**
     * Pays from the account balance with code "3". The context is required because this path never
     * goes through mRootView: every message, dialog and broadcast is raised against the context.
     */
    fun yePay(context:Context,cids: String) {
        Api.service.companyPayYue(SPUtils.getUid(), "3", cids).compose(SchedulerUtils.ioToMain())
            .subscribe(( object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    // On success, the server's own message is shown, then
                    // UtilHelper.sendPaySuccess is called with the same context.
                    ToastUtils.showCustomToast(data.message)
                    UtilHelper.sendPaySuccess(context)
                }

                // After the base handling runs, types "5" and "4" open a confirm dialog whose
                // right button leads to recharging. Any other type gets only the base handling.
                override fun onDealOtherResult(data: BaseResponse<Any>) {
                    super.onDealOtherResult(data)
                    println("-------onDealOtherResult-----")
                    if (data.type == "5" || data.type == "4") {
                        //余额不足
                        DialogHelper.normalDialog(context, context.getString(R.string.tip), context.getString(R.string.user_ye_low_tip), context.getString(R.string.cancel), context.getString(R.string.to_pay), object : DialogHelper.DialogClickListenerRight {
                            // Only the right button has a listener. The route string must match
                            // the path registered for the recharge activity.
                            override fun onClickRight() {
                                ARouter.getInstance().build("/com/MRechargeActivity").navigation()
                            }
                        })
                    }
                }

                // The loading dialog is closed first. After that, only an ApiException whose type
                // is "6" shows a failure toast; other errors show nothing here.
                override fun onErrors(throwable: Throwable) {
                    CustomProgressDialog.stopLoading()
                    if (throwable is ApiException) {
                        if (throwable.type == "6") {
                            ToastUtils.showCustomToast("支付失败")
                        }
                    }

                }


                // Loading is also stopped on completion, so the dialog closes whether the stream
                // ends in onErrors or in onComplete.
                override fun onComplete() {
                    CustomProgressDialog.stopLoading()
                }

                override fun onSubscribe(d: Disposable) {

                }
            }))

    }

    /**
     * Creates a long-pay order for goodsId with the fixed arguments 10 and 2, then hands the
     * response to setLongPayOrderData.
     */
    fun longPayOrder(goodsId: String) {
        Api.request(Api.service.longPayOrderLive(SPUtils.getUid(),10,2,goodsId), object : BaseShortObserver<BaseResponse<LongPayOrderBean>>(this, false, true) {
            override fun onSuccessData(data: BaseResponse<LongPayOrderBean>) {
                mRootView?.setLongPayOrderData(data)
            }
        })
    }

    /**
     * The switch request sends no user id. A success goes to setLongPaySwitch; an error leaves the
     * view untouched, so it keeps its current state.
     */
    fun getLongSwitch() {
        Api.service.longPaySwitch().compose(SchedulerUtils.ioToMain()).subscribe(object :BaseObserver<BaseResponse<LongPaySwitch>>(){
            override fun onSuccess(data: BaseResponse<LongPaySwitch>) {
                mRootView?.setLongPaySwitch(data)
            }

            override fun onErrors(throwable: Throwable) {

            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
            }

        })

    }

    /**
     * Loads the user's balance and passes data.userYe to showPayLayout. On error, showPayLayout
     * receives null, so the view has to accept null there.
     */
    fun getUserYe() {
        Api.service.vipV2UserYe(SPUtils.getUid()).compose(SchedulerUtils.ioToMain()).subscribe(
            object : BaseObserver<BaseResponse<UserYeBean>?>(){
                override fun onSuccess(data: BaseResponse<UserYeBean>?) {
                    mRootView?.showPayLayout(data!!.data.userYe)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.showPayLayout(null)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            }
        )
    }
}
