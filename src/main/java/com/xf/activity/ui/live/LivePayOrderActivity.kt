/*
 * Shows the order for one live course passed in through the intent and takes it to a paid or free
 * enrollment. Typing a 6-character invitation code asks the presenter to check it, and
 * setCheckInvaitation reports the answer back. A valid code makes the pay button redeem the code.
 * Otherwise the button loads the wallet balance and opens a chooser for WeChat, Alipay or balance
 * payment, all handled through the presenter. The presenter's callbacks launch the payment SDKs,
 * and success arrives either as the PAY_SUCCRESS broadcast or as the setCodeBuylive result, both
 * of which open the success screen.
 */
package com.xf.activity.ui.live

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xf.activity.R
import com.xf.activity.alipay.AlipayUtils
import com.xf.activity.api.Api
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.InvaitationCode
import com.xf.activity.bean.MineWalletBean
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.TrainingCampLiveData
import com.xf.activity.bean.WxPayBean
import com.xf.activity.bean.event.FinishActivityEvent
import com.xf.activity.mvp.contract.LivePayContract
import com.xf.activity.mvp.presenter.LivePayPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.ui.live.adapter.LivePayOrderAdapter
import com.xf.activity.ui.main.CoursePayEnsureActivity
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog

import kotlinx.android.synthetic.main.main_activity_live_pay.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LivePayOrderActivity : BaseShortActivity<LivePayPresenter>(), LivePayContract.View {

    /**
     * Holds at most the single course read from the intent; the adapter and the course-count label
     * both read this list.
     */
    private var finalData = ArrayList<TrainingCampLiveData>()
    private var mLivePayAdapter: LivePayOrderAdapter? = null
    private var liveId: String? = null
    private var dataBean: TrainingCampLiveData? = null
    private var price: String? = "0"
    private var priceType = CoursePayEnsureActivity.ONLY_COURSE_PRICE_TYPE
    /**
     * Stays an empty string when the intent has no "cid" extra, and is passed unchanged to all
     * three payment calls.
     */
    private var cid: String = ""
    /**
     * True only after the server confirms the current code; it decides whether a zero-price click
     * redeems the code or just closes the screen.
     */
    private var isUseAble: Boolean = false
    /**
     * Built in the init block, so it already exists when initUI calls addReceiver.
     */
    private var mReceiver:BroadcastReceiver?=null

    override fun initUI() {
        // The receiver and the EventBus subscription are both set up here and both released in
        // onDestroy.
        addReceiver()
        EventBus.getDefault().register(this)
        bar_right_image.setImageResource(R.mipmap.icon_audio_share)
        bar_title.text = "支付订单"
        if (intent.hasExtra("TrainingCampLiveData")) {
            dataBean = intent.getSerializableExtra("TrainingCampLiveData") as TrainingCampLiveData
            finalData.add(dataBean!!)
        }
        if (intent.hasExtra("liveId"))
            liveId = intent.getStringExtra("liveId")
        if (intent.hasExtra("cid"))
            cid = intent.getStringExtra("cid")

        val mLayoutManager = LinearLayoutManager(this@LivePayOrderActivity)
        recycler.layoutManager = mLayoutManager
        mLivePayAdapter = LivePayOrderAdapter(R.layout.main_live_pay_item, finalData)
        recycler.adapter = mLivePayAdapter
        price = dataBean?.money
        number_text?.text = "共${finalData.size}门课程"
        TvUtils.create().addSsbSize("小计¥", 30).addSsbBold(dataBean?.money.toString(), UtilHelper.getColor(getMActivity(), R.color.color_333333)).showIn(price_text1)
        TvUtils.create().addSsbBold("${dataBean?.money} 骐币", UtilHelper.getColor(getMActivity(), R.color.m_red_one)).showIn(price_text2)
        pay_button.text = "确认支付"

        edit_invaitation_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any length other than 6, including an empty or null text, clears isUseAble and
                // restores the full price. For example, a 6th character sends one check, and a 7th
                // or a deletion resets everything.
                if (s?.length != 6) {
                    isUseAble = false
                    TvUtils.create().addSsbBold("${dataBean?.money} 骐币", UtilHelper.getColor(getMActivity(), R.color.m_red_one)).showIn(price_text2)
                } else {
                    // With no liveId extra no check is sent, so isUseAble stays false.
                    liveId?.let { mPresenter?.checkInvaitation(it, s.toString()) }
                }
            }

        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishActivityEvent(it: FinishActivityEvent) {
        // Matches on the simple class name, so any FinishActivityEvent carrying
        // "LivePayOrderActivity" closes this screen.
        if (it.className == javaClass.simpleName) {
            finish()
        }
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> finish()
            R.id.pay_button -> {
                // Decides the free path from the displayed text, not from dataBean.money. Only a
                // bare "0" or "0.00" counts, and setCheckInvaitation writes exactly "0.00".
                if (price_text2.text?.trim().toString() == "0" || price_text2.text?.trim().toString() == "0.00") {
                    // A confirmed code is redeemed on the server; without one the screen shows a
                    // toast and closes without sending any request.
                    if (isUseAble) {
                        val code = edit_invaitation_code.editableText.toString()
                        liveId?.let { mPresenter?.CodeBuylive(it, code) }
                    } else {
                        ToastUtils.showCustomToast("预约成功")
                        finish()
                    }
                } else {
                    // The balance is fetched on every click. If the request fails, the chooser
                    // still opens, just without a balance label.
                    Api.getService()
                            .getWallet(SPUtils.uid)
                            .compose(SchedulerUtils.ioToMain<BaseResponse<MineWalletBean>>())
                            .subscribe(object : BaseObserver<BaseResponse<MineWalletBean>>() {
                                override fun onSuccess(data: BaseResponse<MineWalletBean>) {
                                    showPayLayout(data.data.userYe)
                                }

                                override fun onErrors(throwable: Throwable) {
                                    showPayLayout("")
                                }
                            })

                }
            }
            R.id.wechat_select_btn -> {
                // The chooser is hidden before the request so it cannot be tapped twice while the
                // order is created.
                UtilHelper.isShow(getMActivity()!!, pay_layout, false)
                cid?.let {
                    // The !! throws if the intent carried no course data.
                    mPresenter?.wxPay(dataBean?.id!!, it)
                }
            }
            R.id.ali_select_btn -> {
                UtilHelper.isShow(getMActivity()!!, pay_layout, false)
                cid?.let {
                    mPresenter?.aliPay(dataBean?.id!!, it)
                }
            }
            // Both balance buttons take the same path. A loading dialog is shown before the
            // presenter starts the balance payment.
            R.id.ye_select_btn1, R.id.ye_select_btn -> {//余额全额
                UtilHelper.isShow(getMActivity()!!, pay_layout, false)
                CustomProgressDialog.showLoading(getMActivity(), "正在支付。。。")
                mPresenter?.yePay(getMActivity()!!, dataBean?.id!!, cid)
            }
            R.id.cancel -> {
                UtilHelper.isShow(getMActivity()!!, pay_layout, false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerReceiver in addReceiver, so the receiver does not outlive the
        // activity.
        mReceiver?.let { getMActivity()?.unregisterReceiver(it) }
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.main_activity_live_pay
    }

    /**
     * A null or blank balance, such as the "" sent on a wallet error, leaves ye_text as it was,
     * and the layout is still shown.
     */
    fun showPayLayout(userYe: String?) {
        total_price_text.text = "¥" + dataBean?.money
        if (!userYe.isNullOrBlank())
            ViewUtils.setText(ye_text, "(¥$userYe)")

        UtilHelper.isShow(getMActivity()!!, pay_layout, true)
    }

    override fun startRequest() {

    }

    /**
     * Every Alipay parameter, the signing key included, comes from the server response. The result
     * listener is taken from the host activity's getPayListener.
     */
    override fun setAliResultData(data: BaseResponse<PayBean>) {
        val subject = data.data.productName
        val body = data.data.productDescription
        val fee = data.data.amount
        val out_trade_no = data.data.tradeNo
        val notifyUrl = data.data.notifyUrl
        val parter = data.data.partnerId
        val SELLER = data.data.seller
        val RSA_PRIVATE = data.data.privateKey
        val appid = data.data.appid
        val appScheme = data.data.str
        val utils = AlipayUtils(getMActivity())
        //调用支付接口
        utils.pay(subject, body, fee, out_trade_no, notifyUrl, RSA_PRIVATE, SELLER, parter, appScheme, (getMActivity() as BaseActivity<*>).getPayListener())
    }

    override fun setWxResultData(data: BaseResponse<WxPayBean>) {

        // The response's openId serves as the WeChat app id, both to register the app and in the
        // PayReq.
        var msgApi: IWXAPI? = WXAPIFactory.createWXAPI(getMActivity(), data.data.openId, true)
        //将appId 注册到微信
        msgApi?.registerApp(data.data.openId)

        var request = PayReq()
        request.appId = data.data.openId
        request.partnerId = data.data.partnerId
        request.prepayId = data.data.prepayId
        request.nonceStr = data.data.nonceStr
        // PayReq takes the timestamp as a string, so the numeric value is converted here.
        request.timeStamp = data.data.timeStamp.toString()
        request.packageValue = data.data.packageData
        request.sign = data.data.sign
        msgApi?.sendReq(request)
    }

    override fun setCheckInvaitation(data: BaseResponse<InvaitationCode>) {
        // isUse is asserted non-null, so a response without the flag throws here.
        if (data.data.isUse!!) {
            isUseAble = true
            // Writes the bare "0.00" that the pay-button check treats as free.
            price_text2.text = "0.00"
        } else {
            // The price text is not restored here; only a change away from 6 characters in the
            // watcher restores it.
            isUseAble = false
        }
    }

    override fun setCodeBuylive(data: BaseResponse<Any>) {
        // Type "1" means the code bought the course. Any other type shows the server's message and
        // keeps the screen open.
        when (data.type) {
            "1" -> {
                ToastUtils.showCustomToast("预约成功")
                ARouter.getInstance()
                        .build("/com/LivePaySucessActivity")
                        .withString("liveId", liveId)
                        .navigation()
                finish()
            }
            else -> ToastUtils.showCustomToast(data.message)
        }

    }

    private fun addReceiver() {
        val filter = IntentFilter()
        // Only broadcasts with exactly this action string reach mReceiver.
        filter.addAction("PAY_SUCCRESS")
        getMActivity()?.registerReceiver(mReceiver, filter)
    }

    /**
     * Runs at construction, before initUI, so the presenter is attached and the receiver exists
     * before either is used.
     */
    init {
        mPresenter = LivePayPresenter()
        mPresenter?.attachView(this)
        mReceiver = object :BroadcastReceiver(){
            override fun onReceive(context: Context?, intent: Intent?) {
                // Takes the same route as a successful code redemption: open the success screen
                // with liveId, then close this one.
                if ("PAY_SUCCRESS" == intent?.action) {
                    ARouter.getInstance()
                            .build("/com/LivePaySucessActivity")
                            .withString("liveId", liveId)
                            .navigation()
                    finish()
                }
            }

        }
    }
}
