/*
 * Shows the order confirmation screen for a course purchase, lets the user pick balance, Alipay,
 * WeChat or CCB platform payment, and starts the chosen payment through CoursePayPresenter. initUI
 * reads the intent extras and sets up the balance option as the default. startRequest loads the
 * pay data and the switch that can reveal the CCB option. click records the chosen payway and
 * sends the matching pay request. The presenter answers through the set...Data callbacks, which
 * hand the server order to the right SDK, and every success path saves refCourse, posts events
 * that close CoursePayActivity and refresh listings, then finishes.
 */
package com.xf.activity.ui.main

import android.app.Dialog
import android.view.View
import com.ccb.ccbnetpay.message.CcbPayResultListener
import com.ccb.ccbnetpay.platform.CcbPayPlatform
import com.ccb.ccbnetpay.platform.Platform
import com.tencent.mm.opensdk.modelpay.PayReq
import com.xf.activity.R
import com.xf.activity.alipay.AlipayUtils
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CoursePayBean
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.bean.event.FinishActivityEvent
import com.xf.activity.bean.event.SCustomizedRefreshEvent
import com.xf.activity.iface.PayListener
import com.xf.activity.mvp.contract.CoursePayContract
import com.xf.activity.mvp.presenter.CoursePayPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog
import com.xf.activity.view.DialogList
import kotlinx.android.synthetic.main.main_activity_course_pay_ensure.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view for CoursePayContract. The payway field is shared state: click writes it, and
 * both the pay dispatch and showError read it.
 */
class CoursePayEnsureActivity : BaseActivity<CoursePayPresenter>(), CoursePayContract.View {

    /**
     * Without it, startRequest sends no request at all, neither the pay data nor the CCB switch.
     */
    private var cid: String? = null
    /**
     * When true, only the balance option and possibly the CCB option stay visible.
     */
    private var isBigPrice: Boolean = false
    private var payway = "3"//默认余额支付
    /**
     * Sent unchanged as the purpose argument of every single-course pay call; nothing on this
     * screen changes it.
     */
    private var purpose = "4"
    private var price = "0"
    private var isGive = "2"
    /**
     * "2" selects the single-course presenter calls, which take cid, liveId and priceType. Any
     * other value uses the ...More calls with only uid and payway, and also hides the CCB row in
     * initUI.
     */
    private var type = "2"
    /**
     * Passed to getPayData, the single-course pay calls and longPayOrder; it defaults to the
     * companion's ONLY_COURSE_PRICE_TYPE.
     */
    private var priceType = ONLY_COURSE_PRICE_TYPE //仅课程价格
    /**
     * Stays empty when the intent has no liveId, and an empty value is still passed to the
     * single-course calls.
     */
    private var liveId = ""


    /**
     * The presenter is created and attached at construction, so it is ready before initUI,
     * startRequest or click use it.
     */
    init {
        mPresenter = CoursePayPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        // Paired with unregister in onDestroy so the finish event can reach this screen only while
        // it exists.
        EventBus.getDefault().register(this)
        bar_title.text = "支付订单"

        if (intent.hasExtra("cid")) {
            cid = intent.getStringExtra("cid")
        }
        if (intent.hasExtra("liveId")) {
            liveId = intent.getStringExtra("liveId")
        }
        System.out.println("--1----" + liveId +"------")
        if (intent.hasExtra("isGive")) {
            isGive = intent.getStringExtra("isGive").toString()
        }
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type").toString()
        }
        if (intent.hasExtra("price")) {
            price = intent.getStringExtra("price")
        }

        if (intent.hasExtra("priceType")) {
            // The default only applies if the extra has the wrong type, because hasExtra has
            // already been checked.
            priceType = intent.getIntExtra("priceType", ONLY_COURSE_PRICE_TYPE)
        }

        if (intent.hasExtra("isBigPrice")) {
            isBigPrice = intent.getBooleanExtra("isBigPrice", false)

            // Hides the Alipay and WeChat rows and the divider between them; the balance option
            // stays available.
            if (isBigPrice) {
                ali_pay.visibility = View.GONE
                under_line.visibility = View.GONE
                wx_pay.visibility = View.GONE
            }
        }

        // Checking the balance row matches the default payway "3". If the default payway changes,
        // this line and the button label must change with it.
        ye_pay.isChecked = true
        pay_button.text = "余额支付 ¥${price}"
        price_text.text = "¥$price"

        // For multi-item purchases, passes false to ViewUtils.visibility for the CCB row and its
        // divider. setLongPaySwitch does not check type when it shows them.
        if(type != "2"){
            ViewUtils.visibility(false,lzf_pay,v_long_pay)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishActivityEvent(it: FinishActivityEvent) {
        // Other screens close this one by posting an event carrying this class's simple name.
        if (it.className == this@CoursePayEnsureActivity::class.java.simpleName) finish()
    }

    override fun startRequest() {
        // When cid is null, nothing is requested, so the CCB switch is never fetched either.
        cid?.let {
            mPresenter?.getPayData(SPUtils.uid, it, "", priceType)
            mPresenter?.getLongSwitch()
        }
    }

    override fun click(v: View) {
        // The four option rows only update payway and the button label; no request is made until
        // pay_button is pressed.
        when (v.id) {
            R.id.ali_pay -> {
                payway = "1"
                pay_button.text = "支付宝支付 ¥${price}"
            }
            R.id.wx_pay -> {
                payway = "2"
                pay_button.text = "微信支付 ¥${price}"
            }
            R.id.ye_pay -> {
                payway = "3"
                pay_button.text = "余额支付 ¥${price}"
            }
            R.id.lzf_pay -> {
                payway = "4"
                pay_button.text = "龙支付 ¥${price}"
            }
            R.id.pay_button -> {
                // Dispatches on the payway last chosen. For example, tapping wx_pay and then
                // pay_button runs the "2" branch.
                when (payway) {
                    //支付宝支付
                    "1" -> {
                        System.out.println(
                            "--" + purpose + "--" + payway + "--" + isGive + "--" + cid + "--" + priceType + "-----" +
                                    liveId + "----"
                        )
                        // Example: with type "2", aliPay receives cid, liveId and priceType. With
                        // type "3", aliPayMore receives only uid and payway "1".
                        when (type) {
                            "2" -> {
                                liveId?.let {
                                    mPresenter?.aliPay(
                                        SPUtils.uid,
                                        purpose,
                                        payway,
                                        isGive,
                                        "",
                                        cid.toString(),
                                        "",
                                        "",
                                        priceType,
                                        it
                                    )
                                }
                            }
                            else -> {
                                mPresenter?.aliPayMore(
                                    SPUtils.uid,
                                    payway

                                )
                            }
                        }

                    }
                    //微信支付
                    "2" -> {
                        //标记支付类型
                        saveData("payType", "course")
                        // Same split as the Alipay branch, but note that liveId comes before
                        // priceType in the wxPay argument order.
                        when (type) {
                            "2" -> {
                                liveId?.let {
                                    mPresenter?.wxPay(
                                        SPUtils.uid,
                                        purpose,
                                        payway,
                                        isGive,
                                        "",
                                        cid.toString(),
                                        "",
                                        "",
                                        it,
                                        priceType
                                    )
                                }
                            }
                            else -> {
                                mPresenter?.wxPayMore(
                                    SPUtils.uid,
                                    payway

                                )
                            }
                        }
                    }
                    //余额支付
                    "3" -> {

                        // Only the balance path shows a loading dialog. It is stopped by
                        // dismissLoading, showError or onDestroy.
                        CustomProgressDialog.showLoading(this@CoursePayEnsureActivity, "正在支付。。。")
                        // Same split again, with yePay taking liveId before priceType.
                        when (type) {
                            "2" -> {
                                liveId?.let {
                                    mPresenter?.yePay(
                                        SPUtils.uid,
                                        purpose,
                                        payway,
                                        isGive,
                                        "",
                                        cid.toString(),
                                        "",
                                        "",
                                        it,
                                        priceType
                                    )
                                }
                            }
                            else -> {
                                mPresenter?.yePayMore(
                                    SPUtils.uid,
                                    payway

                                )
                            }
                        }

                    }
                    "4"->{
                        // The CCB order always sends the constant 2 and ignores type, so
                        // multi-item purchases go through the same call.
                        mPresenter?.longPayOrder(SPUtils.uid,cid.toString(), 2, priceType)
                    }
                }

            }
            R.id.bar_back -> finish()
        }
    }

    override fun showLoading() {
    }

    /**
     * Stops the dialog opened in the balance branch; for the other payways no dialog is open.
     */
    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Every error first stops the loading dialog. While payway is "3", any error, whatever its
     * message or code, is shown as the insufficient-balance dialog. While payway is "4", the
     * server message is toasted. For "1" and "2", nothing is shown.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        CustomProgressDialog.stopLoading()
        if (payway == "3") {

            payDialog()
        }

        if (payway == "4") {
            ToastUtils.showCustomToast(errorMsg)

        }
    }

    override fun setPayResultData(data: BaseResponse<CoursePayBean>) {

    }

    override fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>) {

        // Builds a CcbPayPlatform from the server's orderStr with the APP_OR_H5_PAY style. The
        // result arrives in longPayListener. The !! throws if the response body is null.
        val platform = CcbPayPlatform.Builder()
            .setActivity(this)
            .setListener(longPayListener)
            .setParams(data.data!!.orderStr)
            .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY)
            .build()
        platform.pay();
    }

    /**
     * A null response or any switch value other than "1" leaves the CCB row as initUI set it.
     */
    override fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?) {
        if (data != null) {
            if (data.data.switch=="1")
            ViewUtils.visibility(true,lzf_pay,v_long_pay)
        }
    }

    /**
     * Confirm dismisses the dialog and opens the recharge screen through ARouter; cancel only
     * dismisses. This screen stays open either way, so the user can pay again after recharging.
     */
    private fun payDialog() {
        DialogList.showMoreCustomizedDialog(
            this@CoursePayEnsureActivity,
            2,
            "余额不足",
            "你的余额不足",
            "稍后付费",
            "去充值",
            object : DialogList.DialogClickListener {
                override fun confirm(dialog: Dialog?) {
                    dialog?.dismiss()
                    mARouter.build("/com/MRechargeActivity").navigation()
                }

                override fun cancel(dialog: Dialog?) {
                    dialog?.dismiss()
                }

            })
    }


    /**
     * Copies the server's order fields into AlipayUtils.pay in the argument order that method
     * expects. The payment outcome comes back through payListener.result.
     */
    override fun setAliResultData(data: BaseResponse<PayBean>) {
        ToastUtils.showCustomToast(data.message)

        val productName = data.data.productName
        val productDescription = data.data.productDescription
        val amount = data.data.amount
        val tradeNo = data.data.tradeNo
        val notifyUrl = data.data.notifyUrl
        val appPrivateKey = data.data.partnerId
        val appId = data.data.seller
        val pkcs8RsaPrivateKey = data.data.privateKey
        val publicKey = data.data.appid
        val rsaPublicKey = data.data.sign
        val payChannelCode = data.data.str
        LogUtil.json("Acheng", data.data.toString())
        val alipayUtils = AlipayUtils(this)
        alipayUtils.pay(
            productName,
            productDescription,
            amount,
            tradeNo,
            notifyUrl,
            pkcs8RsaPrivateKey,
            appId,
            appPrivateKey,
            payChannelCode,
            payListener
        )

    }

    /**
     * Runs the same completion steps as the success branches of payListener and longPayListener.
     * Keep all three in step when changing what happens after a purchase.
     */
    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        //刷新购买过的课程
        saveData("refCourse", "true")
        EventBus.getDefault().post(FinishActivityEvent(CoursePayActivity::class.java.simpleName))
        EventBus.getDefault().post(SCustomizedRefreshEvent(true))
        finish()
    }

    /**
     * Registers the app id returned by the server, then fills a PayReq from the same response and
     * sends it. The WeChat result is not handled in this class.
     */
    override fun setWxResultData(data: BaseResponse<WxPayBean>) {
        ToastUtils.showCustomToast(data.message)
        wxApi?.registerApp(data.data.openId)
        val req = PayReq()
        req.appId = data.data.openId
        req.partnerId = data.data.partnerId
        req.prepayId = data.data.prepayId
        req.nonceStr = data.data.nonceStr
        // PayReq holds the timestamp as a String, so the numeric value is converted here.
        req.timeStamp = data.data.timeStamp.toString()
        req.packageValue = data.data.packageData
        req.sign = data.data.sign
        wxApi?.sendReq(req)
    }


    /**
     * Stops any loading dialog still showing so it does not outlive the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        CustomProgressDialog.stopLoading()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.main_activity_course_pay_ensure
    }

    /**
     * Declared as var, so code elsewhere could change the default priceType used in initUI.
     */
    companion object {
        var ONLY_COURSE_PRICE_TYPE = 1  //仅课程
        var COMPANY_PRICE_TYPE = 2 //公司价格
    }

    /**
     * Maps the result codes passed by AlipayUtils: 9000 finishes the purchase, 6001 and 6002 each
     * show their own toast, and any other code shows the payment-failed toast.
     */
    override var payListener: PayListener = object : PayListener {
        override fun result(result: Int) {
            when (result) {
                9000 -> {
                    ToastUtils.showCustomToast("支付成功")

                    //刷新购买过的课程
                    saveData("refCourse", "true")
                    EventBus.getDefault()
                        .post(FinishActivityEvent(CoursePayActivity::class.java.simpleName))
                    EventBus.getDefault().post(SCustomizedRefreshEvent(true))
                    finish()
                }
                6001 -> {
                    ToastUtils.showCustomToast("用户取消")
                }
                6002 -> {
                    ToastUtils.showCustomToast("网络错误")
                }
                else -> {
                    ToastUtils.showCustomToast("支付失败")
                }
            }

        }
    }

    /**
     * Called by the CCB SDK. Success depends only on the map entry SUCCESS being "Y".
     */
    var longPayListener=object :CcbPayResultListener(){
        override fun onSuccess(result: Map<String?, String?>?) {
            // A null map also takes this branch, because null is not "Y". For example,
            // {"SUCCESS":"N"} only shows the failure toast.
            if (result?.get("SUCCESS") != "Y") {
                ToastUtils.showCustomToast("支付失败")
            }
            if (result != null)
                // Example: {"SUCCESS":"Y","ORDERID":"x"} matches once, so the success toast,
                // refresh flag, events and finish each run a single time.
                for ((k, v) in result) {
                    if (k == "SUCCESS" && v == "Y") {
                        ToastUtils.showCustomToast("支付成功")
                        //刷新购买过的课程
                        saveData("refCourse", "true")
                        EventBus.getDefault().post(FinishActivityEvent(CoursePayActivity::class.java.simpleName))
                        EventBus.getDefault().post(SCustomizedRefreshEvent(true))
                        finish()
                    }
                }
        }

        override fun onFailed(msg: String?) {
            // A null or blank message shows no toast, so the user sees nothing for that failure.
            if (!msg.isNullOrBlank()){
                ToastUtils.showCustomToast(msg)
            }
        }
    }

}
