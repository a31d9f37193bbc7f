/*
 * Shows an activity order's summary, lets the user pick one of four payment methods and starts the
 * chosen payment through ActivePayPresenter. initUI reads the order bundle and the attendee JSON
 * from the intent, fills the views, and wires the hotel switch and the pay button; startRequest
 * then loads the long-pay switch and the wallet balance. The presenter answers through the
 * set*Data callbacks, which hand the order to the Alipay, WeChat or CcbPayPlatform SDK. A
 * "PAY_SUCCRESS" broadcast opens the success page, while an ActivePayFailEvent on the EventBus
 * opens the fail page; either way this screen then finishes.
 */
package com.xf.activity.ui.active

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.ccb.ccbnetpay.message.CcbPayResultListener
import com.ccb.ccbnetpay.platform.CcbPayPlatform
import com.ccb.ccbnetpay.platform.Platform
import com.google.gson.Gson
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
import com.xf.activity.bean.ReportUser
import com.xf.activity.bean.WxPayBean
import com.xf.activity.bean.event.ActiveNewDetailRefreshEvent
import com.xf.activity.bean.event.ActivePayFailEvent
import com.xf.activity.bean.event.FinishActivityEvent
import com.xf.activity.bean.event.SendYueEvent
import com.xf.activity.mvp.contract.ActivePayContract
import com.xf.activity.mvp.presenter.ActivePayPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.ui.mine.MRechargeActivity
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_active_order_info.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

class ActiveOrderInfoActivity : BaseShortActivity<ActivePayPresenter>(
    ), ActivePayContract.View {

    /**
     * Order details passed in under the "bd" extra. initUI reads them for display and for the
     * "oid" sent with each payment, and they are forwarded unchanged to the success and fail
     * pages.
     */
    private var bundle: Bundle? = null
    /**
     * Set in setLongPayOrderData, and cleared by a success result, by onRestart or by the next
     * press of the pay button.
     */
    var isDoingLongPay = false

    /**
     * The presenter is created and attached at construction, so it is ready before initUI and
     * startRequest call it.
     */
    init {
        mPresenter = ActivePayPresenter()
        mPresenter?.attachView(this)
    }

    /**
     * Lets other screens close this one by posting a FinishActivityEvent that carries this class's
     * simple name; events with any other name are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishActivityEvent(event: FinishActivityEvent) {
        if (event.className == this.javaClass.simpleName) {
            finish()
        }
    }

    /**
     * Reacts to a failed payment from any source, including this screen's long-pay listener and
     * onRestart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun activePayFailEvent(event: ActivePayFailEvent) {

        if (event.isFail) {
            // Opens the fail page only while this activity is still in the stack and no
            // MRechargeActivity is; otherwise the event is ignored and this screen stays open.
            if (ActivityUtils.isActivityExist(ActiveOrderInfoActivity::class.java) && !ActivityUtils.isActivityExist(
                    MRechargeActivity::class.java
                )
            ) {
                // The fail page receives the same bundle, attendees, hotel choice and live id, and
                // a null fromVipList is sent as false.
                ARouter.getInstance().build("/com/ActiveReportFailActivity").withBundle("bd", bundle).withString("jsonUsers", jsonUsers)
                    .withBoolean("isNeedHotel", isNeedHotel).withBoolean("fromVipList",
                    fromVipList == true
                ).withString("liveId", liveId).navigation()
                finish()
            }
        }
    }


    /**
     * Result callback for the CcbPayPlatform payment started in setLongPayOrderData.
     */
    var longPayListener: CcbPayResultListener = object : CcbPayResultListener() {
        override fun onSuccess(success: MutableMap<String, String>?) {
            LogUtil.i("longPayListener", "onSuccess")
            success?.let {
                // Only a "SUCCESS" value of "Y" counts as paid. Any other value, including a
                // missing key, is reported as a failure, and a null map does nothing.
                if (it["SUCCESS"] == "Y") {
                    UtilHelper.sendPaySuccess(mActivity!!)
                    ToastUtils.showCustomToast("支付成功")
                    isDoingLongPay = false
                } else {
                    EventBus.getDefault().post(ActivePayFailEvent(true))
                }
            }
        }

        override fun onFailed(msg: String?) {
            LogUtil.i("longPayListener", "onFailed")
            if (!msg.isNullOrBlank()) {
                ToastUtils.showCustomToast(msg)
            }
            // Posted even when there is no message, so every failure reaches activePayFailEvent.
            EventBus.getDefault().post(ActivePayFailEvent(true))
        }

    }



    override fun getLayoutId(): Int {
        return R.layout.activity_active_order_info
    }


    /**
     * The receiver and the EventBus are registered before any payment can start. The intent extras
     * are read next, because every view below depends on bundle, jsonUsers, isNeedHotel and
     * liveId.
     */
    override fun initUI() {
        addReceiver()
        EventBus.getDefault().register(this)
        initDefaultTitle(
            getString(R.string.order_detail), R.color.white, true, R.color.m_charcoal_grey,
            R.mipmap.icon_left_back
        )
        if (intent.extras != null)
            // bundle stays null when there are no extras; every read below goes through ?. and
            // passes null on.
            bundle = intent.getBundleExtra("bd")
        if (intent.hasExtra("jsonUsers")) {
            jsonUsers = intent.getStringExtra("jsonUsers")
            LogUtil.i("jsonUsers", jsonUsers)
        }
        if (intent.hasExtra("isNeedHotel"))
            isNeedHotel = intent.getBooleanExtra("isNeedHotel", false)
        if (intent.hasExtra("liveId")) {
            liveId = intent.getStringExtra("liveId").toString()
           println("  ${liveId}   ---   ")
        }
        GlideHelper.load(mActivity, bundle?.getString("img"), iv_img, GlideHelper.TYPE_1POT6_TO_1)
        ViewUtils.setText(tv_desc, bundle?.getString("title"))
        ViewUtils.setText(tv_date, bundle?.getString("endTime"))
        ViewUtils.setText(tv_city, bundle?.getString("city"))
        ViewUtils.setPriceText(tv_price, bundle?.getString("price"))
        ViewUtils.dealActiveVipPrice(tv_active_vip_price, bundle?.getString("vip_price"))
        // jsonUsers must be a JSON array, and a malformed string makes JSONArray throw. Each
        // element is turned back into text and parsed by Gson into a ReportUser. For example,
        // three objects produce three name tags and "x 3" in tv_person_number, with the "x " drawn
        // at 14dp.
        if (!jsonUsers.isNullOrBlank()) {
            val jArr = JSONArray(jsonUsers)
            for (i in 0 until jArr.length()) {
                val reportUser = Gson().fromJson(jArr.get(i).toString(), ReportUser::class.java)
                reportUsers.add(reportUser)
            }
            setTagData(reportUsers)

            TvUtils.create().addSsbSize("x ", UtilHelper.dip2px(mActivity, 14f))
                .addSsb(reportUsers.size.toString())
                .showIn(tv_person_number)

            ViewUtils.visibility(tv_person_number, true)

        }

        ViewUtils.setText(tv_active_time, bundle?.getString("time"))
        // The icon first reflects the hotel choice passed in; each tap then flips isNeedHotel,
        // which is sent with whichever payment is started.
        if (isNeedHotel) {
            iv_need_hotel_switch.setImageResource(R.mipmap.open_icon)
        } else {
            iv_need_hotel_switch.setImageResource(R.mipmap.close_icon)
        }
        iv_need_hotel_switch.setOnClickListener {
            isNeedHotel = !isNeedHotel
            if (isNeedHotel) {
                iv_need_hotel_switch.setImageResource(R.mipmap.open_icon)
            } else {
                iv_need_hotel_switch.setImageResource(R.mipmap.close_icon)
            }
        }
        back_button.setOnClickListener { backTip() }

        // Balance payment is preselected, matching the field's initial value, until click picks
        // another method.
        payType = "yue_pay"
        // Each press clears any stale long-pay flag and sends the order id, attendees, hotel
        // choice and live id to the presenter call for the current payType.
        tv_sure_open_active_vip.setOnClickListener {
            isDoingLongPay = false
            when (payType) {
                "wx_pay" -> {
                    mPresenter?.wxPay(
                        bundle?.getString("oid"), jsonUsers, isNeedHotel,
                        liveId
                    )
                }
                "ali_pay" -> {
                    println(
                        "-------------- ${bundle?.getString("oid")} -----------$liveId-------------$jsonUsers---------${isNeedHotel}"
                    )
                    mPresenter?.aliPay(
                        bundle?.getString("oid"), jsonUsers, isNeedHotel,
                        liveId
                    )
                }
                "long_pay" -> {
                    mPresenter?.longPayOrder(
                        bundle?.getString("oid"), jsonUsers, isNeedHotel,
                        liveId
                    )
                }
                "yue_pay" -> {
                    // Only the balance path shows a loading dialog before its request.
                    CustomProgressDialog.showLoading(mActivity, "正在支付。。。")
                    mPresenter?.yePay(
                        mActivity!!, bundle?.getString("oid"), jsonUsers, isNeedHotel,
                        liveId

                    )
                }
            }
        }
    }

    /**
     * Builds one tag per attendee, showing its truename on a background with 10dp rounded corners;
     * the ?. skips the assignment if hot_flow is null.
     */
    private fun setTagData(reportUsers: List<ReportUser>) {
        val mTagAdapter = object : TagAdapter<ReportUser>(reportUsers) {
            override fun getView(parent: FlowLayout, position: Int, bean: ReportUser): View {
                val tab = View.inflate(mActivity, R.layout.tag_active_order_user, null) as TextView
                tab.text = bean.truename
                ShapeUtils.setShapeCorner2Color(
                    tab,
                    R.color.alpha_6_main_color,
                    UtilHelper.dip2pxBackFloat(mActivity, 10f)
                )
                return tab
            }
        }
        hot_flow?.adapter = mTagAdapter
    }


    /**
     * Works like a radio group: every method's right-hand icon is reset to the unselected one,
     * then only the tapped view gets the selected icon and sets payType. A tap on any other view
     * resets all four icons and leaves payType unchanged.
     */
    override fun click(v: View) {
        tv_wx_pay.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(
                R.mipmap.icon_me_wx
            ), null, resources.getDrawable(R.mipmap.pay_default_icon), null
        )
        tv_ali_pay.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(
                R.mipmap.icon_me_alipay
            ), null, resources.getDrawable(R.mipmap.pay_default_icon), null
        )
        tv_yue_pay.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(
                R.mipmap.icon_balance
            ), null, resources.getDrawable(R.mipmap.pay_default_icon), null
        )
        tv_long_pay.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(
                R.mipmap.icon_lzf
            ), null, resources.getDrawable(R.mipmap.pay_default_icon), null
        )
        when (v.id) {
            R.id.tv_wx_pay -> {
                payType = "wx_pay"
                tv_wx_pay.setCompoundDrawablesWithIntrinsicBounds(
                    resources.getDrawable(
                        R.mipmap.icon_me_wx
                    ), null, resources.getDrawable(R.mipmap.pay_select_icon), null
                )
            }
            R.id.tv_ali_pay -> {
                payType = "ali_pay"
                tv_ali_pay.setCompoundDrawablesWithIntrinsicBounds(
                    resources.getDrawable(
                        R.mipmap.icon_me_alipay
                    ), null, resources.getDrawable(R.mipmap.pay_select_icon), null
                )
            }
            R.id.tv_long_pay -> {
                payType = "long_pay"
                tv_long_pay.setCompoundDrawablesWithIntrinsicBounds(
                    resources.getDrawable(
                        R.mipmap.icon_lzf
                    ), null, resources.getDrawable(R.mipmap.pay_select_icon), null
                )
            }
            R.id.tv_yue_pay -> {
                payType = "yue_pay"
                tv_yue_pay.setCompoundDrawablesWithIntrinsicBounds(
                    resources.getDrawable(
                        R.mipmap.icon_balance
                    ), null, resources.getDrawable(R.mipmap.pay_select_icon), null
                )
            }

        }
    }


    /**
     * The long-pay switch result arrives in setLongPaySwitch. A failed wallet request still
     * updates the balance label, without an amount.
     */
    override fun startRequest() {
        // 获取龙支付开关
        mPresenter?.getLongSwitch()
        Api.service.getWallet(SPUtils.getUid())
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<MineWalletBean>>() {
                override fun onSuccess(data: BaseResponse<MineWalletBean>) {
                    showPayLayout(data.data.userYe)
                }

                override fun onErrors(throwable: Throwable) {
                    showPayLayout("")
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            })
    }

    /**
     * A null or blank balance shows the bare label, while "12.50" shows "余额支付 (￥12.50)".
     * sendYueEvent also calls this method.
     */
    fun showPayLayout(yue: String?) {
        if (!yue.isNullOrBlank()) {
            ViewUtils.setText(tv_yue_pay, "余额支付 (￥$yue)")
        } else ViewUtils.setText(tv_yue_pay, "余额支付")
    }

    /**
     * Payment method chosen in click: "wx_pay", "ali_pay", "long_pay" or "yue_pay". Any other
     * value makes the pay button do nothing.
     */
    private var payType = "yue_pay"
    private var isNeedHotel = false
    /**
     * Raw attendee JSON from the intent, forwarded as-is to every payment call and to both result
     * pages.
     */
    private var jsonUsers: String? = null
    private val reportUsers = mutableListOf<ReportUser>()
    /**
     * Public field, so the ARouter injector can assign it directly; this class only forwards it to
     * the fail page.
     */
    @JvmField
    var fromVipList: Boolean? = false
    /**
     * Stays empty when the intent has no "liveId" extra.
     */
    private var liveId = ""


    override fun setResultData(data: BaseResponse<Any>) {
    }

    /**
     * Unpacks the presenter's Alipay order and passes it to AlipayUtils. The result goes to the
     * hosting BaseActivity's payListener, not to a listener defined in this class.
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

        data.data.appid
        val str = data.data.str
        LogUtil.json("Tester", data.data.toString())
        val alipayUtils = AlipayUtils(mActivity)
        alipayUtils.pay(
                productName, productDescription, amount, tradeNo,
                notifyUrl, privateKey, seller, partnerId, str, (mActivity!! as BaseActivity<*>).payListener)

    }

    /**
     * openId from the response serves as the WeChat app id for creating the API, registering it
     * and filling PayReq.appId. timeStamp is converted because PayReq's fields are strings, and
     * the payment result is not handled in this method.
     */
    override fun setWxResultData(data: BaseResponse<WxPayBean>) {
        val iwxapi = WXAPIFactory.createWXAPI(mActivity, data.data.openId, true)
        iwxapi?.registerApp(data.data.openId)
        val req = PayReq()
        req.appId = data.data.openId
        req.partnerId = data.data.partnerId
        req.prepayId = data.data.prepayId
        req.nonceStr = data.data.nonceStr
        req.timeStamp = data.data.timeStamp.toString()
        req.packageValue = data.data.packageData
        req.sign = data.data.sign
        iwxapi?.sendReq(req)
    }

    /**
     * The flag is set before pay(), so that if the user comes back to this screen without a
     * success callback, onRestart reports a failed payment.
     */
    override fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>) {
        LogUtil.i("longPayListener", "setLongPayOrderData")
        isDoingLongPay = true
        val intent = CcbPayPlatform.Builder()
            .setActivity(mActivity)
            .setListener(longPayListener)
            .setParams(data.data.orderStr)
            .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY)
            .build()
        intent.pay()
    }

    /**
     * A restart while the flag is still set means the user came back from the long-pay flow
     * without a success result. A fail event is posted and the flag is cleared, so the event fires
     * only once per attempt.
     */
    override fun onRestart() {
        super.onRestart()
        if (isDoingLongPay)  { // 返回取消支付
            EventBus.getDefault().post(ActivePayFailEvent(true))
            isDoingLongPay = false
        }
    }

    /**
     * The hardware back key is consumed and routed through backTip, the same path as back_button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backTip()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun backTip() {
        finish()
    }

    private fun addReceiver() {
        val filter = IntentFilter()
        filter.addAction("PAY_SUCCRESS")
        // Context.RECEIVER_NOT_EXPORTED exists only from API 33, hence the version check; on those
        // versions the receiver is not exported to other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mActivity?.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            mActivity?.registerReceiver(mReceiver, filter)
        }
    }

    override fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?) {
        // Only the value "1" shows the long-pay row and its divider; a null response or any other
        // value hides both.
        if (data?.data?.switch == "1") {
            ViewUtils.visibility(true, tv_long_pay, view_line_5)
        } else ViewUtils.visibility(false, tv_long_pay, view_line_5)
    }

    /**
     * Registered against mActivity in addReceiver and unregistered in onDestroy, so it listens for
     * the whole life of this screen.
     */
    private var mReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("PAY_SUCCRESS" == intent.action) {
                // On success, this opens the success page with the same order data and posts a
                // refresh event. It then posts a FinishActivityEvent that closes
                // ActiveReportUsersActivity if that screen matches names the way
                // finishActivityEvent does, and finally finishes this screen.
                ARouter.getInstance().build("/com/ActiveReportSuccessActivity").withBundle("bd", bundle)
                    .withString("jsonUsers", jsonUsers).navigation()
                EventBus.getDefault().post(ActiveNewDetailRefreshEvent(true))
                EventBus.getDefault().post(FinishActivityEvent(ActiveReportUsersActivity::class.java.simpleName))
                finish()
            }
        }
    }

    /**
     * Undoes both registrations made in initUI.
     */
    override fun onDestroy() {
        UtilHelper.unregisterEventBus(this)
        mReceiver?.let { mActivity?.unregisterReceiver(it) }
        super.onDestroy()
    }

    /**
     * Updates the balance label with the amount carried by a SendYueEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendYueEvent(event: SendYueEvent) {
       showPayLayout(event.userYue)
    }


}
