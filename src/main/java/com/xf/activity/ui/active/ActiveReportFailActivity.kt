/*
 * Shows the summary of a pending activity registration and lets the user pay for it by one of four
 * methods, chosen in click and kept in payType. initUI fills the screen from intent extras and
 * wires the pay button to the matching ActivePayPresenter call; the View callbacks then start the
 * matching payment SDK. startRequest loads the long-pay switch and the wallet balance that label
 * the options. A "PAY_SUCCRESS" broadcast opens the success screen and closes this one. The
 * receiver and the EventBus subscription registered in initUI are released in onDestroy.
 */
package com.xf.activity.ui.active

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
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
import com.xf.activity.bean.event.FinishActivityEvent
import com.xf.activity.bean.event.SendYueEvent
import com.xf.activity.mvp.contract.ActivePayContract
import com.xf.activity.mvp.presenter.ActivePayPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.StatusUtilHelper
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog
import com.xf.activity.view.DialogList

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

class ActiveReportFailActivity : BaseShortActivity<ActivePayPresenter>(), ActivePayContract.View {

    /**
     * Comes from the "bd" extra. It supplies the title, time and address, and the "oid" sent with
     * every pay request. It is passed unchanged to the success screen.
     */
    private var bundle: Bundle? = null
    /**
     * JSON array of the registered users. It is parsed for the names line and passed as-is to the
     * presenter and to the success screen.
     */
    private var jsonUsers: String? = null
    private var isNeedHotel = false
    /**
     * Starts as "ali_pay", so pressing pay without choosing a method sends an ali order. The pay
     * button matches only the four strings that click sets.
     */
    private var payType = "ali_pay"
    /**
     * The contact button dials this number, and onPermissionResult dials it again; it is set in
     * initUI.
     */
    var phoneNumber = ""
    private var liveId = ""
    /**
     * Filled from the "fromVipList" extra by the generated injector. When it is true, back closes
     * the screen without asking.
     */
    @Autowired
    @JvmField
    var fromVipList: Boolean? = false
    /**
     * Result callback for CcbPayPlatform. It is built in init and handed to the builder in
     * setLongPayOrderData.
     */
    lateinit var longPayListener: CcbPayResultListener

    /**
     * Another screen can push a fresh balance through SendYueEvent. It is delivered on the main
     * thread because the handler touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun sendYueEvent(event: SendYueEvent) {
        showPayLayout(event.userYue)
    }

    /**
     * Runs at construction, before initUI, so the presenter is already attached when any click can
     * reach it.
     */
    init {
        mPresenter = ActivePayPresenter()
        mPresenter?.attachView(this)
        longPayListener = object : CcbPayResultListener() {
            override fun onSuccess(result: Map<String, String>?) {
                LogUtil.i("longPayListener", "onSuccess")
                // Any map whose "SUCCESS" value is not exactly "Y", including a null map, shows
                // the failure toast. For example, {SUCCESS=N} shows only that toast.
                if (result?.get("SUCCESS") != "Y") ToastUtils.showCustomToast("支付失败")
                // Map keys are unique, so the success branch runs at most once, and only when
                // "SUCCESS" maps to "Y".
                result?.entries?.forEach { entry ->
                    if (entry.key == "SUCCESS" && entry.value == "Y") {
                        UtilHelper.sendPaySuccess(mActivity!!)
                        ToastUtils.showCustomToast("支付成功")
                    }
                }
            }

            override fun onFailed(msg: String?) {
                LogUtil.i("longPayListener", "onFailed")
                // A null or blank message gives the user no feedback.
                if (msg != null && !msg.isBlank()) {
                    ToastUtils.showCustomToast(msg)
                }

            }
        }

    }

    public override fun getLayoutId(): Int {
        return R.layout.activity_active_report_fail
    }

    /**
     * The EventBus and receiver registrations here must stay paired with the unregister calls in
     * onDestroy.
     */
    public override fun initUI() {
        EventBus.getDefault().register(this)
        addReceiver()
        StatusUtilHelper.setStatusBarColor(mActivity!!, R.color.m_red_one)
        // The bundle is read only when the intent carries extras. Otherwise it stays null, so the
        // three text fields and the "oid" are null.
        if (intent.extras != null) {
            bundle = intent.getBundleExtra("bd")
        }
        if (intent.hasExtra("jsonUsers")) {
            jsonUsers = intent.getStringExtra("jsonUsers")
        }
        val has = intent.hasExtra("isNeedHotel")
        if (has) {
            isNeedHotel = intent.getBooleanExtra("isNeedHotel", false)
        }
        if (intent.hasExtra("liveId")) {
            liveId = intent.getStringExtra("liveId") + ""
        }
        ViewUtils.setText(findViewById<TextView>(R.id.name_text), bundle?.getString("title"))
        ViewUtils.setText(findViewById<TextView>(R.id.tv_active_time), bundle?.getString("time"))
        ViewUtils.setText(findViewById<TextView>(R.id.tv_active_address), bundle?.getString("address"))
        // Joins each user's truename with "、" and adds no separator after the last; users A and B
        // give "A、B". An empty array "[]" sets an empty string, and an absent or blank value
        // leaves the view untouched.
        if (jsonUsers != null && !jsonUsers!!.isBlank()) {
            val jsonArray = JSONArray(jsonUsers)
            val stringBuffer = StringBuffer()
            for (index in 0..jsonArray.length() - 1) {
                // Each array element is turned back into a string and decoded by Gson into a
                // ReportUser.
                val user = Gson().fromJson(jsonArray[index].toString(), ReportUser::class.java)
                if (index == jsonArray.length() - 1) {
                    stringBuffer.append(user.truename)
                } else {
                    stringBuffer.append(user.truename + "、")
                }
            }
            ViewUtils.setText(findViewById<TextView>(R.id.tv_active_join_name), stringBuffer.toString())
        }
        // Every branch passes the same order id, user JSON, hotel flag and live id. Only the
        // balance branch shows a loading dialog first and hands the activity itself to the
        // presenter.
        findViewById<TextView>(R.id.tv_sure_open_active_vip).setOnClickListener {
            when (payType) {
                "wx_pay" -> {
                    mPresenter?.wxPay(bundle?.getString("oid"), jsonUsers, isNeedHotel, liveId)
                }
                "ali_pay" -> {
                    mPresenter?.aliPay(bundle?.getString("oid"), jsonUsers, isNeedHotel, liveId)
                }
                "yue_pay" -> {
                    CustomProgressDialog.showLoading(mActivity, "正在支付。。。")
                    mPresenter?.yePay(mActivity!!, bundle?.getString("oid"), jsonUsers, isNeedHotel, liveId)
                }
                "long_pay" -> {
                    mPresenter?.longPayOrder(bundle?.getString("oid"), jsonUsers, isNeedHotel, liveId)
                }
            }
        }
        // The arrow and the hardware back key both go through backTip, so both behave the same
        // way.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            backTip()
        }
        // Falls back to the kefu_phone string resource when the stored "service_phone" value is
        // null or blank.
        phoneNumber = if (getData("service_phone").isNullOrBlank()) {
            getString(R.string.kefu_phone)
        } else {
            getData("service_phone")
        }
        // Confirming the dialog goes through PermissionsUtil.toCallTel with the same phoneNumber;
        // cancelling only dismisses the dialog.
        findViewById<TextView>(R.id.tv_contact_kefu).setOnClickListener {
            DialogList.CallPhone(mActivity, phoneNumber, "取消", "呼叫", object : DialogList.DialogClickListener {
                override fun confirm(dialogCall: Dialog?) {
                    PermissionsUtil.toCallTel(mActivity, phoneNumber)
                }

                override fun cancel(dialogCall: Dialog?) {
                    dialogCall?.dismiss()
                }
            })
        }
    }

    /**
     * Dials phoneNumber only when the result is positive; a denial does nothing.
     */
    override fun onPermissionResult(isPermission: Boolean) {
        if (isPermission) {
            UtilHelper.call2(mActivity, phoneNumber)
        }
    }

    /**
     * Starts two independent requests: the presenter's long-pay switch request and the wallet
     * request. A wallet error still calls showPayLayout, with an empty value, so the label shows
     * no amount.
     */
    override fun startRequest() {
        mPresenter?.getLongSwitch()
        Api.service.getWallet(SPUtils.getUid())
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<MineWalletBean>>() {
                    override fun onSuccess(data: BaseResponse<MineWalletBean>) {
                        showPayLayout((data).data.userYe)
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
     * A null or blank value shows the plain label. Otherwise the amount is appended, so "12.50"
     * gives "余额支付 (￥12.50)".
     */
    fun showPayLayout(userYue:String?) {
        if (userYue == null || userYue.isBlank()) {
            ViewUtils.setText(findViewById<TextView>(R.id.tv_yue_pay), "余额支付")
        } else {
            ViewUtils.setText(findViewById<TextView>(R.id.tv_yue_pay), "余额支付 (￥$userYue)")
        }

    }

    /**
     * Resets all four options to the unselected icon first, then marks the tapped one and records
     * it in payType, so at most one option looks selected. A click on any other view leaves every
     * option unselected while payType keeps its old value.
     */
    override fun click(v: View) {
        findViewById<TextView>(R.id.tv_wx_pay).setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.icon_me_wx), null, resources.getDrawable(R.mipmap.pay_default_icon), null)
        findViewById<TextView>(R.id.tv_ali_pay).setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.icon_me_alipay), null, resources.getDrawable(R.mipmap.pay_default_icon), null)
        findViewById<TextView>(R.id.tv_yue_pay).setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.icon_balance), null, resources.getDrawable(R.mipmap.pay_default_icon), null)
        findViewById<TextView>(R.id.tv_long_pay).setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.icon_lzf), null, resources.getDrawable(R.mipmap.pay_default_icon), null)
        when (v.id) {
            R.id.tv_wx_pay -> {
                payType = "wx_pay";
                findViewById<TextView>(R.id.tv_wx_pay).setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.icon_me_wx), null, resources.getDrawable(R.mipmap.pay_select_icon), null)

            }
            R.id.tv_ali_pay -> {
                payType = "ali_pay"
                findViewById<TextView>(R.id.tv_ali_pay).setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.icon_me_alipay), null, resources.getDrawable(R.mipmap.pay_select_icon), null)
            }
            R.id.tv_yue_pay -> {
                payType = "yue_pay"
                findViewById<TextView>(R.id.tv_yue_pay).setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.icon_balance), null, resources.getDrawable(R.mipmap.pay_select_icon), null)
            }
            R.id.tv_long_pay -> {
                payType = "long_pay"
                findViewById<TextView>(R.id.tv_long_pay).setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.icon_lzf), null, resources.getDrawable(R.mipmap.pay_select_icon), null)
            }
        }
    }

    override fun setResultData(data: BaseResponse<Any>) {
    }

    /**
     * Passes the PayBean fields to AlipayUtils.pay. The outcome goes to the payListener of
     * mActivity, which must be a BaseActivity or the cast throws.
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
        val appId = data.data.appid
        val str = data.data.str
        val alipay = AlipayUtils(mActivity)
        alipay.pay(productName, productDescription, amount, tradeNo, notifyUrl, privateKey, seller, partnerId, str, (mActivity!! as BaseActivity<*>).payListener)
    }

    override fun setWxResultData(data: BaseResponse<WxPayBean>) {
        // openId serves as the app id three times: to create the API, to register it and to fill
        // PayReq.appId. timeStamp is sent in its string form.
        val mWxApi = WXAPIFactory.createWXAPI(mActivity, data.data.openId, true)
        mWxApi?.registerApp(data.data.openId)
        val request = PayReq()
        request.appId = (data.data.openId)
        request.partnerId = (data.data.partnerId)
        request.prepayId = (data.data.prepayId)
        request.nonceStr = (data.data.nonceStr)
        request.timeStamp = (data.data.timeStamp.toString() + "")
        request.packageValue = (data.data.packageData)
        request.sign = (data.data.sign)
        mWxApi?.sendReq(request)
    }

    /**
     * orderStr from the reply is the whole parameter set given to the platform. The outcome
     * arrives in longPayListener.
     */
    override fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>) {
        LogUtil.i("longPayListener", "setLongPayOrderData")
        val builder = CcbPayPlatform.Builder().setActivity(mActivity)
                .setListener(longPayListener)
                .setParams(data.data.orderStr) // 参数设置，务必调用
                .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY) // 交易模式设置
                .build() // 创建龙支付平台
        builder.pay() // 开始交易，唤起龙支付UI
    }

    /**
     * Long pay and its divider view_line_5 are shown only when switch equals "1". A null reply or
     * any other value hides both.
     */
    override fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?) {
        if (data != null && data.data.switch == "1") {
            ViewUtils.visibility(true, findViewById(R.id.tv_long_pay), findViewById(R.id.view_line_5))
        } else {
            ViewUtils.visibility(false, findViewById(R.id.tv_long_pay), findViewById(R.id.view_line_5))
        }
    }

    /**
     * Back is consumed and routed to backTip, so the system never finishes the screen directly;
     * other keys keep their default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backTip()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Screens opened from the VIP list close at once; all others get a confirmation dialog first.
     */
    private fun backTip() {
        if (fromVipList == true) {
            finish()
        } else {
            UtilHelper.finishDialog(this, this.getString(R.string.tip),
                    this.getString(R.string.exit_active_order_info), getString(R.string.sure), this.getString(R.string.cancel),
                    object : UtilHelper.DialogClickListener2 {
                        override fun confirm() {

                        }

                        // Only the cancel button leaves the screen. It posts a FinishActivityEvent
                        // naming ActiveReportUsersActivity, then finishes; the confirm callback
                        // does nothing.
                        override fun cancel() {
                            EventBus.getDefault().post(FinishActivityEvent(ActiveReportUsersActivity::class.java.simpleName))
                            finish()
                        }
                    })
        }

    }


    /**
     * On API 33 and up the receiver is registered as not exported, so broadcasts from other apps
     * do not reach it. Older versions use the overload without flags.
     */
    private fun addReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("PAY_SUCCRESS")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mActivity?.registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            mActivity?.registerReceiver(mReceiver, intentFilter)
        }
    }

    /**
     * On the pay-success action it opens the success route with the same bundle and user JSON. It
     * then posts a refresh event and a FinishActivityEvent naming ActiveReportUsersActivity, and
     * finishes.
     */
    private var mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("PAY_SUCCRESS" == intent.action) {
                ARouter.getInstance().build("/com/ActiveReportSuccessActivity").withBundle("bd", bundle).withString("jsonUsers", jsonUsers).navigation()
                EventBus.getDefault().post(ActiveNewDetailRefreshEvent(true))
                EventBus.getDefault().post(FinishActivityEvent(ActiveReportUsersActivity::class.java.simpleName))
                finish()
            }
        }
    }

    /**
     * Releases the receiver and the EventBus subscription added in initUI before the base class
     * tears down.
     */
    override fun onDestroy() {
        if (mReceiver != null) {
            mActivity?.unregisterReceiver(mReceiver)
        }
        UtilHelper.unregisterEventBus(this)
        super.onDestroy()
    }
}
