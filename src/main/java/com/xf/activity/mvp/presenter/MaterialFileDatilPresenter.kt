/*
 * Drives a material file detail screen. It loads the top section, pages the lower section, sends
 * the collection request, and starts Alipay, WeChat or balance payments, passing each result to
 * the attached view. Every request is composed with SchedulerUtils.ioToMain, and each Disposable
 * is handed to addSubscription from BasePresenter. getDatumInfoTop, getDatumInfoNext and
 * getDatumCollection call checkViewAttached before any work; the three payment methods do not.
 * Failures become either a message plus ExceptionHandle.errorCode for showError, or the raw
 * throwable passed to a view callback made for that request.
 */
package com.xf.activity.mvp.presenter

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.MaterialFileDatilBottomBean
import com.xf.activity.bean.MaterialFileDatilTopBean
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.mvp.contract.MaterialFileDatilContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog

import io.reactivex.disposables.Disposable

class MaterialFileDatilPresenter : BasePresenter<MaterialFileDatilContract.View>(),
    MaterialFileDatilContract.Presenter {

    /**
     * showLoading is paired with dismissLoading on both success and error, so the indicator is
     * cleared whichever way the request ends.
     */
    override fun getDatumInfoTop(id: String, uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service
                .getDatumInfoTop(id,uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<MaterialFileDatilTopBean>>() {
                    override fun onSuccess(data: BaseResponse<MaterialFileDatilTopBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setTopData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        // Kotlin evaluates arguments left to right, so errorCode is read only
                        // after handleException has run on this throwable.
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // super.onSubscribe runs first so BaseObserver keeps its own handling,
                        // then the Disposable is registered with the presenter.
                        addSubscription(d)
                    }
                })
    }

    /**
     * Fetches one page of the lower section. Unlike getDatumInfoTop it shows no loading indicator,
     * so any progress display for paging is left to the view, which gets each page through
     * setNextData.
     */
    override fun getDatumInfoNext(id: String,uid: String,page:Int,number:String) {
        checkViewAttached()
        Api.service
            .getDatumInfoNext(id,uid,page,number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<MaterialFileDatilBottomBean>>() {
                override fun onSuccess(data: BaseResponse<MaterialFileDatilBottomBean>) {
                    mRootView?.setNextData(data)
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
     * A failure goes to setCollectionFail with the raw throwable instead of showError, so the view
     * decides how to report it.
     */
    override fun getDatumCollection(id: String,uid: String,tpye:String) {
        checkViewAttached()
        Api.service
            .getDatumCollection(id,uid,tpye)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.setCollectionDate(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.setCollectionFail(throwable)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
    /**
     * Requests Alipay order data for the stored uid from SPUtils.getUid, the fixed "32" argument
     * and goods_id. Only success is handled here, and the result is passed to setAliResultData.
     */
    fun aliPay(goods_id: String) {
        Api.request(Api.service.vipV2AlipayDatum(SPUtils.getUid(), "32",goods_id), object : BaseShortObserver<BaseResponse<PayBean>>(this@MaterialFileDatilPresenter, false, true) {
            public override fun onSuccessData(t: BaseResponse<PayBean>) {
                mRootView?.setAliResultData(t)
            }
        })
    }
    /**
     * Same flow as aliPay against the WeChat endpoint, delivering a WxPayBean through
     * setWxResultData.
     */
    fun wxPay(goods_id: String) {
        Api.request(Api.service.vipV2WxpayDatum(SPUtils.getUid(), "32",goods_id), object : BaseShortObserver<BaseResponse<WxPayBean>>(this@MaterialFileDatilPresenter, false, true) {
            public override fun onSuccessData(t: BaseResponse<WxPayBean>) {
                mRootView?.setWxResultData(t)
            }
        })
    }
    /**
     * Pays from the account balance. The context drives the success call to
     * UtilHelper.sendPaySuccess and builds the recharge dialog, and an Android dialog generally
     * needs an Activity context.
     */
    fun yePay(context: Context, goods_id: String) {
        Api.service
            .vipV2BalancePayDatum(SPUtils.getUid(), "32",goods_id)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(t: BaseResponse<Any>) {
                    ToastUtils.showCustomToast(t.message)
                    UtilHelper.sendPaySuccess(context)
                }

                override fun onErrors(e: Throwable) {
                    // The progress dialog is stopped here and again in onComplete, covering both
                    // the error path and normal completion.
                    CustomProgressDialog.stopLoading()
                    ToastUtils.showCustomToast(ExceptionHandle.handleException(e))
                }

                override fun onDealOtherResult(response: BaseResponse<Any>) {
                    // The base handling runs first, and the recharge prompt is added only when the
                    // response type matches.
                    super.onDealOtherResult(response)
                    // type "5": balance too low, offer to recharge
                    if (response.type == "5") {
                        DialogHelper.normalDialog(context, context.getString(R.string.tip), context.getString(R.string.user_ye_low_tip), context.getString(R.string.cancel), context.getString(R.string.to_pay),object : DialogHelper.DialogClickListenerRight {
                            // Only the right-hand button, labelled with R.string.to_pay, opens the
                            // recharge route through ARouter.
                            override fun onClickRight() {
                                //跳转充值界面
                                ARouter.getInstance().build("/com/MRechargeActivity").navigation()
                            }
                        })
                    }
                }

                override fun onComplete() {
                    CustomProgressDialog.stopLoading()
                }

                override fun onSubscribe(d: Disposable) {
                    // Here the Disposable is added without calling super.onSubscribe, unlike the
                    // other observers in this class.
                    addSubscription(d)
                }
            })
    }
}
