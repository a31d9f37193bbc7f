/*
 * Hosts a web page in an AgentWeb view configured from Intent extras, and bridges that page to
 * native sharing, navigation and payment. initUI registers a "PAY_SUCCRESS" broadcast receiver,
 * reads the extras, loads the URL and exposes AndroidInterface to page scripts under the name
 * "android". Script calls fill in and show the bottom pay panel and may set the shared `type`
 * field. Clicks on the panel then route by `type` to PayPresenter, whose results return through
 * the PayContract.View callbacks that start the Alipay, WeChat or CcbPayPlatform payment SDKs.
 * Wallet data is fetched again on every resume and after each payment broadcast, and is pushed
 * into the page through getPrepaidPrice.
 */
package com.xf.activity.ui.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.ccb.ccbnetpay.message.CcbPayResultListener
import com.ccb.ccbnetpay.platform.CcbPayPlatform
import com.ccb.ccbnetpay.platform.Platform
import com.google.gson.Gson
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.MiddlewareWebChromeBase
import com.just.agentweb.MiddlewareWebClientBase
import com.just.agentweb.PermissionInterceptor
import com.just.agentweb.WebChromeClient
import com.tencent.mm.opensdk.modelpay.PayReq
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.xf.activity.R
import com.xf.activity.alipay.AlipayUtils
import com.xf.activity.api.Api
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseObserver
import com.xf.activity.bean.InviteRegShareBean
import com.xf.activity.bean.JSONBean
import com.xf.activity.bean.JSONCourseBean
import com.xf.activity.bean.JSONShareBean
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.MineWalletBean
import com.xf.activity.bean.OpenPrivilegeSubmitBean
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.bean.event.MineRefreshEvent
import com.xf.activity.mvp.contract.PayContract
import com.xf.activity.mvp.presenter.PayPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.CacheHelper
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.ImageUtils
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog
import com.xf.activity.view.web.UIController
import com.xf.activity.view.web.WPermissionInterceptor
import com.xf.activity.view.web.client.MiddlewareChromeClient
import com.xf.activity.view.web.client.MiddlewareWebViewClient
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.main_activity_web.*

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

import pub.devrel.easypermissions.EasyPermissions

/**
 * 通用的web界面
 */

class CommonWebViewActivity : BaseActivity<PayPresenter>(), PayContract.View {
    /**
     * Value that setPayDialogData(price, true) writes into `type`, so the wx_pay and ali_pay
     * clicks take their "10" branch, which reads jsonBean.
     */
    companion object {
        const val PRODUCT = "10"
    }

    /**
     * Runs at construction, before any lifecycle callback, so startRequest and click handlers
     * always find an attached presenter.
     */
    init {
        mPresenter = PayPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int = R.layout.main_activity_web

    /**
     * When true, both the back image and the hardware back key call finish() directly instead of
     * ActivityUtils.dealPushBack.
     */
    private var isYinsi = false
    private var twoFingerZoom = false
    private var hasShare = false
    private var title: String? = null
    private var shareUrl: String? = null
    private var shareContent: String? = null
    private var shareTitle: String? = null
    private var discount_price: String? = null
    private var shareImage: String? = null
    /**
     * Set in initUI when the url contains "gold"; the back image then calls the page's goBack
     * script instead of leaving the screen.
     */
    private var action: Boolean = false
    private var url: String? = null

    //是否为直播界面
    private var isLiveUrl: Boolean = false
    /**
     * When true, a payment broadcast refreshes the wallet but does not close this screen.
     */
    private var isOpenHelpVip = false

    /**
     * Payment route key shared by the JS bridge and click(): "1" and "2" use the goods or VIP
     * orders, "3" is VIP balance pay, "10" is the meeting-table purchase, and any other value
     * falls to each button's default branch.
     */
    private var type: String? = "0"
    private var goodsId: String? = ""
    /**
     * Extra price shown by classifyVIP and openPersonalVIP and sent with long-pay orders for types
     * "1" and "2".
     */
    private var price: String? = ""
    /**
     * Both start empty; activityVIP chooses between the info screen and the order screen by
     * whether idcard is blank.
     */
    private var truename = ""
    private var idcard = ""
    private var shareword: String? = ""
    /**
     * Latest wallet plan from getMeWalletInfo, forwarded to the page on each successful fetch.
     */
    private var plan: String? = ""

    /**
     * Written by purchaseMeetingTable; the type "10" pay branches read its goodsId as the token
     * and its address as rf_id.
     */
    var jsonBean: JSONBean? = null
    var jsonCourseBean: JSONCourseBean? = null
    var jsonShareBean: JSONShareBean? = null

    /**
     * The receiver is registered before anything else, so a payment broadcast can close the screen
     * once it exists. Extras are read next, because the AgentWeb load and the title bar depend on
     * url, title and shareUrl.
     */
    override fun initUI() {
        addReceiver()

        shareDialog = ShareDialog.getInstance()

        // flag defaults to 1; any other value turns bar_submit into a record button, while 1 shows
        // the share icon on bar_right_image.
        if (intent.hasExtra("flag"))
            flag = intent.getIntExtra("flag", 1)

        if (flag != 1) {
            val barSubmitBtn = findViewById<TextView>(R.id.bar_submit)
            barSubmitBtn.text = "记录"
        } else {
            val barRightImage = findViewById<ImageView>(R.id.bar_right_image)
            barRightImage.setImageResource(R.mipmap.icon_audio_share_black)
        }


        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url")
            // Example: a url of ".../gold/index" sets action, so the back image calls the page's
            // goBack instead of leaving.
            action = url!!.contains("gold")
        }

        if (intent.hasExtra("shareTitle"))
            shareTitle = intent.getStringExtra("shareTitle")

        if (intent.hasExtra("shareUrl"))
            shareUrl = intent.getStringExtra("shareUrl")
        // With no shareUrl extra, or an empty one, the share icon is hidden, so the
        // bar_right_image branch of click() is only reachable with a non-empty shareUrl.
        if (TextUtils.isEmpty(shareUrl))
            findViewById<ImageView>(R.id.bar_right_image).visibility = View.GONE

        if (intent.hasExtra("shareContent"))
            shareContent = intent.getStringExtra("shareContent")

        if (intent.hasExtra("title"))
            title = intent.getStringExtra("title")
        println("--title-----" + title + "----------")
        ViewUtils.setText(findViewById(R.id.bar_title), title)

        if (intent.hasExtra("discount_price"))
            discount_price = intent.getStringExtra("discount_price")

        if (intent.hasExtra("isYinsi"))
            isYinsi = intent.getBooleanExtra("isYinsi", false)

        if (intent.hasExtra("twoFingerZoom"))
            twoFingerZoom = intent.getBooleanExtra("twoFingerZoom", false)

        if (intent.hasExtra("type"))
            type = intent.getStringExtra("type")
        if (intent.hasExtra("goodsId"))
            goodsId = intent.getStringExtra("goodsId")
        if (intent.hasExtra("price"))
            price = intent.getStringExtra("price")

        if (intent.hasExtra("isOpenHelpVip")) {
            LogUtil.i("isOpenHelpVip", "true23")
            isOpenHelpVip = intent.getBooleanExtra("isOpenHelpVip", false)
        }

        if (intent.hasExtra("shareImage"))
            shareImage = intent.getStringExtra("shareImage")

        if (intent.hasExtra("isLiveUrl"))
            isLiveUrl = intent.getBooleanExtra("isLiveUrl", false)

        if (intent.hasExtra("hasShare"))
            hasShare = intent.getBooleanExtra("hasShare", false)

        if (intent.hasExtra("shareword")) {
            shareword = intent.getStringExtra("shareword")
        }


        // Web caches are cleared before the page is built, so each visit loads fresh content.
        CacheHelper.clearAllCache(getMActivity()!!)


        // Strict security checks, DISALLOW for opening other pages and interceptUnkownUrl keep
        // navigation inside this view. go(url) starts the load immediately, so every extra must
        // already be read by this point.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(findViewById<LinearLayout>(R.id.content_layout), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator(UtilHelper.getColor(this, R.color.m_green), 2)
                .setWebChromeClient(mWebChromeClient)
                .setPermissionInterceptor(WPermissionInterceptor() as PermissionInterceptor)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebUIController(UIController(this))
                .setMainFrameErrorView(R.layout.layout_network_view, -1)
                .useMiddlewareWebChrome(getMiddlewareWebChrome())
                .useMiddlewareWebClient(getMiddlewareWebClient())
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url)
        // Lets page audio and video start without a user tap.
        mAgentWeb?.agentWebSettings?.webSettings?.mediaPlaybackRequiresUserGesture = false

        //是否开启双指放大缩小
        if (twoFingerZoom) {
            mAgentWeb?.agentWebSettings?.webSettings?.setSupportZoom(true)
            mAgentWeb?.agentWebSettings?.webSettings?.builtInZoomControls = true
            mAgentWeb?.agentWebSettings?.webSettings?.displayZoomControls = false
        }

        // The page reaches the bridge as window.android. The synthetic pay_layout and
        // total_price_text views are passed in so that script calls can fill in and show the pay
        // panel.
        if (mAgentWeb != null)
            mAgentWeb?.jsInterfaceHolder?.addJavaObject("android", AndroidInterface(mAgentWeb, this, pay_layout, total_price_text))

        // Tapping the title calls the page function fromAppChargePrice with a fixed '100.0'; the
        // returned value is ignored.
        findViewById<TextView>(R.id.bar_title).setOnClickListener({
            LogUtil.i("fromAppChargePrice", "click")
            mAgentWeb?.jsAccessEntrace?.callJs("fromAppChargePrice('100.0')", ValueCallback<String> { })
        })

    }

    /**
     * Asks for the long-pay switch; setLongPaySwitch reveals the lzf_pay button only when the
     * switch is "1".
     */
    override fun startRequest() {
        mPresenter?.getLongSwitch()
    }

    override fun click(v: View) {
        when (v.id) {
            // isYinsi is checked before action, so a privacy page always closes directly, even
            // when its url contains "gold".
            R.id.bar_back_image ->
                if (isYinsi) {
                    finish()
                } else if (action) {
                    goBack()
                } else {
                    ActivityUtils.dealPushBack(getMActivity())
                }
            R.id.bar_right_image -> {
                // Sharing needs storage access first. Request code 1001 must match the check in
                // onPermissionResult, which opens the share dialog once access is granted.
                if (!EasyPermissions.hasPermissions(getMActivity()!!, *PermissionsUtil.STORAGE)) {
                    EasyPermissions.requestPermissions(this@CommonWebViewActivity, getMActivity()!!.getString(R.string.write_share_permission), 1001, *PermissionsUtil.STORAGE)
                } else {
                    toShareDialog()
                }
            }
            R.id.bar_submit -> {
                // Shares the loaded url itself, with title and shareword as its text, and anchors
                // the popup on ll_old.
                shareDialog?.share(this@CommonWebViewActivity, url.toString(), url.toString(), shareImage, title.toString(), shareword.toString(), -1, getUmShareListener(), url.toString(), 8)
                shareDialog?.showAsDropDown(findViewById<RelativeLayout>(R.id.ll_old), Gravity.CENTER, 0, 0)
            }
            // The panel is hidden before ordering. Type "1" orders goodsId with code 6, "2" uses
            // code 7 with no goods, and any other type uses the uid with code 5. The order string
            // comes back in setLongPayOrderData.
            R.id.lzf_pay ->{
                UtilHelper.isShow(this, pay_layout, false)
                when(type){
                    "1"-> mPresenter?.longPayOrder2(goodsId, 6, price)
                    "2"-> mPresenter?.longPayOrder2("", 7, price)
                    else->{
                        mPresenter?.longPayOrder(SPUtils.getUid(), "",5,"")
                    }
                }
            }
            // Both buttons start a balance payment behind a loading dialog: "1" uses purpose "19"
            // with goodsId, "2" uses "20", and "3" goes through vipYePay with "15". Any other type
            // makes no call.
            R.id.wx_pay_tv, R.id.ye_pay_tv -> {
                CustomProgressDialog.showLoading(getMActivity(), "正在支付。。。")
                UtilHelper.isShow(getMActivity()!!,pay_layout,false)
                when(type){
                    "1"->{
                        mPresenter?.yePay2(getMActivity()!!,"19",goodsId)
                    }

                    "2"->{
                        mPresenter?.yePay2(getMActivity()!!,"20","")
                    }
                    "3"->{
                        vipYePay(getMActivity()!!, "15", "")
                    }
                    else->{
                    }
                }
            }
            R.id.open_privilege_record ->{
                getMARouter().build("/com/MOpenPrivilegeRecordActivity").navigation()
            }

            R.id.wx_pay ->{
                UtilHelper.isShow(this,pay_layout,false)
                when(type){
                    "1"-> mPresenter?.wxPay2("19",goodsId)
                    "2"-> mPresenter?.wxPay2("20","")
                    "10"-> {
                        if (jsonBean != null) {
                            val token = jsonBean!!.goodsId
                            val rf_id = jsonBean!!.address
                            if(rf_id != null && token != null){
                                mPresenter?.wxPay3("27", token, rf_id)
                            }
                        }
                    }
                    else->{
                        // Default WeChat order for the uid; the positional codes are passed
                        // through to PayPresenter unchanged, and the result arrives in
                        // setWxResultData.
                        mPresenter?.wxPay(SPUtils.getUid(), "15", "2","2", "", "", "", "", "")
                    }
                }
            }
            // Mirrors the wx_pay branches, with the aliPay variants; the result arrives in
            // setAliResultData.
            R.id.ali_pay ->{
                UtilHelper.isShow(this,pay_layout,false)
                when(type){
                    "1"-> mPresenter?.aliPay2("19",goodsId)
                    "2"-> mPresenter?.aliPay2("20","")
                    "10"-> {
                        if (jsonBean != null) {
                            val token = jsonBean!!.goodsId
                            val rf_id = jsonBean!!.address
                            if(rf_id != null && token != null){
                                mPresenter?.aliPay3("27", token, rf_id)
                            }
                        }
                    }
                    else->{
                        mPresenter?.aliPay(SPUtils.getUid(), "15", "1", "2","", "", "", "")
                    }
                }
            }
            R.id.cancel,R.id.blank->{
                UtilHelper.isShow(this,pay_layout,false)
            }
        }
    }

    /**
     * Only a grant for request 1001, the storage request made before sharing, opens the share
     * dialog; a denial does nothing here.
     */
    override fun onPermissionResult(isPermission: Boolean, requestCode: Int) {
        if (requestCode == 1001 && isPermission) {
            toShareDialog()
        }
    }

    /**
     * Live pages use a two-item dialog in which position 0 shares to SHARE_MEDIA.WEIXIN and
     * position 1 shares to WEIXIN_CIRCLE. Other pages use ShareDialog with shareUrl as both link
     * arguments.
     */
    private fun toShareDialog() {
        if (isLiveUrl) {
            DialogHelper.showLiveShareDialog(getMActivity()!!, object : DialogHelper.SelectItemListener {
                override fun clickPosition(position: Int) {

                    // A blank or missing shareUrl ends the choice silently, with no share
                    // attempted.
                    if (shareUrl == null || shareUrl!!.isBlank()) {
                        return
                    }
                    val web = UMWeb(shareUrl)
                    web.title = shareTitle//标题
                    web.setThumb(UMImage(getMActivity(), shareImage))  //缩略图
                    // Blank or missing content is sent as a single space.
                    if (shareContent == null || shareContent!!.isBlank()) {
                        web.description = " "   //描述
                    } else {
                        web.description = shareContent
                    }
                    when (position) {
                        0 //分享到微信好友
                        -> ShareAction(getMActivity())
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web)
                                .setCallback(getUmShareListener())
                                .share()
                        1 //分享到微信朋友圈
                        -> ShareAction(getMActivity())
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(getUmShareListener())
                                .share()
                    }
                }

            })
        } else {
            println("-------" + shareTitle + "------" + shareContent + "--------")
            // This path requires shareUrl, shareTitle and shareContent to be non-null, since each
            // is dereferenced with !!. Only shareImage falls back, to "".
            shareDialog?.share(this, shareUrl!!, shareUrl!!, shareImage
                    ?: "", shareTitle!!, shareContent!!, -1, getUmShareListener())
            shareDialog?.showAsDropDown(findViewById<LinearLayout>(R.id.content_layout), Gravity.CENTER, 0, 0)
        }

    }

    /**
     * Set from the "flag" extra in initUI; it only selects which title-bar button is configured.
     */
    private var flag = 1

    inner class AndroidInterface(private var agent: AgentWeb?, private var context: Activity, private var pay_layout: View, var priceText: TextView) {

        /**
         * Main-looper handler used to move panel display and detail navigation onto the UI thread.
         */
        private val deliver = Handler(Looper.getMainLooper())
        val activity: CommonWebViewActivity get() = this@CommonWebViewActivity

        /**
         * Sets the price label, for example "99.00" becomes "¥99.00", then posts the display of
         * pay_layout. `type` is left as it is, so the pay buttons follow whatever route is already
         * set.
         */
        private fun setPayDialogData(price: String) {
            LogUtil.i("androidOpenSpecial1", "setPayDialogData" + price)
            priceText.text = "¥" + price
            val init = Runnable {
                UtilHelper.isShow(context, pay_layout, true)
            }
            deliver.post(init)
        }
        /**
         * Product variant: the balance row and the long-pay button are hidden, and type becomes
         * PRODUCT, so only the wx_pay and ali_pay type "10" branches remain reachable from the
         * panel.
         */
        private fun setPayDialogData(price: String,isProduct:Boolean) {
            LogUtil.i("androidOpenSpecial1", "setPayDialogData" + price)
            priceText.text = "¥" + price
            findViewById<LinearLayout>(R.id.ye_layout).visibility = View.GONE
            findViewById<TextView>(R.id.lzf_pay).visibility = View.GONE
            type = PRODUCT
            val init = Runnable {
                UtilHelper.isShow(context, pay_layout, true)
            }
            deliver.post(init)
        }

        @JavascriptInterface
        fun cameraRecord() {
            println("------------cameraRecord---------------")
        }

        @JavascriptInterface
        fun cameraPhoto() {
            println("------------cameraPhoto---------------")
        }

        /**
         * Ignores its argument and only runs the back handling; the no-argument overload below
         * refreshes and finishes instead.
         */
        @JavascriptInterface
        fun startstudy(jsonStr: String) {
            ActivityUtils.dealPushBack(getMActivity())
        }

        @JavascriptInterface
        fun prepaidRechargeAction(price: String) {
            LogUtil.i("androidOpenSpecial1", price)
            getMARouter().build("/com/MRechargeActivity").withString("purpose","26").navigation()
        }

        /**
         * Expects JSON with a cid field, which is stored in jsonCourseBean; the detail screen
         * opens only when cid is non-empty.
         */
        @JavascriptInterface
        fun videoAction(cid: String) {
            jsonCourseBean = Gson().fromJson(cid, JSONCourseBean::class.java)
            if (!TextUtils.isEmpty(jsonCourseBean!!.cid))
                ARouter.getInstance().build("/com/CourseDetailActivity").withString("cid", jsonCourseBean!!.cid).navigation()
        }


        /**
         * Parses the page's share JSON into jsonShareBean. The dialog then shares to friends at
         * position 0 or to moments at position 1, falling back to the bundled icon_share image and
         * a single-space description when those fields are blank.
         */
        @JavascriptInterface
        fun shareAction(jsonStr: String) {
            jsonShareBean = Gson().fromJson(jsonStr, JSONShareBean::class.java)
            DialogHelper.showLiveShareDialog(getMActivity()!!, object : DialogHelper.SelectItemListener {
                override fun clickPosition(position: Int) {
                    val web = UMWeb(jsonShareBean?.shareUrl)
                    web.title = jsonShareBean?.shareTitle//标题
                    if (jsonShareBean?.shareImg.isNullOrBlank()) {
                        web.setThumb(UMImage(getMActivity(), R.mipmap.icon_share))
                    } else {
                        web.setThumb(UMImage(getMActivity(), jsonShareBean?.shareImg))
                    }
                    if (jsonShareBean?.shareWord.isNullOrBlank()) {
                        web.description = " "   //描述
                    } else {
                        web.description = jsonShareBean?.shareWord
                    }
                    when (position) {
                        0 //分享到微信好友
                        -> ShareAction(getMActivity())
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web)
                                .setCallback(getUmShareListener())
                                .share()
                        1 //分享到微信朋友圈
                        -> ShareAction(getMActivity()!!).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(getUmShareListener())
                                .share()
                    }
                }

            })

        }

        /**
         * Stores the parsed bean for the later type "10" pay click and opens the product pay
         * panel; a missing price is shown as "0.00".
         */
        @JavascriptInterface
        fun purchaseMeetingTable(jsonStr: String) {
            jsonBean = Gson().fromJson(jsonStr, JSONBean::class.java)
            val price = jsonBean?.price?:"0.00"
            setPayDialogData(price,true)
        }

        @JavascriptInterface
        fun openSuperVipAndroid(price: String) {
            LogUtil.i("androidOpenSpecial1", price)
            setPayDialogData(price)
        }

        @JavascriptInterface
        fun classifyVIP() {
            setPayDialogData(price ?: "0.00")
            LogUtil.i("androidOpenSpecial1", "classifyVIP")
        }

        @JavascriptInterface
        fun openPersonalVIP() {
            setPayDialogData(price ?: "0.00")
            LogUtil.i("androidOpenSpecial1", "openPersonalVIP")
        }

        @JavascriptInterface
        fun activityVIP() {
            LogUtil.i("androidOpenSpecial1", "activityVIP")
            if (idcard.isNullOrBlank()) {
                ARouter.getInstance().build("/com/ActiveVipOpenInfoActivity").withString("truename", truename).withString("idcard", idcard).navigation()
            } else {
                ARouter.getInstance().build("/com/ActiveVipOpenOrderActivity").withString("name", truename).withString("tel", SPUtils.get("tel", "") as String).withString("card", idcard).navigation()
            }
        }

        /**
         * Navigation is posted to the main thread through deliver. The same pattern is used by the
         * audio and active variants below.
         */
        @JavascriptInterface
        fun jumpCourseDetail(cid: String) {
            val init = JumpCourseDetailRunnable(cid)
            deliver.post(init)
        }

        @JavascriptInterface
        fun jumpAudioDetail(cid: String) {
            val init = JumpAudioDetailRunnable(cid)
            deliver.post(init)
        }

        @JavascriptInterface
        fun jumpActiveDetail(cid: String) {
            val init = JumpActiveDetailRunnable(cid)
            deliver.post(init)
        }

        /**
         * Posts refresh events for the home and mine screens before closing, so those screens can
         * reload when this page finishes.
         */
        @JavascriptInterface
        fun startstudy() {
            LogUtil.i("startstudy", "startstudy")
            EventBus.getDefault().post(HomeRefreshEvent(true))
            EventBus.getDefault().post(MineRefreshEvent(true))
            finish()
        }

        /**
         * index 1 shares to friends and 2 to moments, using the default icon_share image and a
         * single-space description when fields are blank. 3 saves the base64 imgSrc as a bitmap
         * named by the current millisecond time, once storage permission is granted. Any other
         * index does nothing.
         */
        @JavascriptInterface
        fun openShare(data:String){
            LogUtil.i("openShare",data)
            val mInviteRegShareBean:InviteRegShareBean = Gson().fromJson(data, InviteRegShareBean::class.java)
            when(mInviteRegShareBean.index){
                1->{
                    val web = UMWeb(mInviteRegShareBean?.shareUrl)
                    web.title = mInviteRegShareBean?.title//标题
                    if (mInviteRegShareBean?.shareImageUrl.isNullOrBlank()) {
                        web.setThumb(UMImage(getMActivity(), R.mipmap.icon_share))
                    } else {
                        web.setThumb(UMImage(getMActivity(), mInviteRegShareBean?.shareImageUrl))
                    }
                    if (mInviteRegShareBean?.content.isNullOrBlank()) {
                        web.description = " "   //描述
                    } else {
                        web.description = mInviteRegShareBean?.content
                    }
                    ShareAction(getMActivity())
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(web)
                            .setCallback(getUmShareListener())
                            .share()
                }
                2->{
                    val web = UMWeb(mInviteRegShareBean?.shareUrl)
                    web.title = mInviteRegShareBean?.title//标题
                    if (mInviteRegShareBean?.shareImageUrl.isNullOrBlank()) {
                        web.setThumb(UMImage(getMActivity(), R.mipmap.icon_share))
                    } else {
                        web.setThumb(UMImage(getMActivity(), mInviteRegShareBean?.shareImageUrl))
                    }
                    if (mInviteRegShareBean?.content.isNullOrBlank()) {
                        web.description = " "   //描述
                    } else {
                        web.description = mInviteRegShareBean?.content
                    }
                    ShareAction(getMActivity()!!).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
                            .setCallback(getUmShareListener())
                            .share()
                }
                3->{
                    AndPermission.with(getMActivity()!!).permission(Permission.Group.STORAGE).onGranted({
                        ImageUtils.saveImageBitmap(getMActivity()!!, PhotoHelper.base64ToBitmap(mInviteRegShareBean.imgSrc), System.currentTimeMillis().toString())
                    }).onDenied({ }).start()
                }
            }
        }

        @JavascriptInterface
        fun onwithdraw(){
            ARouter.getInstance().build("/com/MCommissionIndexActivity").navigation()
        }

        /**
         * The JSON is parsed twice. The typed bean feeds the submit callback, while the untyped
         * parse only acts as a guard, since Gson returns null for the JSON literal null. The raw
         * string is forwarded unchanged as the request body.
         */
        @JavascriptInterface
        fun openSpecialAndroid(json:String){
            println("-----json----" + json + "-----")
            val bean = Gson().fromJson(json, OpenPrivilegeSubmitBean::class.java)
            val jsonObject = Gson().fromJson(json,Any::class.java)
            if (jsonObject != null) {
                openPrivilegeSubmitMsg(json,bean)
            }
        }
    }

    /**
     * Every order field, including signing data, comes from the server response and is handed to
     * AlipayUtils.pay. The outcome is reported to payListener.
     */
    override fun setAliResultData(data: BaseResponse<PayBean>) {
        ToastUtils.showCustomToast(data.message)
        val product_name = data.data.productName//产品名称
        val product_description = data.data.productDescription//产品描述
        val total_amount = data.data.amount//订单价格
        val order_number = data.data.tradeNo //订单号
        val notify = data.data.notifyUrl
        val partner = data.data.partnerId
        val seller = data.data.seller
        val privatekey = data.data.privateKey
        val appid = data.data.appid
        val str = data.data.str
        val alipayUtils = AlipayUtils(this@CommonWebViewActivity)
        alipayUtils.pay(product_name, product_description, total_amount,
                order_number, notify, privatekey, seller, partner, str, payListener)
    }

    /**
     * The app id is taken from the response's openId and registered before sending. timeStamp is
     * converted to a string because PayReq holds it as text.
     */
    override fun setWxResultData(data: BaseResponse<WxPayBean>)  {
        LogUtil.json("PayTag", data.data.toString())
        getWxApi()?.registerApp(data.data.openId)
        val req = PayReq()
        req.appId=data.data.openId
        req.partnerId = data.data.partnerId
        req.prepayId = data.data.prepayId
        req.nonceStr = data.data.nonceStr
        req.timeStamp = data.data.timeStamp.toString()
        req.packageValue = data.data.packageData
        req.sign = data.data.sign
        getWxApi()?.sendReq(req)
    }


    /**
     * Intentionally empty; vipYePay and the privilege callbacks stop the loading dialog themselves
     * where needed.
     */
    override fun dismissLoading() {}

    /**
     * Asks the page to handle back navigation, with a fixed "123456" argument.
     */
    fun goBack() {
        mAgentWeb?.jsAccessEntrace?.quickCallJs("goBack", "123456")
    }

    /**
     * Passes the wallet plan to the page's getPrepaidPrice function.
     */
    fun getPrepaidPrice(price:String){
        mAgentWeb?.jsAccessEntrace?.quickCallJs("getPrepaidPrice",price)
    }

    fun iosOpenSpecial(price:String) {
        mAgentWeb?.jsAccessEntrace?.quickCallJs("iosOpenSpecial",price)
    }

    /**
     * The web view is paused before the activity's own pause handling.
     */
    override fun onPause() {
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()

    }


    /**
     * The wallet is fetched on every resume, so the page receives a fresh plan after returning
     * from a recharge screen.
     */
    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        getMeWalletInfo()
        super.onResume()

    }

    /**
     * Unregisters the receiver added in initUI, then destroys the web view.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (mReceiverWeb != null) {
            getMActivity()?.unregisterReceiver(mReceiverWeb)
        }
        mAgentWeb?.webLifeCycle?.onDestroy()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun showLoading() {
    }

    private fun getMiddlewareWebChrome(): MiddlewareWebChromeBase {
        return MiddlewareChromeClient()
    }

    private fun getMiddlewareWebClient(): MiddlewareWebClientBase {
        return MiddlewareWebViewClient()
    }

    /**
     * Only a non-null response whose switch is "1" shows the long-pay button and its divider; any
     * other value leaves the layout's default visibility.
     */
    override fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?) {
        if(data!=null&&data.data.switch=="1"){
            ViewUtils.visibility(true,findViewById<TextView>(R.id.lzf_pay),findViewById<View>(R.id.v_long_pay))
        }
    }

    /**
     * Hands the server's orderStr to the CcbPayPlatform SDK, which may pay in-app or through H5.
     * The result arrives in longPayListener.
     */
    override fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>) {
        val builder: CcbPayPlatform.Builder = CcbPayPlatform.Builder()
        val platform: Platform = builder.setActivity(this@CommonWebViewActivity)
                .setListener(longPayListener)
                .setParams(data.data.orderStr)
                .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY).build()

        //  发起支付
        platform.pay()
    }

    override fun setResultData(data: BaseResponse<Any>) {
    }

    /**
     * Required fields are dereferenced with !!, while days and address fall back to "". Success
     * shows the server message and closes the screen. A specific insufficient-balance error opens
     * a recharge prompt dialog instead of a toast.
     */
    fun openPrivilegeSubmitMsg(mOpenPrivilegeSubmitBean: OpenPrivilegeSubmitBean) {
        Api.getService().openPrivilegeSubmitMsgTwo(SPUtils.getUid(),mOpenPrivilegeSubmitBean.type!!,
                mOpenPrivilegeSubmitBean.source!!,mOpenPrivilegeSubmitBean.name!!,mOpenPrivilegeSubmitBean.tel!!,
                mOpenPrivilegeSubmitBean.sheng!!,mOpenPrivilegeSubmitBean.shi!!,mOpenPrivilegeSubmitBean.qu!!,
                mOpenPrivilegeSubmitBean.company!!,mOpenPrivilegeSubmitBean.position!!,mOpenPrivilegeSubmitBean.
                    f_industry!!, mOpenPrivilegeSubmitBean.z_industry!!, mOpenPrivilegeSubmitBean.days ?: "",
                mOpenPrivilegeSubmitBean.vip!!,mOpenPrivilegeSubmitBean.address ?: "")
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        ToastUtils.showCustomToast(data.message)
                        finish()
                    }

                    override fun onErrors(throwable: Throwable) {
                        if (throwable.message == "java.lang.Throwable: 余额不足请充值") {
                            DialogHelper.defaultTitleBtnDialog(getMActivity()!!, getString(R.string.yue_empty_tip), PrivilegeErrorRechargeListener())
                        } else {
                            // Drops the first 20 characters of the error message; for example,
                            // "java.lang.Throwable: abc" becomes " abc".
                            ToastUtils.showCustomToastLong(throwable.message?.let { it.subSequence(20, it.length).toString() }, Gravity.CENTER)
                        }
                    }
                })
    }

    /**
     * Posts the page's raw JSON to the fixed submit endpoint with a new OkHttpClient, using a 10 s
     * connect and write timeout and a 30 s read timeout. A loading dialog is shown first, and
     * PrivilegeSubmitCallback receives the response along with the bean and its vip value.
     */
    fun openPrivilegeSubmitMsg(json:String,mOpenPrivilegeSubmitBean: OpenPrivilegeSubmitBean){
        val type : MediaType? = MediaType.parse("application/json; charset=utf-8")
        val requestBody: RequestBody = RequestBody.create(type, json)
        val client = OkHttpClient().newBuilder().
                connectTimeout(10, TimeUnit.SECONDS).
                writeTimeout(10, TimeUnit.SECONDS).
                readTimeout(30, TimeUnit.SECONDS).
                build()
        val request: Request = Request.Builder().url("https://api.example/Api/openPrivilegeSubmitMsgTwo").
                post(requestBody).
                build()
        CustomProgressDialog.showLoading(this,"")
        client.newCall(request).enqueue(PrivilegeSubmitCallback(this, mOpenPrivilegeSubmitBean.vip, mOpenPrivilegeSubmitBean))
    }

    /**
     * Balance payment for a purpose code. On success it shows the message, stops loading and
     * finishes `context` when it is an Activity. On error it shows a failure toast.
     */
    fun vipYePay(context:Context, purpose:String,fid:String){
        Api.getService().vipV2BalancePay(SPUtils.getUid(), purpose, fid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onErrors(throwable: Throwable) {
                        ToastUtils.showCustomToast("充值失败")
                        println("----"+throwable.message+"-----")
                    }

                    override fun onSuccess(data: BaseResponse<Any>) {
                        ToastUtils.showCustomToast(data.message)
                        CustomProgressDialog.stopLoading()
                        (context as? Activity)?.finish()
                    }
                })
    }

    /**
     * Paired with the unregisterReceiver call in onDestroy.
     */
    private fun addReceiver() {
        val filter = IntentFilter()
        filter.addAction("PAY_SUCCRESS")
        getMActivity()?.registerReceiver(mReceiverWeb, filter)
    }

    /**
     * On a "PAY_SUCCRESS" broadcast the screen closes unless isOpenHelpVip is set, and the wallet
     * is fetched again.
     */
    private var mReceiverWeb: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("PAY_SUCCRESS" == intent.action) {
                LogUtil.i("isOpenHelpVip", "true\t" + isOpenHelpVip)
                if(!isOpenHelpVip){
                    finish()
                }
                getMeWalletInfo()
            }
        }
    }

    /**
     * The back key is always consumed and never walks the web history; unlike the back image, it
     * does not consult `action`.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isYinsi) {
                finish()
            } else {
                ActivityUtils.dealPushBack(getMActivity())
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Stores the wallet plan and forwards it to the page only when the plan is non-null. Errors
     * are ignored.
     */
    fun getMeWalletInfo() {
        Api.getService().getWallet(SPUtils.getUid())
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<MineWalletBean>>() {
                    override fun onSuccess(data: BaseResponse<MineWalletBean>) {
                        plan = data.data.plan
                        plan?.let { getPrepaidPrice(it) }
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onErrors(throwable: Throwable) {
                    }
                })
    }

    // 把JSON对象的各个键值放入HashMap，解析失败时返回null
    fun getMap(jsonString: String?): HashMap<String, Any>? {
        // Values are stored as JSONObject returns them, so nested objects and arrays remain
        // JSONObject or JSONArray, and JSONObject.NULL entries are kept.
        try {
            val jsonObject = JSONObject(jsonString)
            val keyIter: Iterator<String> = jsonObject.keys()
            val map = HashMap<String, Any>()
            while (keyIter.hasNext()) {
                val key = keyIter.next()
                map[key] = jsonObject[key]
            }
            return map
        } catch (e: JSONException) {
            e.printStackTrace()
            print(e.localizedMessage)
            return null
        }
    }

    /**
     * The page's file picker is answered at once with null, so file inputs receive no file.
     * Returning true marks the request as handled.
     */
    private val mWebChromeClient = object : com.just.agentweb.WebChromeClient() {
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: android.webkit.WebChromeClient.FileChooserParams?): Boolean {

            filePathCallback!!.onReceiveValue(null)
            Toast.makeText(this@CommonWebViewActivity, "onShowFileChooser 回调调用了", Toast.LENGTH_SHORT).show()
            return true
        }

        override fun onReceivedTitle(view: WebView, titleR: String) {
            super.onReceivedTitle(view, titleR)
        }
    }

    /**
     * Reports success only when the result map holds key "SUCCESS" with value "Y"; it then sends
     * the payment-success notice and shows a toast. Failures show their message only when it is
     * non-blank.
     */
    var longPayListener:CcbPayResultListener = object:CcbPayResultListener() {
        override fun onSuccess(result: Map<String, String>?) {
            if (result != null) {

                for ((key,value) in result){
                    if(key=="SUCCESS"&&value =="Y"){
                        UtilHelper.sendPaySuccess(getMActivity()!!)
                        ToastUtils.showCustomToast("支付成功")
                    }
                }

            }
        }

        override fun onFailed(msg: String?) {
            if (msg != null && !msg.isBlank()) {
                ToastUtils.showCustomToast(msg)
            }
        }
    }

}
