/*
 * Shows an order page for opening an active VIP, lets the user pick one of four payment methods,
 * and starts the chosen payment. Construction creates and attaches the presenter and builds a
 * success receiver. initUI registers that receiver and wires the confirm button, which asks the
 * presenter for an order according to payType, while startRequest loads the VIP details, the
 * long-pay switch and the wallet balance. The presenter answers through the set*Data callbacks,
 * which fill the page or launch the matching payment SDK. A PAY_SUCCRESS broadcast closes this
 * page and the info page, and onDestroy unregisters the receiver.
 */
package com.xf.activity.ui.vip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.ccb.ccbnetpay.message.CcbPayResultListener
import com.ccb.ccbnetpay.platform.CcbPayPlatform
import com.ccb.ccbnetpay.platform.Platform
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xf.activity.R
import com.xf.activity.alipay.AlipayUtils
import com.xf.activity.api.Api
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.MineWalletBean
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.VipTypeIntroduceBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.bean.event.FinishActivityEvent
import com.xf.activity.mvp.contract.VipBuyContract
import com.xf.activity.mvp.presenter.VipClassifyBuyPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class ActiveVipOpenOrderActivity : BaseShortActivity<VipClassifyBuyPresenter>(),
    VipBuyContract.View<VipTypeIntroduceBean> {
    @JvmField
    @Autowired(name = "card")
    var card = ""

    @JvmField
    @Autowired(name = "name")
    var name = ""

    @JvmField
    @Autowired(name = "tel")
    var tel = ""
    /**
     * Empty unless the launching intent carries "liveId". An empty value makes the Alipay button
     * use the overload without a live id, while the other methods pass it through unchanged.
     */
    private var liveId = ""
    /**
     * Changed only by click(). The confirm button switches on exactly these four strings and does
     * nothing for any other value.
     */
    private var payType = "ali_pay"
    /**
     * Sent only with a long_pay order. It stays "998" until setResultData stores the server price,
     * and falls back to "998" if that price is null.
     */
    private var price = "998"
    /**
     * Receives the result of the platform payment started in setLongPayOrderData.
     */
    var longPayListener: CcbPayResultListener =
        object : CcbPayResultListener() {
            override fun onSuccess(result: Map<String, String>?) {
                // A null map, or a SUCCESS value other than "Y", shows the failure toast; a null
                // map then does nothing more.
                if (result?.get("SUCCESS") != "Y") {
                    ToastUtils.showCustomToast("支付失败")
                }
                if (result != null) {
                    // Only the entry with key SUCCESS and value Y triggers the success helper and
                    // toast, so for example {SUCCESS=Y, ORDERID=x} yields one success and every
                    // other entry is ignored.
                    for ((key, value) in result) {
                        if (key == "SUCCESS") {
                            if (value == "Y") {
                                UtilHelper.sendPaySuccess(mActivity!!)
                                ToastUtils.showCustomToast("支付成功")
                            }
                        }
                    }
                }
            }

            override fun onFailed(msg: String?) {
                // Null or blank messages are dropped without a toast.
                if (!msg.isNullOrBlank()) {
                    ToastUtils.showCustomToast(msg)
                }
            }
        }

    fun getLiveId(): String {
        return liveId
    }

    fun setLiveId(liveId: String) {
        this.liveId = liveId
    }

    /**
     * Runs at construction, before initUI, so the presenter exists and is attached to this view
     * before any click or request uses it.
     */
    init {
        mPresenter = VipClassifyBuyPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        if (intent.hasExtra("liveId")) {
            // If the extra exists but is not a string, getStringExtra gives null and toString()
            // stores the text "null", which is not treated as empty below.
            liveId = intent.getStringExtra("liveId").toString()
            println("   -   " + liveId + "   -   ")
        }
        // Registered here and unregistered in onDestroy; the receiver object itself is built by
        // the second init block.
        addReceiver()
        initDefaultTitle(getString(R.string.order_detail), R.color.white,
            true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        findViewById<TextView>(R.id.tv_sure_open_active_vip).setOnClickListener {
            // Each branch only asks the presenter for an order; the payment SDK is launched later
            // from the matching set*Data callback.
            when (payType) {
                "ali_pay" -> {
                    //支付逻辑
                    if (liveId == "") {
                        // An empty liveId selects the aliPay overload that takes no live id.
                        mPresenter?.aliPay("21", "", tel, name, card)
                    } else {
                        println("  ---     " + liveId)
                        mPresenter?.aliPay("21", "", liveId, tel, name, card)
                    }
                }
                "wx_pay" -> {
                    mPresenter?.wxPay("21", "", liveId, tel, name, card)
                }
                "long_pay" -> {
                    // Unlike the other methods, this one sends the stored price, and its order
                    // comes back through setLongPayOrderData.
                    mPresenter?.longPayOrder("", 8, price, tel, name, card, liveId)
                }
                "yue_pay" -> {
                    // Only the balance method shows a loading dialog before calling the presenter.
                    CustomProgressDialog.showLoading(mActivity, "正在支付。。。")
                    mPresenter?.yePay(mActivity!!, "21", "", liveId, tel, name, card)
                }
            }
        }
        // Both this toolbar button and the hardware back key go through backTip.
        findViewById<ImageView>(R.id.back_button)
            .setOnClickListener { backTip() }
    }

    /**
     * 按下跟随手机自带的返回键一致
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean { //按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backTip()
            // Returning true consumes the back key so the default finish does not run; every other
            // key goes to the superclass.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Asks before leaving. Only the dialog's cancel() callback finishes the activity, and
     * confirm() keeps the user on this page.
     */
    private fun backTip() {
        UtilHelper.finishDialog(this, getString(R.string.tip),
            getString(R.string.sure_cancel_pay_tip),
            getString(R.string.sure), getString(R.string.cancel),
            object : UtilHelper.DialogClickListener2 {
                override fun confirm() {}
                override fun cancel() {
                    finish()
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_active_vip_pay_info
    }

    /**
     * Starts three independent requests: the VIP details for setResultData, the long-pay switch
     * for setLongPaySwitch, and the wallet balance below. Their responses can arrive in any order.
     */
    override fun startRequest() {
        println("活动vip    $liveId")
        mPresenter?.getVipV2Member("4", "", page, liveId)
        mPresenter?.getLongSwitch()
        Api.getService()
            .getWallet(SPUtils.getUid())
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object :
                BaseObserver<BaseResponse<MineWalletBean>>() {
                override fun onSuccess(data: BaseResponse<MineWalletBean>) {
                    showPayLayout(data.data.userYe)
                }

                // A failed wallet request falls back to the label without a balance.
                override fun onErrors(throwable: Throwable) {
                    showPayLayout("")
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            })
    }

    override fun click(v: View) {
        // All four rows are reset to the unselected icon first, so after the branch below exactly
        // the tapped row shows pay_select_icon. For example, tapping the balance row sets payType
        // to yue_pay and highlights only that row. A click on any other view clears every
        // highlight but leaves payType unchanged.
        findViewById<TextView>(R.id.tv_wx_pay)
            .setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.mipmap.icon_me_wx),
                null, resources.getDrawable(R.mipmap.pay_default_icon), null
            )
        findViewById<TextView>(R.id.tv_ali_pay)
            .setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.mipmap.icon_me_alipay),
                null, resources.getDrawable(R.mipmap.pay_default_icon), null
            )
        findViewById<TextView>(R.id.tv_yue_pay)
            .setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.mipmap.icon_balance),
                null, resources.getDrawable(R.mipmap.pay_default_icon), null
            )
        findViewById<TextView>(R.id.tv_long_pay)
            .setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.mipmap.icon_lzf),
                null, resources.getDrawable(R.mipmap.pay_default_icon), null
            )
        when (v.id) {
            R.id.tv_wx_pay -> {
                payType = "wx_pay"
                findViewById<TextView>(R.id.tv_wx_pay)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        resources.getDrawable(R.mipmap.icon_me_wx),
                        null, resources.getDrawable(R.mipmap.pay_select_icon), null
                    )
            }
            R.id.tv_ali_pay -> {
                payType = "ali_pay"
                findViewById<TextView>(R.id.tv_ali_pay)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        resources.getDrawable(R.mipmap.icon_me_alipay),
                        null, resources.getDrawable(R.mipmap.pay_select_icon), null
                    )
            }
            R.id.tv_yue_pay -> {
                payType = "yue_pay"
                findViewById<TextView>(R.id.tv_yue_pay)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        resources.getDrawable(R.mipmap.icon_balance),
                        null, resources.getDrawable(R.mipmap.pay_select_icon), null
                    )
            }
            R.id.tv_long_pay -> {
                payType = "long_pay"
                findViewById<TextView>(R.id.tv_long_pay)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        resources.getDrawable(R.mipmap.icon_lzf),
                        null, resources.getDrawable(R.mipmap.pay_select_icon), null
                    )
            }
        }
    }

    /**
     * Unpacks the server-built Alipay order and hands it to AlipayUtils, using the payment
     * listener of the hosting BaseActivity; the cast fails if mActivity is not one.
     */
    override fun setAliResultData(data: BaseResponse<PayBean>) {
        val productName = data.data.productName
        val productDescription = data.data.productDescription
        val amount = data.data.amount
        val tradeNo = data.data.tradeNo
        val notifyUrl = data.data.notifyUrl
        val partnerId = data.data.partnerId
        val seller = data.data.seller
        val privateKey = data.data.privateKey
        val appid = data.data.appid
        val `str` = data.data.str
        LogUtil.json("Dev", data.data.toString())
        val alipayUtils = AlipayUtils(mActivity)
        // privateKey is passed before seller and partnerId, so the argument order must follow the
        // parameters of AlipayUtils.pay rather than the extraction order above.
        alipayUtils.pay(productName, productDescription, amount, tradeNo, notifyUrl, privateKey,
            seller,
            partnerId, `str`, (mActivity as BaseActivity<*>?)!!.payListener)
    }

    /**
     * Fills the banner, price and confirm button from the VIP details, and keeps the price for a
     * later long_pay order.
     */
    override fun setResultData(data: BaseResponse<VipTypeIntroduceBean>) {
        ViewUtils.setImageLoadUrlNoDefault(findViewById(R.id.iv_vip_banner),
            data.data.vip?.image)
        ViewUtils.setPriceText(findViewById(R.id.tv_active_vip_price),
            data.data.vip?.money)
        price = data.data.vip?.money ?: "998"
        val expireTime = data.data.vip?.expire_time
        // Without an expiry date the button shows only btn_text; otherwise the expiry is drawn at
        // 12sp with btn_text on the next line.
        if (expireTime.isNullOrBlank()) {
            TvUtils.create()
                .addSsb(data.data.vip?.btn_text)
                .showIn(findViewById(R.id.tv_sure_open_active_vip))
        } else {
            TvUtils.create()
                .addSsbSize(data.data.vip?.expire_time, UtilHelper.customViewSP(12f))
                .addSsb("\n" + data.data.vip?.btn_text)
                .showIn(findViewById(R.id.tv_sure_open_active_vip))
        }
    }

    /**
     * The response's openId serves as the app id both for registering and for the request. Every
     * PayReq field is copied straight from the response, with timeStamp turned into text.
     */
    override fun setWxResultData(data: BaseResponse<WxPayBean>) {
        val msgApi = WXAPIFactory.createWXAPI(mActivity, data.data.openId, true)
        msgApi?.registerApp(data.data.openId)
        val payRequest = PayReq()
        payRequest.appId = data.data.openId
        payRequest.partnerId = data.data.partnerId
        payRequest.prepayId = data.data.prepayId
        payRequest.nonceStr = data.data.nonceStr
        payRequest.timeStamp = data.data.timeStamp.toString()
        payRequest.packageValue = data.data.packageData
        payRequest.sign = data.data.sign
        msgApi?.sendReq(payRequest)
    }

    override fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>) {
        // The platform pays with the server's order string, may use the app or a web page, and
        // reports to longPayListener.
        val ccbPayPlatform: Platform = CcbPayPlatform.Builder()
            .setActivity(mActivity)
            .setListener(longPayListener)
            .setParams(data.data.orderStr)
            .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY)
            .build()
        ccbPayPlatform.pay()
    }

    override fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?) {
        // The long-pay row and its divider are shown only when switch equals "1"; a null response
        // or any other value hides them.
        if (null != data && data.data.switch == "1") {
            ViewUtils.visibility(true, findViewById(R.id.tv_long_pay),
                findViewById(R.id.view_line_5))
        } else {
            ViewUtils.visibility(false, findViewById(R.id.tv_long_pay),
                findViewById(R.id.view_line_5))
        }
    }

    /**
     * For example, a userYe of "12.50" gives "余额支付 (￥12.50)", while null or blank keeps the plain
     * label.
     */
    override fun showPayLayout(userYe: String?) {
        if (!userYe.isNullOrBlank()) {
            ViewUtils.setText(findViewById<TextView>(R.id.tv_yue_pay), "余额支付 (￥$userYe)")
        } else {
            ViewUtils.setText(findViewById<TextView>(R.id.tv_yue_pay), "余额支付")
        }
    }

    /**
     * Must stay declared above the init block that assigns it, because initializers run top to
     * bottom and a later null initializer would erase the receiver.
     */
    private var mReceiver: BroadcastReceiver? = null

    private fun addReceiver() {
        val filter = IntentFilter()
        filter.addAction("PAY_SUCCRESS")
        mActivity?.registerReceiver(mReceiver, filter)
    }

    init {
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // On the PAY_SUCCRESS broadcast, tells the info screen to close through EventBus
                // and then closes this one.
                if ("PAY_SUCCRESS" == intent.action) {
                    EventBus.getDefault()
                        .post(FinishActivityEvent(ActiveVipOpenInfoActivity::class.java.simpleName))
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        // Matches the registration in addReceiver, which was also made through mActivity.
        if (mReceiver != null) {
            mActivity?.unregisterReceiver(mReceiver)
        }
        super.onDestroy()
    }
}
