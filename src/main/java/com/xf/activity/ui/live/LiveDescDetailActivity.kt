/*
 * Shows one live session's detail page and takes the user either into the live room or through
 * buying it. startRequest asks the presenter for the detail and the long-pay switch, and the
 * presenter answers through the set* callbacks. setDetailResultData stores bean, channelId and the
 * share texts, which click then reads. From the enter button, click either logs in and launches a
 * scene activity chosen by channel type, or loads the wallet and opens pay_layout, whose buttons
 * ask the presenter for an order that the matching callback hands to a payment SDK. A receiver
 * registered in initUI reruns startRequest on each "PAY_SUCCRESS" broadcast, and onDestroy
 * unregisters it and destroys the login manager.
 */
package com.xf.activity.ui.live

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.Gravity
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.ccb.ccbnetpay.message.CcbPayResultListener
import com.ccb.ccbnetpay.platform.CcbPayPlatform
import com.ccb.ccbnetpay.platform.Platform
import com.easefun.polyv.livecloudclass.scenes.PLVLCCloudClassActivity
import com.easefun.polyv.livecommon.module.config.PLVLiveChannelConfigFiller
import com.easefun.polyv.livecommon.module.config.PLVLiveScene
import com.easefun.polyv.liveecommerce.scenes.PLVECLiveEcommerceActivity
import com.easefun.polyv.livescenes.config.PolyvLiveChannelType
import com.easefun.polyv.livescenes.feature.login.IPLVSceneLoginManager
import com.easefun.polyv.livescenes.feature.login.PLVSceneLoginManager
import com.easefun.polyv.livescenes.feature.login.PolyvLiveLoginResult
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.xf.activity.R
import com.xf.activity.alipay.AlipayUtils
import com.xf.activity.api.Api
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.LiveDescData
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.MineWalletBean
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.mvp.contract.LiveDetailContract
import com.xf.activity.mvp.presenter.LiveDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog

import io.reactivex.disposables.Disposable

import java.util.UUID

import kotlinx.android.synthetic.main.live_activity_detail_desc.*

import pub.devrel.easypermissions.EasyPermissions

/**
 * The presenter is created and attached in init, which runs at construction, so it is already
 * attached before any lifecycle override such as initUI or startRequest can run.
 */
class LiveDescDetailActivity : BaseShortActivity<LiveDetailPresenter>(), LiveDetailContract.View {


    @JvmField
    @Autowired
    var liveId: String = ""

    /**
     * Empty until setDetailResultData copies it from the detail data at the same time as bean;
     * click only reaches the login path once bean exists, so by then it holds the response's
     * channel.
     */
    var channelId: String = ""


    /**
     * Both share texts stay null until detail data arrives, and are handed unchanged to
     * showLiveShareDialog.
     */
    private var share_direct: String? = null
    private var share_indirect: String? = null
    /**
     * Created in initUI and destroyed in onDestroy; the `!!` in click relies on initUI having run
     * first.
     */
    private var loginManager: IPLVSceneLoginManager? = null


    init {
        setMPresenter(LiveDetailPresenter())
        mPresenter?.attachView(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.live_activity_detail_desc
    }

    /**
     * Balance from the last successful getWallet call; an error leaves the previous value in
     * place.
     */
    var yue: String? = null

    /**
     * An extra named "liveId" takes priority over the injected value. Registering the receiver
     * here keeps pay-success refreshes working until onDestroy.
     */
    override fun initUI() {
        if (intent.hasExtra("liveId")) {
            liveId = intent.getStringExtra("liveId").toString()
        }

        loginManager = PLVSceneLoginManager()
        addReceiver()

    }

    /**
     * The two requests are independent: their answers come back separately through
     * setDetailResultData and setLongPaySwitch. mReceiver calls this again after a payment.
     */
    override fun startRequest() {
        mPresenter?.getDetailData(liveId)
        //龙支付开关状态判断
        mPresenter?.getLongSwitch()
    }

    /**
     * Null until the first detail response; click uses it as the gate for entering, buying and
     * sharing.
     */
    var bean: LiveDescData? = null
    override fun click(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }

            //进入直播间或立即购买
            R.id.tv_enter_live -> {
                // The branch is chosen by whether see_url is blank, not by the button's label: a
                // non-blank URL leads to the login, a blank one to the purchase flow.
                val see_url = bean?.see_url
                if (!see_url.isNullOrBlank()) {
                    // share_auth decides whether the room can be entered now; when false only the
                    // "not started yet" toast is shown.
                    if (bean!!.share_auth) {
                        CustomProgressDialog.showLoading(this, "校验中...")
                        // Login with the fixed account values and the loaded channelId; both
                        // callbacks close the "校验中..." loading dialog opened just above.
                        loginManager!!
                            .loginLive(
                                "YOUR_POLYV_APP_ID",
                                "YOUR_POLYV_APP_SECRET",
                                "YOUR_POLYV_USER_ID",
                                channelId,
                                object : com.plv.livescenes.feature.login.IPLVSceneLoginManager.OnLoginListener<PolyvLiveLoginResult> {
                                    override fun onLoginSuccess(result: PolyvLiveLoginResult) {
                                        CustomProgressDialog.stopLoading()

                                        //播放器参数Appid/Appsecret/userid
                                        PLVLiveChannelConfigFiller.setupAccount(
                                            "YOUR_POLYV_USER_ID",
                                            "YOUR_POLYV_APP_ID",
                                            "YOUR_POLYV_APP_SECRET"
                                        )
                                        // The channel type returned by login picks the scene: PPT
                                        // opens the cloud-class activity, ALONE the e-commerce
                                        // activity, SEMINAR only shows a toast, and any other type
                                        // does nothing.
                                        val channelType = result.channelType

                                        println(channelType)
                                        when (channelType) {
                                            //云课堂场景
                                            PolyvLiveChannelType.PPT -> {
                                                // Each scene's own support check runs before launch;
                                                // if it fails, a toast naming the supported types is
                                                // shown instead.
                                                if (PLVLiveScene.isCloudClassSceneSupportType(channelType)) {
                                                    // Viewer id, name and avatar come from the helpers
                                                    // at the end of the class; liveId is passed through
                                                    // as the last argument.
                                                    val launchResult = PLVLCCloudClassActivity.launchLive(
                                                        this@LiveDescDetailActivity,
                                                        this@LiveDescDetailActivity.channelId,
                                                        channelType,
                                                        getViewerId(),
                                                        getViewerName()!!,
                                                        getViewerAvatar()!!,
                                                        liveId
                                                    )
                                                    // A failed launch shows the SDK's error message
                                                    // instead of opening a room.
                                                    if (!launchResult.isSuccess) {
                                                        ToastUtils.showCustomToast(launchResult.errorMessage)
                                                    }
                                                } else {
                                                    ToastUtils.showCustomToast("云课堂场景仅支持三分屏和纯视频频道类型")
                                                }
                                            }
                                            //直播带货
                                            PolyvLiveChannelType.ALONE -> {
                                                if (PLVLiveScene.isLiveEcommerceSceneSupportType(
                                                        channelType
                                                    )
                                                ) {
                                                    val launchResult = PLVECLiveEcommerceActivity.launchLive(
                                                        this@LiveDescDetailActivity,
                                                        channelId,
                                                        getViewerId(),
                                                        getViewerName()!!,
                                                        getViewerAvatar()!!,
                                                        liveId
                                                    )
                                                    if (!launchResult.isSuccess) {
                                                        ToastUtils.showCustomToast(launchResult.errorMessage)
                                                    }
                                                } else {
                                                    ToastUtils.showCustomToast("直播带货场景仅支持纯视频频道类型")
                                                }
                                            }
                                            PolyvLiveChannelType.SEMINAR -> {
                                                ToastUtils.showCustomToast("直播带货场景仅支持纯视频频道类型")
                                            }
                                            else -> {
                                            }
                                        }

                                    }

                                    // On failure the loading dialog closes and the SDK's message
                                    // is shown through the SDK's own toast utility.
                                    override fun onLoginFailed(
                                        errorMessage: String,
                                        throwable: Throwable
                                    ) {
                                        CustomProgressDialog.stopLoading()
                                        com.plv.thirdpart.blankj.utilcode.util.ToastUtils.showShort(errorMessage)
                                        throwable.printStackTrace()
                                    }
                                })
                    } else {
                        ToastUtils.showCustomToast("暂未开播,请耐心等待", Gravity.CENTER)
                    }
                } else if (bean != null) {//去购买
                    // Purchase path: the wallet is loaded first so the balance can be shown next
                    // to the yue option; on error the layout still opens, and showPayLayout skips
                    // the blank balance.
                    Api.service.getWallet(SPUtils.uid)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe(object :
                            BaseObserver<BaseResponse<MineWalletBean>>() {
                            override fun onSuccess(t: BaseResponse<MineWalletBean>) {
                                showPayLayout(t.data.userYe)
                                yue = t.data.userYe
                            }

                            override fun onErrors(e: Throwable) {
                                showPayLayout("")

                            }

                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                            }
                        })


                }


            }

            // Every payment button hides pay_layout first, then asks the presenter for an order
            // for bean.id; the presenter answers through the matching set*Data callback.
            R.id.weixin_pay -> {
                UtilHelper.isShow(mActivity!!, pay_layout, false)
                mPresenter?.wxPay(bean?.id!!, "")
            }
            R.id.alipay_pay -> {
                UtilHelper.isShow(mActivity!!, pay_layout, false)
                mPresenter?.aliPay(bean?.id!!, "")
            }
            // Balance payment can be started either from yue_pay or by tapping the total price,
            // and it also sends liveId.
            R.id.yue_pay, R.id.total_price_text -> {
                UtilHelper.isShow(mActivity!!, pay_layout, false)
                CustomProgressDialog.showLoading(mActivity, "正在支付。。。")
                mPresenter?.yePay(mActivity!!, bean?.id!!, liveId)
            }
            R.id.cancel -> {
                UtilHelper.isShow(mActivity!!, pay_layout, false)
            }
            // This option is only visible once setLongPaySwitch has turned it on.
            R.id.lzf_pay -> {
                UtilHelper.isShow(mActivity!!, pay_layout, false)
                mPresenter?.longPayOrder(bean?.id!!)
            }
            //分享
            R.id.iv_share -> {
                // Without storage permission, permission is requested with request code 1001 and
                // the method returns without opening the share dialog.
                if (!EasyPermissions.hasPermissions(mActivity!!, *PermissionsUtil.STORAGE)) {
                    EasyPermissions.requestPermissions(
                        this,
                        mActivity!!.getString(R.string.write_share_permission),
                        1001,
                        *PermissionsUtil.STORAGE
                    )
                    return
                }
                DialogHelper.showLiveShareDialog(mActivity!!, object : DialogHelper.SelectItemListener {
                    override fun clickPosition(position: Int) {
                        // One UMWeb is built from the detail data for both targets: position 0
                        // shares to a WeChat chat, 1 to Moments, and any other position does
                        // nothing.
                        bean?.let { it ->
                            var umWeb = UMWeb(it.share_url!!)
                            umWeb.title = it.title!!
                            umWeb.setThumb(UMImage(mActivity, it.img))
                            // A blank share_content is replaced by a single space, so the
                            // description is never empty.
                            umWeb.description =
                                if (!it.share_content.isNullOrBlank()) it.share_content else " "
                            when (position) {
                                0 -> {
                                    ShareAction(mActivity)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(umWeb)
                                        .setCallback(umShareListener)
                                        .share()
                                }
                                1 -> {
                                    ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(umWeb)
                                        .setCallback(umShareListener)
                                        .share()
                                }
                            }
                        }
                    }
                }, share_direct, share_indirect)
            }
        }
    }


    /**
     * Called with the getDetailData result; it stores the fields click depends on, then sets
     * labels and the countdown.
     */
    override fun setDetailResultData(data: BaseResponse<LiveDescData>) {
        bean = data.data
        ViewUtils.setImageLoadUrl(iv_img, data.data.img)
            .setText(name_text, data.data.title)

        channelId = data.data.channelId.toString()


        rich.html = data.data.intro
        rich.isEnabled = false

        share_direct = data.data.share_direct
        share_indirect = data.data.share_indirect

        println("-------share_direct----" + share_direct + "---------------share_indirect-------------" + share_indirect + "--------")
        // Money is compared as a string, so only "0.00" and "0" count as free. For example, "9.90"
        // with a blank see_url shows the price and "立即购买", while "9.90" with a see_url shows "已购买"
        // and "进入直播间".
        if (data.data.money != "0.00" && data.data.money != "0") {
            //已购买
            val see_url = data.data.see_url
            if (!see_url.isNullOrBlank()) {
                ViewUtils.setText(tv_live_price, "已购买")
                    .setText(tv_enter_live, "进入直播间")
            } else {
                //需要收费，显示价格和立即购买
                ViewUtils.setPriceText(tv_live_price, data.data.money)
                    .setText(tv_enter_live, "立即购买")
            }
        } else {
            //免费直接显示进入直播间
            ViewUtils.setText(tv_live_price, "免费")
                .setText(tv_enter_live, "进入直播间")
        }
        // The live-status text from the server picks the display; an unknown status leaves tv_1
        // and the countdown untouched.
        when (data.data.live) {
            "已结束" -> {
                ViewUtils.setText(tv_1, data.data.live)
                ViewUtils.visibility(false, countdownview)
            }
            "直播中" -> {
                ViewUtils.setText(tv_1, data.data.live)
                ViewUtils.visibility(false, countdownview)
            }
            "待开播" -> {
                // start_time is in seconds, so it is multiplied by 1000 before now is subtracted.
                // Example: a start 90 s away gives 90000 ms, which is above 1000, so the countdown
                // runs for 90 s; 1000 ms or less shows "准备中" instead.
                val currentTime = System.currentTimeMillis()
                var saveTime =
                    (data.data.start_time!!.toLong() * 1000 - currentTime)
                LogUtil.i("saveTime", "$saveTime")
                if (saveTime > 1000) {
                    countdownview.start(saveTime)
                    ViewUtils.visibility(true, countdownview)
                } else {
                    ViewUtils.setText(tv_1, "准备中")
                    ViewUtils.visibility(false, countdownview)
                }

                LogUtil.i(
                    "currentTime233",
                    currentTime.toString() + "\t" + (data.data.start_time!!.toLong() * 1000 - currentTime)
                )


            }
            else -> {
            }
        }
    }

    /**
     * Copies the server's order fields into AlipayUtils.pay, passing privateKey ahead of
     * partnerAccount and partnerId. The result goes to the payListener of mActivity, so mActivity
     * has to be a BaseActivity.
     */
    override fun setAliResultData(data: BaseResponse<PayBean>) {
        val productName = data.data.productName
        val productDescription = data.data.productDescription
        val amount = data.data.amount
        val out_trade_no = data.data.tradeNo
        val notifyUrl = data.data.notifyUrl
        val partnerId = data.data.partnerId
        val partnerAccount = data.data.seller
        val privateKey = data.data.privateKey
        val publicKey = data.data.appid
        val rsaType = data.data.str
        val alipayUtils = AlipayUtils(mActivity)
        alipayUtils.pay(
            productName,
            productDescription,
            amount,
            out_trade_no,
            notifyUrl,
            privateKey,
            partnerAccount,
            partnerId,
            rsaType,
            (mActivity!! as BaseActivity<*>).payListener
        )
    }

    /**
     * The server's openId serves as the app id both for registering the API object and for
     * PayReq.appId; the numeric timeStamp is sent as a string.
     */
    override fun setWxResultData(data: BaseResponse<WxPayBean>) {
        val wxapi = WXAPIFactory.createWXAPI(mActivity, data.data.openId, true)
        wxapi?.registerApp(data.data.openId)
        val payReq = PayReq()
        payReq.appId = data.data.openId
        payReq.partnerId = data.data.partnerId
        payReq.prepayId = data.data.prepayId
        payReq.nonceStr = data.data.nonceStr
        payReq.timeStamp = data.data.timeStamp.toString()
        payReq.packageValue = data.data.packageData
        payReq.sign = data.data.sign
        wxapi?.sendReq(payReq)
    }

    /**
     * Treats a payment as successful only when the result map has key "SUCCESS" with value "Y";
     * all other entries and values are ignored.
     */
    var longPayListener: CcbPayResultListener =
        object : CcbPayResultListener() {
            override fun onSuccess(info: MutableMap<String, String>?) {
                info?.let {
                    for (entry in it) {
                        when (entry.key) {
                            "SUCCESS" -> {
                                when (entry.value) {
                                    "Y" -> {
                                        UtilHelper.sendPaySuccess(mActivity!!)
                                        ToastUtils.showCustomToast("支付成功")
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Blank failure messages give no feedback at all.
            override fun onFailed(msg: String?) {
                if (!msg.isNullOrBlank()) {
                    ToastUtils.showCustomToast(msg)
                }
            }
        }

    /**
     * The server's orderStr is passed as-is as the payment parameters; APP_OR_H5_PAY lets the
     * platform choose between app and H5 payment.
     */
    override fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>) {
        val build =
            CcbPayPlatform.Builder()
                .setActivity(mActivity)
                .setListener(longPayListener)
                .setParams(data.data.orderStr)
                .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY)
                .build()
        build.pay()
    }

    /**
     * Only the value "1" changes anything, and it reveals lzf_pay and its divider; nothing here
     * hides them again.
     */
    override fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?) {
        data?.let {
            if (it.data.switch == "1") {
                ViewUtils.visibility(true, lzf_pay, v_long_pay)
            }
        }

    }

    /**
     * The total comes from bean.money; a blank balance leaves ye_text as it was before the layout
     * is shown.
     */
    override fun showPayLayout(userYe: String?) {
        total_price_text.text = "¥" + bean?.money
        if (!userYe.isNullOrBlank()) {
            ViewUtils.setText(ye_text, "(¥$userYe)")
        }
        UtilHelper.isShow(mActivity!!, pay_layout, true)

    }


    /**
     * Registered on mActivity for the single "PAY_SUCCRESS" action; onDestroy removes it.
     */
    private fun addReceiver() {
        var intentFilter = IntentFilter()
        intentFilter.addAction("PAY_SUCCRESS")
        mActivity?.registerReceiver(mReceiver, intentFilter)
    }

    /**
     * Rerunning startRequest reloads the detail, so after a purchase the price label and button
     * text update from the new see_url.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("PAY_SUCCRESS" == intent.action) {
                startRequest()
            }
        }
    }


    //计时器订阅
    var countTimeDisposable: Disposable? = null


    /**
     * Disposes the countdown subscription only if it exists and is still active, then removes the
     * receiver and releases the login manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (countTimeDisposable != null && !countTimeDisposable!!.isDisposed) {
            countTimeDisposable?.dispose()
        }
        unregisterReceiver(mReceiver)
        loginManager?.destroy()
    }

    /**
     * Uses the stored "uid" and passes a new random UUID as the default whenever one is read.
     */
    private fun getViewerId(): String? {
        return SPUtils["uid", UUID.randomUUID().toString()].toString()
    }

    /**
     * An empty stored name falls back to the stored "tel"; otherwise spaces become dots, so "ab
     * cd" becomes "ab.cd".
     */
    private fun getViewerName(): String? {
        val name = SPUtils["name", ""].toString()
        return if (name == "") {
            SPUtils["tel", ""].toString()
        } else {
            name.replace(" ", ".")
        }
    }

    /**
     * Always returns an empty string, so both scene launches get an empty avatar.
     */
    private fun getViewerAvatar(): String? {
        return ""
    }
}
