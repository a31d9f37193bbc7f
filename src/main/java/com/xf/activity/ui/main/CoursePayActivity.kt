/*
 * Shows a course payment summary and hands the user's choices on to a confirmation screen.
 * startRequest asks the presenter for pay data using the uid from SPUtils and the cid, type,
 * priceType and liveId taken from the intent. setPayResultData fills the course list and price
 * labels and stores the subtotal and gift balance as floats, which the gift switch compares to set
 * isGive and isBigPrice. Tapping open_tv forwards all of this through ARouter, while the Alipay,
 * WeChat and plain-result callbacks launch the payment SDKs or close the screen. EventBus is
 * registered in initUI and unregistered in onDestroy, so a FinishActivityEvent naming this class
 * can close it.
 */
package com.xf.activity.ui.main

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.ccr.switchbuttonlibrary.ASwitchButton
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
import com.xf.activity.iface.PayListener
import com.xf.activity.mvp.contract.CoursePayContract
import com.xf.activity.mvp.presenter.CoursePayPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.main.adapter.CoursePayAdapter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CoursePayActivity : BaseActivity<CoursePayPresenter>(), CoursePayContract.View {
    private var cid: String? = null


    /**
     * When this is "2", initUI hides both discount labels.
     */
    private var type: String? = "2"

    private var payway: String = "1"

    private var purpose: String = "4"

    /**
     * Holds the subtotal (xiaoji) as text once setPayResultData runs, and stays "0" until then; it
     * is forwarded to the confirmation screen.
     */
    private var price: String = "0"

    /**
     * Set to "1" while the gift-balance switch is on and "2" while it is off.
     */
    private var isGive: String = "2"


    /**
     * True only while the switch is on and the gift balance is larger than the subtotal, e.g. 50
     * against 30 gives true and 30 against 50 gives false.
     */
    private var isBigPrice = false

    /**
     * Both floats stay 0 until data arrives, so turning the switch on before that leaves
     * isBigPrice false.
     */
    private var coursePriceFloat = 0f

    private var totalPriceFloat = 0f

    private var mCoursePayAdapter: CoursePayAdapter? = null

    /**
     * Replaced by course_list on each data response and shown through mCoursePayAdapter.
     */
    private var finalData: ArrayList<CoursePayBean.Course> = ArrayList()

    private var priceType: Int = CoursePayEnsureActivity.ONLY_COURSE_PRICE_TYPE

    /**
     * The presenter is created and attached during construction, so it exists before initUI or
     * startRequest use it.
     */
    init {
        mPresenter = CoursePayPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.main_activity_course_pay
    }

    /**
     * Stays empty when the intent carries no liveId, and is sent to the presenter and the next
     * screen either way.
     */
    private var liveId: String = ""

    override fun initUI() {
        EventBus.getDefault().register(this)
        val bar_title = findViewById<TextView>(R.id.bar_title)
        bar_title.text = "支付订单"
        // Each extra overrides its default only when present, so missing extras keep the field
        // initialisers.
        if (intent.hasExtra("cid")) cid = intent.getStringExtra("cid")
        if (intent.hasExtra("liveId")) liveId = intent.getStringExtra("liveId").toString()
        if (intent.hasExtra("type")) type = intent.getStringExtra("type")
        if (intent.hasExtra("priceType")) priceType = intent.getIntExtra(
            "priceType",
            CoursePayEnsureActivity.ONLY_COURSE_PRICE_TYPE
        )
        LogUtil.d("Kestrel", "cid:$cid")
        println("--1----$liveId------")
        if (type.equals("2")) {
            val discount_text1 = findViewById<TextView>(R.id.discount_text1)
            discount_text1.visibility = View.GONE
            val discount_text2 = findViewById<TextView>(R.id.discount_text2)
            discount_text2.visibility = View.GONE
        }
        val price_switch: ASwitchButton = findViewById(R.id.price_switch)
        // Only records the choice here; the values take effect when open_tv is tapped.
        price_switch.setOnCheckedChangeListener(object : ASwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(aSwitchButton: ASwitchButton?, isChecked: Boolean) {
                if (isChecked) {
                    isGive = "1"
                    isBigPrice = totalPriceFloat > coursePriceFloat
                } else {
                    isGive = "2"
                    isBigPrice = false
                }
                LogUtil.d("Kestrel", "---->:$isBigPrice")
            }
        })
    }

    /**
     * Runs on the main thread and finishes only when the event's className matches this class's
     * simple name, so events aimed at other screens are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishActivityEvent(it: FinishActivityEvent) {
        if (it.className == javaClass.simpleName) {
            finish()
        }
    }

    override fun startRequest() {
        mPresenter?.getPayData(SPUtils.uid, cid.toString(), type.toString(), priceType, liveId)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.left_layout -> finish()
            // Passes the current field values, so a tap before data arrives sends price "0".
            R.id.open_tv -> mARouter.build("/com/CoursePayEnsureActivity")
                .withString("cid", cid)
                .withString("liveId", liveId)
                .withString(
                    "type",
                    type
                )
                .withString("price", price)
                .withString("isGive", isGive)
                .withBoolean(
                    "isBigPrice",
                    isBigPrice
                )
                .withInt("priceType", priceType)
                .navigation()
        }
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Hides any progress dialog before showing the server's message, so a failed request does not
     * leave loading visible.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        CustomProgressDialog.stopLoading()
        ToastUtils.showCustomToast(errorMsg)
    }

    /**
     * Receives the Alipay result code; 9000 is shown as success, 6002 as a network error, 6001 as
     * cancelled, and any other code as failure.
     */
    override var payListener: PayListener = object : PayListener {
        override fun result(result: Int) {
            ToastUtils.showCustomToast(result.toString())
            when (result) {
                9000 -> {
                    ToastUtils.showCustomToast("支付成功")
                    // Sets the same refCourse flag that setResultData sets, marking that course
                    // data should be refreshed.
                    saveData("refCourse", "true")
                }
                6002 -> ToastUtils.showCustomToast("网络错误")
                6001 -> ToastUtils.showCustomToast("用户取消")
                else -> ToastUtils.showCustomToast("支付失败")
            }
        }

    }

    override fun setPayResultData(data: BaseResponse<CoursePayBean>) {
        // The !! throws if the response has no course_list, before any view is filled.
        finalData = data.data.course_list!!
        val linearLayoutManager = LinearLayoutManager(this)
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = linearLayoutManager
        mCoursePayAdapter =
            CoursePayAdapter(R.layout.main_course_pay_item, finalData)
        val recycler1 = findViewById<RecyclerView>(R.id.recycler)
        recycler1.adapter = mCoursePayAdapter

        val number_text = findViewById<TextView?>(R.id.number_text)
        number_text?.text = "共" + data.data.course_num + "门课程"

        TvUtils.create()
            .addSsb("已优惠")
            .addSsbColor("¥" + data.data.youhui, UtilHelper.getColor(mActivity, R.color.color_F44336))
            .showIn(findViewById(R.id.discount_text1))
        TvUtils.create()
            .addSsbSize("小计¥", 30)
            .addSsbBold(data.data.xiaoji.toString(),UtilHelper.getColor(mActivity, R.color.color_333333))
            .showIn(findViewById(R.id.price_text1))
        // The gift-balance block is shown only when give_yue_display equals 1; null or any other
        // value hides it.
        if (data.data.give_yue_display != null
            && data.data.give_yue_display == 1
        ) findViewById<ConstraintLayout>(R.id.zs_layout).visibility = View.VISIBLE
        else findViewById<ConstraintLayout>(R.id.zs_layout).visibility = View.GONE

        // The floats change only when both strings are non-empty, otherwise they keep their
        // earlier values; toFloat throws on text that is not a number.
        if (!TextUtils.isEmpty(data.data.give_yue)
            && !TextUtils.isEmpty(data.data.xiaoji)
        ) {
            coursePriceFloat = data.data.xiaoji!!.toFloat()
            totalPriceFloat = data.data.give_yue!!.toFloat()
        }
        findViewById<TextView>(R.id.zs_price_text).text = "可用赠送余额" + data.data.give_yue + "元"
        findViewById<TextView>(R.id.desc_text).text = data.data.give_yue_word
        TvUtils.create()
            .addSsbSize("¥", 30)
            .addSsbBold(data.data.xiaoji.toString(), UtilHelper.getColor(mActivity, R.color.color_F44336))
            .showIn(findViewById(R.id.price_text2))
        findViewById<TextView>(R.id.discount_text2).text = "已优惠 ¥" + data.data.youhui

        // Kept as the raw subtotal text and forwarded unchanged to CoursePayEnsureActivity.
        price = data.data.xiaoji.toString()
    }

    /**
     * Builds an Alipay request from the server fields, and AlipayUtils reports its outcome through
     * payListener.
     */
    override fun setAliResultData(data: BaseResponse<PayBean>) {
        ToastUtils.showCustomToast(data.message)
        val productName = data.data.productName
        val productDescription = data.data.productDescription
        val amount = data.data.amount
        val tradeNo = data.data.tradeNo
        val notifyUrl = data.data.notifyUrl
        val partnerId = data.data.partnerId
        val seller = data.data.seller
        val sign_type = data.data.privateKey
        val sign = data.data.appid
        val sign2 = data.data.sign
        val str = data.data.str
        AlipayUtils(this).pay(
            productName,
            productDescription,
            amount,
            tradeNo,
            notifyUrl,
            sign_type,
            seller,
            partnerId,
            str,
            payListener
        )
    }

    /**
     * Used when the order needs no SDK step: it shows the message, flags a course refresh and
     * closes the screen.
     */
    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        saveData("refCourse", "true")
        finish()
    }

    /**
     * Registers the server-supplied app id with wxApi before sending the PayReq, whose fields are
     * copied one to one from the response, with timeStamp turned into text.
     */
    override fun setWxResultData(data: BaseResponse<WxPayBean>) {
        ToastUtils.showCustomToast(data.message)
        wxApi?.registerApp(data.data.openId)
        val req = PayReq()
        req.appId = data.data.openId
        req.partnerId = data.data.partnerId
        req.prepayId = data.data.prepayId
        req.nonceStr = data.data.nonceStr
        req.timeStamp = data.data.timeStamp.toString()
        req.packageValue = data.data.packageData
        req.sign = data.data.sign
        wxApi?.sendReq(req)
    }

    override fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>) {

    }

    override fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?) {
        TODO("Not yet implemented")
    }

    /**
     * Matches the register call in initUI, so this activity stops receiving events once it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
