/*
 * Shows the detail page for one audio course and lets the user play its free part, share it or buy
 * it. The course id and optional liveId come from the launching intent. initUI builds a catalog
 * tab and an intro tab and a collapsing header. startRequest asks the presenter for the detail and
 * the long-pay switch, and setAudioDetail fills the header, price and buy area. Buy taps open
 * pay_layout, and each payment button sends an order request whose reply handler either confirms
 * the purchase or opens the matching payment SDK. A "PAY_SUCCRESS" broadcast and the long-pay
 * listener both call startRequest again, so the page redraws in its bought state.
 */
package com.xf.activity.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Handler
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.ccb.ccbnetpay.message.CcbPayResultListener
import com.ccb.ccbnetpay.platform.CcbPayPlatform
import com.ccb.ccbnetpay.platform.Platform
import com.lzx.starrysky.StarrySky
import com.tencent.mm.opensdk.modelpay.PayReq
import com.xf.activity.R
import com.xf.activity.alipay.AlipayUtils
import com.xf.activity.audio.AudioUtil
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.AudioCatalogBean
import com.xf.activity.bean.AudioDetailBean
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.iface.AppBarStateChangeListener
import com.xf.activity.mvp.contract.AudioDetailContract
import com.xf.activity.mvp.presenter.AudioDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.main.fragment.AudioCatalogFragment
import com.xf.activity.ui.main.fragment.AudioResumeFragment
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.TabLayoutHelper
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog

/**
 * 音频详情
 */
class AudioDetailActivity : BaseActivity<AudioDetailPresenter>(), AudioDetailContract.View {
    /**
     * Last detail loaded by setAudioDetail; the price texts, button visibility and share extras
     * are all read from it.
     */
    private var bean: AudioDetailBean? = null
    /**
     * Tab titles that BaseFragmentAdapter pairs with fragments by index, so both lists must be
     * added to in the same order.
     */
    private val tabList = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()
    /**
     * Course id from the "id" extra; it stays null when the extra is missing, and toString() then
     * sends the text "null" in requests.
     */
    private var id_2: String? = null
    /**
     * Stays an empty string when the intent carries no "liveId", and is passed as-is to the detail
     * and pay requests.
     */
    private var liveId = ""
    /**
     * Kept so the free-listen button can read the playlist that the catalog tab has loaded.
     */
    private var audioCatalogFragment: AudioCatalogFragment? = null

    /**
     * Both share values are copied from the detail response and handed to the share dialog
     * unchanged.
     */
    private var share_direct: String? = null
    private var share_indirect: String? = null

    /**
     * Must run before any payment can finish so the refresh broadcast is caught; onDestroy
     * unregisters the same receiver.
     */
    private fun addReceiver() {
        val filter = IntentFilter()
        filter.addAction("PAY_SUCCRESS")
        registerReceiver(mReceiver, filter)
    }

    /**
     * Reloads the whole page when a pay-success broadcast arrives, so the buy bar hides once
     * completed changes.
     */
    private var mReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("PAY_SUCCRESS" == intent.action) {
                startRequest()   //刷新页面
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mReceiver != null) {
            unregisterReceiver(mReceiver)
        }
    }

    /**
     * Back is consumed and sent through ActivityUtils.dealPushBack, the same path as the toolbar
     * back button; other keys keep default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                ActivityUtils.dealPushBack(mActivity)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getLayoutId(): Int {
        return R.layout.main_activity_audio_detail
    }

    override fun isUseFullScreenMode(): Boolean {
        return true
    }

    /**
     * Order matters here: the receiver is registered first, then the intent extras are read,
     * because both fragments are built from id_2 and liveId.
     */
    override fun initUI() {
        addReceiver()
        findViewById<TextView>(R.id.bar_title).text = "音频详情"
        UtilHelper.setStatusBarHeight(findViewById(R.id.status_bar_view), this)
        findViewById<ImageView>(R.id.bar_right_image).setImageResource(R.mipmap.icon_audio_share)
        if (intent.hasExtra("id")) {
            id_2 = intent.getStringExtra("id")
            // The id is also stored under "vid" so other screens can read the current course id.
            saveData("vid", id_2.toString())
        }
        if (intent.hasExtra("liveId")) {
            liveId = intent.getStringExtra("liveId").toString()
        }
        shareDialog = ShareDialog.getInstance()
        UtilHelper.setStatusBarHeight(findViewById(R.id.status_bar_view), this)
        tabList.add("目录")
        tabList.add("课程简介")
        // The catalog fragment goes first, so it is tab 0 ("目录") and the intro is tab 1.
        audioCatalogFragment = AudioCatalogFragment.getInstance(id_2)
        fragments.add(audioCatalogFragment!!)
        fragments.add(AudioResumeFragment.getInstance(id_2, liveId))
        findViewById<ViewPager>(R.id.mViewPager).adapter = BaseFragmentAdapter(supportFragmentManager, fragments, tabList)
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.mViewPager))
        TabLayoutHelper.setUpIndicatorWidth(findViewById(R.id.tabLayout), 40f)
        // Swaps toolbar styling by header state: expanded shows the cover title over white icons,
        // and collapsed shows an opaque white bar with that title moved into bar_title and dark
        // icons.
        findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(object : AppBarStateChangeListener() {
                override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                    when {
                        state === State.EXPANDED -> {
                            //展开状态
                            findViewById<TextView>(R.id.bar_title).text = ""
                            findViewById<ImageView>(R.id.back_button).setImageResource(R.mipmap.icon_left_white)
                            findViewById<ImageView>(R.id.bar_right_image).setImageResource(R.mipmap.icon_audio_share)
                            findViewById<TextView>(R.id.music_text).visibility = View.VISIBLE
                            findViewById<View>(R.id.bar_under_line).visibility = View.GONE
                        }
                        state === State.COLLAPSED -> {
                            //折叠状态
                            findViewById<Toolbar>(R.id.action_bar).setBackgroundColor(Color.argb(255, 255, 255, 255))
                            findViewById<View>(R.id.status_bar_view).setBackgroundColor(Color.argb(255, 255, 255, 255))
                            findViewById<TextView>(R.id.bar_title).text = findViewById<TextView>(R.id.music_text).text
                            findViewById<TextView>(R.id.bar_title).setTextColor(resources.getColor(R.color.m_charcoal_grey))
                            findViewById<ImageView>(R.id.back_button).setImageResource(R.mipmap.icon_left_back)
                            findViewById<ImageView>(R.id.bar_right_image).setImageResource(R.mipmap.icon_audio_share_black)
                            findViewById<View>(R.id.bar_under_line).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.music_text).visibility = View.GONE
                        }
                        else -> {
                            //中间状态
                            findViewById<Toolbar>(R.id.action_bar).setBackgroundColor(Color.argb(0, 18, 176, 242))
                            // In the middle state both bars get alpha 0, so the cover image shows
                            // through while scrolling.
                            findViewById<View>(R.id.status_bar_view).setBackgroundColor(Color.argb(0, 18, 176, 242))
                            findViewById<TextView>(R.id.bar_title).text = ""
                            findViewById<TextView>(R.id.music_text).visibility = View.VISIBLE
                            findViewById<View>(R.id.bar_under_line).visibility = View.GONE
                        }
                    }
                }
            })
    }

    /**
     * The mini player is bound to this screen's views on every start, so it is shown again when
     * returning from the player screen.
     */
    override fun onStart() {
        super.onStart()
        AudioUtil.initAudio(
            this,
            findViewById(R.id.audio_cover_img),
            findViewById(R.id.audio_play),
            findViewById(R.id.audio_close),
            findViewById(R.id.audio_time_text),
            findViewById(R.id.audio_name_text),
            findViewById(R.id.audio_progress),
            findViewById(R.id.audio_bottom_layout),
            findViewById(R.id.right_layout)
        )
        AudioUtil.showAudio()
        // A stored "isShowBuy" flag opens the pay sheet by simulating a buy tap, then is reset to
        // "false" so it fires once per request.
        if (getData("isShowBuy") == "true") {
            findViewById<TextView>(R.id.buy_button).performClick()
            saveData("isShowBuy", "false")
        }
    }

    /**
     * Both requests run again after any successful payment, so the buy bar and long-pay option
     * reflect the new state.
     */
    override fun startRequest() {
        //音频详情
        mPresenter?.getAudioDetail(SPUtils.getUid(), id_2.toString(), liveId)
        //长期支付 是否隐藏
        mPresenter?.getLongSwitch()
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.pay_layout -> {
                UtilHelper.isShow(this, findViewById(R.id.pay_layout), false)
            }
            R.id.back_button -> {
                ActivityUtils.dealPushBack(mActivity)
            }
            R.id.bar_right_image -> {
                // The share texts and image are read back from the values setAudioDetail stored,
                // so they are only present after a detail with a non-blank title has loaded.
                shareDialog?.share(
                    this,
                    getData("shareAudioUrl"),
                    getData("shareAudioUrl"),
                    getData("shareAudioImg"),
                    getData("shareAudioTitle"),
                    getData("shareAudioContent"),
                    -1,
                    umShareListener,
                    getData("commission_share_url"),
                    8, id_2, false, share_direct, share_indirect
                )
                shareDialog?.showAsDropDown(findViewById<CoordinatorLayout>(R.id.ll_old), Gravity.CENTER, 0, 0)
            }
            //弹出支付界面
            R.id.buy_button -> {
                // The sheet is only shown when it is fully gone, so repeated taps do not restart
                // its show animation.
                if (findViewById<RelativeLayout>(R.id.pay_layout).visibility == View.GONE) {
                    UtilHelper.isShow(this, findViewById(R.id.pay_layout), true)
                }
            }
            //特权权益
            R.id.privilege_button -> {
                ARouter.getInstance().build("/com/VipOpenActivity").navigation()
            }
            R.id.free_listen_button -> {
                // Only runs when the catalog has loaded at least one track; it replaces the
                // player's playlist and opens the player at track 0.
                if (audioCatalogFragment?.finalMusicData != null && !audioCatalogFragment?.finalMusicData!!.isEmpty()) {
                    StarrySky.with().updatePlayList(audioCatalogFragment?.finalMusicData!!)
                    mARouter.build("/com/CourseAudioActivity").withInt("position", 0).navigation()
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.bottom_silent)
                }
            }
            R.id.cancel -> {
                UtilHelper.isShow(this, findViewById(R.id.pay_layout), false)
            }
            R.id.bar_left_image -> {
                UtilHelper.isShow(this, findViewById(R.id.pay_layout), false)
                finish()
            }
            //余额支付
            R.id.ye_text, R.id.yue_pay -> {
                UtilHelper.isShow(this, findViewById(R.id.pay_layout), false)
                CustomProgressDialog.showLoading(this, "正在支付。。。")
                // Acts as a one-second guard: the first tap sends the request and clears the flag,
                // a tap within that second only hides the sheet and shows loading, and each tap
                // posts a reset to true 1000 ms later.
                if (isCanPayYue) {
                    isCanPayYue = false
                    mPresenter?.yePay(SPUtils.getUid(), "18", "3", "2", "", "", "", id_2.toString(), liveId)
                }
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        isCanPayYue = true
                    }
                }, 1000)
            }
            //微信支付
            R.id.wx_pay -> {
                UtilHelper.isShow(this, findViewById(R.id.pay_layout), false)
                // The reply reaches setWxResultData, which builds the client pay request from the
                // returned order.
                mPresenter?.wxPay(SPUtils.getUid(), "18", "2", "2", "", "", "", id_2.toString(), liveId)
            }
            //支付宝支付
            R.id.ali_pay -> {
                UtilHelper.isShow(this, findViewById(R.id.pay_layout), false)
                // The reply reaches setAliResultData, which passes the order fields to
                // AlipayUtils.
                mPresenter?.aliPay(SPUtils.getUid(), "18", "1", "2", "", "", "", id_2.toString(), liveId)
            }
            R.id.lzf_pay -> {//龙支付
                UtilHelper.isShow(this, findViewById(R.id.pay_layout), false)
                // Requests an order string for this course; setLongPayOrderData hands it to the
                // CcbPayPlatform SDK.
                mPresenter?.longPayOrder(SPUtils.getUid(), id_2.toString(), 1)
            }
        }
    }

    override fun showLoading() {
        isRefresh()
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Also ends the "正在支付" loading started by a balance payment, so a failed request does not
     * leave the dialog open.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        CustomProgressDialog.stopLoading()
        ToastUtils.showCustomToast(errorMsg)
    }

    override fun setAudioCatalog(data: BaseResponse<ArrayList<AudioCatalogBean>>) {
    }

    /**
     * Share values are stored only when the title is non-blank; otherwise the values from the
     * previous load stay in storage.
     */
    override fun setAudioDetail(data: BaseResponse<AudioDetailBean>) {
        if (data.data.title != null && !data.data.title!!.isBlank()) {
            saveData("shareAudioTitle", data.data.title!!)
            saveData("shareAudioContent", data.data.author ?: "")
            saveData("shareAudioImg", data.data.pimg ?: "")
            saveData(
                "commission_share_url",
                if (data.data.commission_share_url == null) "" else data.data.commission_share_url!!
            )
        }
        bean = data.data
        // Cover height follows the screen width at a 175:117 ratio, e.g. width 1080 gives 1080 *
        // 117 / 175 = 722 after integer division.
        val layoutParams = findViewById<ImageView>(R.id.cover_img)?.layoutParams
        layoutParams?.width = MyApplication.width
        layoutParams?.let { it.height = it.width * 117 / 175 }
        findViewById<ImageView>(R.id.cover_img)?.layoutParams = layoutParams
        if (bean?.pimg != null) {
            GlideHelper.load(MyApplication.context, bean?.pimg!!, findViewById<ImageView>(R.id.cover_img), -1)
        }
        // te_free "1" shows the privilege button in place of the center button; any other value,
        // null included, shows the center button.
        when (bean?.te_free) {
            "1" -> {
                findViewById<TextView>(R.id.center_button).visibility = View.GONE
                findViewById<TextView>(R.id.privilege_button).visibility = View.VISIBLE
            }
            else -> {
                findViewById<TextView>(R.id.center_button).visibility = View.VISIBLE
                findViewById<TextView>(R.id.privilege_button).visibility = View.GONE
            }
        }
        // The same pcid text fills both the buy button and the sheet's total, and ye_text shows
        // the balance beside the balance option.
        findViewById<TextView>(R.id.buy_button).text = "¥" + bean?.pcid
        findViewById<TextView>(R.id.total_price_text).text = "¥" + bean?.pcid
        findViewById<TextView>(R.id.ye_text).text = "¥" + bean?.userYe
        findViewById<TextView>(R.id.music_text).text = "" + bean?.title
        share_direct = bean?.share_direct
        share_indirect = bean?.share_indirect
        // completed "1" hides the buy bar and sets the same te_free toggle again; any other value
        // keeps the bar visible.
        when (bean?.completed) {
            "1" -> {
                findViewById<LinearLayout>(R.id.buy_layout).visibility = View.GONE
                when (bean?.te_free) {
                    "1" -> {
                        findViewById<TextView>(R.id.privilege_button).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.center_button).visibility = View.GONE
                    }
                    else -> {
                        findViewById<TextView>(R.id.center_button).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.privilege_button).visibility = View.GONE
                    }
                }
            }
            else -> findViewById<LinearLayout>(R.id.buy_layout).visibility = View.VISIBLE
        }
    }


    /**
     * Shows the server message, then passes the returned order fields to AlipayUtils along with
     * payListener for the result.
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
        val privateKey = data.data.privateKey
        val appId = data.data.appid
        val sign = data.data.sign
        val amount_2 = data.data.str
        AlipayUtils(this)
            .pay(
                productName,
                productDescription,
                amount,
                tradeNo,
                notifyUrl,
                privateKey,
                seller,
                partnerId,
                amount_2,
                payListener
            )
    }

    /**
     * Balance payment needs no SDK step, so success is announced right away and the page reloads.
     */
    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        UtilHelper.sendPaySuccess(mActivity!!)
        startRequest()
    }

    /**
     * The app is registered under the returned openId before the request is sent, and that id also
     * serves as the request's appId.
     */
    override fun setWxResultData(data: BaseResponse<WxPayBean>) {
        wxApi?.registerApp(data.data.openId)
        val req = PayReq()
        req.appId = data.data.openId
        req.partnerId = data.data.partnerId
        req.prepayId = data.data.prepayId
        req.nonceStr = data.data.nonceStr     //随机字符串
        req.timeStamp = data.data.timeStamp.toString() // 时间戳，这里要转成字符串
        req.packageValue = data.data.packageData
        req.sign = data.data.sign      // 签名，之前下单时服务器返回的
        wxApi?.sendReq(req)
    }

    //龙支付
    override fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>) {
        // APP_OR_H5_PAY lets the SDK choose between the app and a web page; the outcome arrives at
        // longPayListener.
        val p: Platform = CcbPayPlatform.Builder().setActivity(this).setListener(longPayListener).setParams(data.data.orderStr).setPayStyle(Platform.PayStyle.APP_OR_H5_PAY).build()
        p.pay()
    }

    //是否展示支付
    override fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?) {
        // The long-pay option is only ever made visible here; a switch other than "1" leaves it as
        // the layout defines it.
        if (data == null) return
        if (data.data.switch == "1") ViewUtils.visibility(true, findViewById<TextView>(R.id.lzf_pay), findViewById<View>(R.id.v_long_pay))
    }

    // 龙支付结果返回
    lateinit var longPayListener: CcbPayResultListener
    /**
     * Guards balance payment; the init block sets it to true and the click handler clears it for
     * one second after a request.
     */
    var isCanPayYue: Boolean = false

    /**
     * Runs at construction, before any lifecycle call, so the presenter and pay listener exist
     * before initUI or startRequest. The long-pay listener treats a result map entry "SUCCESS" =
     * "Y" as success; since map keys are unique, the toast, broadcast and reload run at most once
     * per result. Failures show only a non-blank message.
     */
    init {
        mPresenter = AudioDetailPresenter()
        mPresenter?.attachView(this)
        isCanPayYue = true
        longPayListener = object : CcbPayResultListener() {
            override fun onSuccess(result: Map<String, String>?) {
                result?.forEach { entry ->
                    if (entry.key == "SUCCESS" && entry.value == "Y") {
                        ToastUtils.showCustomToast("支付成功")
                        UtilHelper.sendPaySuccess(mActivity!!)
                        startRequest()
                    }
                }
            }

            override fun onFailed(msg: String?) {
                if (msg != null && !msg.isBlank()) ToastUtils.showCustomToast(msg)
            }
        }
    }
}
