/*
 * Shows a confirmation screen for an activity sign-up and takes payment for it through Alipay,
 * WeChat Pay, account balance or the CCB pay SDK. initUI reads the parcelable "info" extra and the
 * "balance" string, fills the header and the attendee list, and keeps the order id in oid, which
 * every payment request then sends. startRequest only asks the presenter for the CCB switch, and
 * setLongPaySwitch reveals that option when it is on. Clicks on a payment option close pay_layout
 * and call the presenter. Its results come back through the set*Data callbacks, which hand off to
 * the SDKs or show the success status.
 */
package com.xf.activity.ui.find

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ccb.ccbnetpay.message.CcbPayResultListener
import com.ccb.ccbnetpay.platform.CcbPayPlatform
import com.ccb.ccbnetpay.platform.Platform
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.tencent.mm.opensdk.modelpay.PayReq
import com.xf.activity.R
import com.xf.activity.alipay.AlipayUtils
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.EnsureSignBean
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.mvp.contract.PayContract
import com.xf.activity.mvp.presenter.PayPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.ActiveEnsureSignAdapter
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog

class FActiveEnsureSignUpActivity : BaseActivity<PayPresenter>(), PayContract.View {

    /**
     * The list backing the adapter. initUI replaces it with the bean's own signMsg list, so the
     * adapter and the bean share one list instance.
     */
    private var mData = ArrayList<EnsureSignBean.SignMsg>()
    private var mActiveSignAdapter: ActiveEnsureSignAdapter? = null

    private var bean: EnsureSignBean? = null
    private var balance: String? = null  // 余额支付账户余额
    /**
     * Stays null when there is no "info" extra. oid.toString() then yields the string "null",
     * which is what the payment calls send.
     */
    private var oid: String? = null

    private var cover_img: ImageView? = null// 封面图片
    private var nameText: TextView? = null  // 活动名称
    private var timeText: TextView? = null  // 活动时间
    private var addressText: TextView? = null  // 活动地点信息

    /**
     * Runs during construction, so the presenter is attached before any lifecycle method of this
     * instance can use it.
     */
    init {
        mPresenter = PayPresenter()
        mPresenter?.attachView(this)
    }

    /**
     * The success UI is shown only when the result map holds the key "SUCCESS" with the value "Y".
     * Map keys are unique, so this happens at most once; any other result shows nothing. onFailed
     * shows a toast only for a non-blank message.
     */
    var longPayListener: CcbPayResultListener = (object : CcbPayResultListener() {
        override fun onSuccess(result: MutableMap<String, String>?) {
            result?.forEach { entry ->
                if (entry.key == "SUCCESS" && entry.value == "Y") {
                    ToastUtils.showCustomToast("支付成功")
                    findViewById<ImageView>(R.id.status_img).setImageResource(R.mipmap.icon_sign_up_success)
                    UtilHelper.isShow(mActivity!!, findViewById<RelativeLayout>(R.id.status_layout), true)
                }
            }
        }
        override fun onFailed(msg: String?) {
            if (!msg.isNullOrBlank()) {
                ToastUtils.showCustomToast(msg)
            }
        }

    })

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "报名信息确认"
        findViewById<RefreshLayout>(R.id.mRefreshLayout).setEnabled(false)

        // Inflating with a null root means the root layout params from the XML are not applied to
        // the header.
        setHeader(layoutInflater.inflate(R.layout.find_activity_active_ensure_info_head, null))

        cover_img = header?.findViewById(R.id.cover_img)// 封面图片
        nameText = header?.findViewById(R.id.name_text)  // 活动名称
        timeText = header?.findViewById(R.id.time_text)  // 活动时间
        addressText = header?.findViewById(R.id.address_text)  // 活动地址信息

        // All screen content depends on this extra. Without it the header, list and prices stay
        // empty.
        if (intent.hasExtra("info")) {
            bean = intent.getParcelableExtra("info")
            balance = intent.getStringExtra("balance")
            oid = bean?.oid

            bean?.img?.let {
                GlideHelper.load(MyApplication.context, it, cover_img!!, -1)
            }
            nameText?.text = bean?.title
            timeText?.text = "时间：" + bean?.time
            addressText?.text = "地点：" + bean?.address

            findViewById<TextView>(R.id.price_text).text = "¥" + bean?.allPrice
            findViewById<TextView>(R.id.num_text).text = "(共" + bean?.count + "人)"

            // Both bean and its signMsg must be non-null here, or !! throws a
            // NullPointerException.
            mData = bean!!.signMsg!!

            val layoutManager = LinearLayoutManager(mActivity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            findViewById<RecyclerView>(R.id.common_recycler).layoutManager = layoutManager
            mActiveSignAdapter =ActiveEnsureSignAdapter(R.layout.find_activity_active_ensure_sign_item, mData)
            findViewById<RecyclerView>(R.id.common_recycler).adapter = mActiveSignAdapter
            mActiveSignAdapter?.notifyDataSetChanged()

            // An Android view can have only one parent. Detaching the header first keeps
            // addHeaderView from failing with IllegalStateException if setHeader already attached
            // it somewhere.
            if (header != null && header!!.parent != null
                    && header!!.parent is ViewGroup) {
                val parent = header!!.parent as ViewGroup
                parent.removeView(header)
            }
            mActiveSignAdapter!!.addHeaderView(header)
            // String concatenation with a null balance prints "¥null" rather than failing.
            findViewById<TextView>(R.id.ye_text)?.text = "¥" + balance
            findViewById<TextView>(R.id.total_price_text)?.text = "¥" + bean?.allPrice
        }
    }

    /**
     * Also stops the loading dialog that the balance-payment click opens, so a failed request does
     * not leave it spinning.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    /**
     * The only request made at start. Its answer arrives in setLongPaySwitch.
     */
    override fun startRequest() {
        mPresenter?.getLongSwitch()
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Every payment branch closes pay_layout before calling the presenter. pay_type toggles it,
     * hiding the layout when it is visible or invisible and showing it only when it is GONE.
     */
    override fun click(v: View) {
        when (v.id) {
            R.id.back_img -> {
                finish()
            }
            R.id.pay_img ->
                UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.pay_layout), false)
            R.id.ok_img -> {
                UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.pay_layout), false)
                finish()
            }
            R.id.lzf_pay -> {
                UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.pay_layout), false)
                mPresenter?.longPayOrder(SPUtils.getUid(), oid.toString(), 3)
            }
            R.id.pay_type ->
                if (findViewById<RelativeLayout>(R.id.pay_layout).visibility != View.GONE) {
                    UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.pay_layout), false)
                } else {
                    UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.pay_layout), true)
                }
            R.id.cancel ->
                UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.pay_layout), false)
            R.id.alipay_img -> {
                UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.pay_layout), false)
                // Alipay, WeChat and balance payments differ in the literal arguments passed here.
                // The CCB option goes through longPayOrder instead.
                mPresenter?.aliPay(SPUtils.getUid(), "6", "1", "2", "", "", oid.toString(), "")
            }
            R.id.wxpay_img -> {
                UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.pay_layout), false)
                mPresenter?.wxPay(SPUtils.getUid(), "6", "2", "2", "", "", oid.toString(), "", "")
            }
            R.id.ye_pay -> {
                // A loading dialog is shown only for balance payment. showError or dismissLoading
                // closes it.
                CustomProgressDialog.showLoading(this, "正在支付。。。")
                UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.pay_layout), false)
                mPresenter?.yePay(SPUtils.getUid(), "6", "3", "2", "", "", oid.toString(), "", "")
            }
        }
    }

    /**
     * Copies the server's order and signing fields into the AlipayUtils pay call; the Alipay SDK
     * then runs the payment.
     */
    override fun setAliResultData(data: BaseResponse<PayBean>) {
        ToastUtils.showCustomToast(data.message)
        val name: String? = data.data.productName
        val productDesc: String? = data.data.productDescription
        val price: String? = data.data.amount
        val outTradeNo: String? = data.data.tradeNo
        val notifyUrl: String? = data.data.notifyUrl
        val appid: String? = data.data.appid
        val sign: String? = data.data.sign
        val public_key: String? = data.data.privateKey
        val key: String? = data.data.str
        val partnerId: String? = data.data.partnerId
        val seller: String? = data.data.seller
        AlipayUtils(this as Activity).pay(name, productDesc, price, outTradeNo, notifyUrl, public_key, seller, partnerId, key, payListener)
    }

    /**
     * The app is registered under the openId returned by the server before sending. timeStamp is
     * converted because PayReq fields are strings. The result comes back asynchronously, not
     * through this method.
     */
    override fun setWxResultData(data: BaseResponse<WxPayBean>) {
        wxApi?.registerApp(data.data.openId)
        val request = PayReq()
        request.appId = data.data.openId
        request.partnerId = data.data.partnerId
        request.prepayId = data.data.prepayId
        request.nonceStr = data.data.nonceStr
        request.timeStamp = data.data.timeStamp.toString()
        request.packageValue = data.data.packageData
        request.sign = data.data.sign
        wxApi?.sendReq(request)
    }

    /**
     * Hands the server-built orderStr to the CCB platform. APP_OR_H5_PAY allows either the bank
     * app or an H5 page, and longPayListener receives the outcome.
     */
    override fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>) {
        CcbPayPlatform.Builder().setActivity(this as Activity).setListener(longPayListener).setParams(data.data.orderStr).setPayStyle(Platform.PayStyle.APP_OR_H5_PAY).build().pay()
    }

    /**
     * A null response is ignored. The CCB option is made visible only when switch is exactly "1";
     * otherwise the layout's default visibility stays.
     */
    override fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?) {
        if (data != null) {
            if (data.data.switch == "1") {
                ViewUtils.visibility(true,findViewById<TextView>(R.id.lzf_pay),findViewById<View>(R.id.v_long_pay))
            }
        }
    }

    /**
     * Shows the server message and switches status_layout to the sign-up success image, the same
     * view the CCB success path uses.
     */
    override fun setResultData(baseResponse: BaseResponse<Any>) {
        ToastUtils.showCustomToast(baseResponse.message)
        findViewById<ImageView>(R.id.status_img)!!.setImageResource(R.mipmap.icon_sign_up_success)
        UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.status_layout), true)
    }

    override fun getLayoutId(): Int {
        return R.layout.find_activity_active_ensure_info
    }
}
