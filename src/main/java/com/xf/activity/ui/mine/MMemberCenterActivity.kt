/*
 * Shows a membership-center screen and takes payment for a privilege membership through Alipay,
 * WeChat Pay or a CCB pay channel. The init block creates and attaches the presenter and builds
 * the CCB result listener and the broadcast receiver, so all three exist before initUI registers
 * the receiver. startRequest sends three presenter requests whose replies return through the View
 * callbacks: the link bean kept for the privilege-detail page, the user data for name, price and
 * expiry, and the switch that can reveal the CCB option. A payment-success broadcast requests the
 * link and user data again, and onDestroy unregisters the receiver.
 */
package com.xf.activity.ui.mine

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View

import com.ccb.ccbnetpay.message.CcbPayResultListener
import com.ccb.ccbnetpay.platform.CcbPayPlatform
import com.ccb.ccbnetpay.platform.Platform
import com.tencent.mm.opensdk.modelpay.PayReq
import com.xf.activity.R
import com.xf.activity.alipay.AlipayUtils
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.AllLinkBean
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.UserCenterBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.mvp.contract.PrivilegeContract
import com.xf.activity.mvp.presenter.PrivilegePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.main.CommonWebViewActivity
import com.xf.activity.ui.vip.VipOpenActivity
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import kotlinx.android.synthetic.main.mine_activity_member_center.*

/**
 * 会员中心页1
 */
@Route(path = "/com/MMemberCenterActivity")
class MMemberCenterActivity : BaseActivity<PrivilegePresenter>(), PrivilegeContract.View {

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_member_center
    }

    // Registering the receiver here relies on init having already assigned mReceiver.
    override fun initUI() {
        bar_title.text = "会员中心"
        ye_layout.visibility = View.GONE
        addReceiver()
    }

    override fun startRequest() {
        mPresenter?.getLink(SPUtils.uid)
        mPresenter?.getUserCenter(SPUtils.uid)
        mPresenter?.getLongSwitch()
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun showError(errorMsg: String, errorCode: Int) {

    }

    override fun click(v: View) {
        when (v.id) {
            R.id.mBack -> {
                finish()
            }
            // The visibility test treats both GONE and INVISIBLE as hidden, so either state opens
            // the sheet and only VISIBLE closes it.
            R.id.open_text, R.id.open_vip_button -> {
                //展开收起支付界面
                if (pay_layout.visibility != View.VISIBLE)
                    UtilHelper.isShow(this, pay_layout, true)
                else
                    UtilHelper.isShow(this, pay_layout, false)
            }
            // Each payment choice closes the sheet first, then asks the presenter for an order.
            // The reply arrives in setAliResultData, setWxResultData or setLongPayOrderData.
            R.id.ali -> {
                UtilHelper.isShow(this, pay_layout, false)
                mPresenter?.aliPay(SPUtils.uid, "15", "1", "2", "", "", "", "")
            }
            R.id.wx -> {
                UtilHelper.isShow(this, pay_layout, false)
                mPresenter?.wxPay(SPUtils.uid, "15", "2", "2", "", "", "", "", "")
            }
            R.id.cancel -> {
                UtilHelper.isShow(this, pay_layout, false)
            }
            R.id.privilege_detail -> {
                // Until setResultData has stored the link bean, a tap only requests it again and
                // opens nothing, so the user must tap once more after the reply.
                if (bean == null) {
                    mPresenter?.getLink(SPUtils.uid)
                    return
                }
                // The suffix begins with & and is joined to teQuanUrl as it stands. If teQuanUrl
                // is null, string concatenation puts the text null in its place.
                mARouter.build("/com/CommonWebViewActivity").withString("url", bean?.teQuanUrl + "&source=2&version=3")
                        .withString("shareTitle", bean?.privilegeShareTitle)
                        .withString("shareUrl", bean?.privilegeShareUrl)
                        .withString("shareContent", bean?.privilegeShareWord)
                        .withString("title", bean?.privilegeTitle).navigation()
            }
            R.id.blank -> {
                UtilHelper.isShow(this, pay_layout, false)
            }
            R.id.long_pay_layout -> {
                UtilHelper.isShow(this, pay_layout, false)
                mPresenter?.longPayOrder(SPUtils.uid, "", 5, "")
            }
        }
    }


    // Holds the data from the latest getLink reply and stays null until that reply arrives, which
    // the privilege_detail branch checks.
    private var bean: AllLinkBean? = null

    //阿里支付回调
    override fun setAliResultData(data: BaseResponse<PayBean>) {
        ToastUtils.showCustomToast(data.message)
        // Every order field from the reply goes unchanged to AlipayUtils, together with
        // payListener.
        AlipayUtils(this).pay(data.data.productName, data.data.productDescription, data.data.amount, data.data.tradeNo, data.data.notifyUrl, data.data.privateKey, data.data.seller, data.data.partnerId, data.data.str, payListener)
    }

    //微信支付回调
    override fun setWxResultData(data: BaseResponse<WxPayBean>) {
        // The openId from the reply is used as the WeChat app id, both for registration and in the
        // PayReq. The numeric timestamp is converted to text for the request.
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

    override fun setResultData(data: BaseResponse<AllLinkBean>) {
        bean = data.data
    }


    override fun setUserResultData(data: BaseResponse<UserCenterBean>) {

        nickname_text.text = data.data.name
        total_price_text.text = "¥" + data.data.privilege_price
        // Only the value "1" counts as an existing privilege, which switches the labels to renewal
        // and shows the expiry time. Any other value, null included, hides the time and shows the
        // open labels.
        if (data.data.isPrivilege == "1") {
            //是续费特权
            open_text.text = "续费特权"
            open_vip_button.text = "续费特权会员"
            time_text.text = data.data.privilege_time + "到期"
            time_text.visibility = View.VISIBLE
        } else {
            //未开通特权
            time_text.visibility = View.GONE
            open_text.text = "开通特权"
            open_vip_button.text = "开通特权会员"
        }
    }


    /**
     * 商户通知
     */
    lateinit var longPayListener: CcbPayResultListener

    // Must run before setLongPayOrderData, because longPayListener is lateinit and reading it
    // before assignment throws.
    private fun initListener() {
        longPayListener = object : CcbPayResultListener() {
            override fun onSuccess(map: Map<String, String>?) {
                if (map != null) {
                    for ((key, value) in map) {
                        // Success is handled only for the key SUCCESS with value Y, which sends
                        // the pay-success notice through UtilHelper and shows a toast. A null map
                        // or any other pair does nothing.
                        if (key == "SUCCESS" && value == "Y") {
                            UtilHelper.sendPaySuccess(mActivity!!)
                            ToastUtils.showCustomToast("支付成功")
                        }
                    }
                }
            }

            override fun onFailed(reason: String?) {
                // A null or blank reason produces no toast.
                if (reason != null && !reason.isBlank()) {
                    ToastUtils.showCustomToast(reason)
                }
            }
        }
    }

    // orderStr from the server is passed whole as the CCB parameters, and longPayListener receives
    // the outcome.
    override fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>) {
        //构建ccb支付对象
        val platform = CcbPayPlatform.Builder()
                .setActivity(this)
                .setListener(longPayListener)
                .setParams(data.data.orderStr)
                .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY)
                .build()
        //拉起ccb扣款页面
        platform.pay()
    }

    override fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?) {
        data?.data?.apply {
            // This code only ever makes the CCB entry visible, when switch equals "1". A null
            // reply or any other value leaves lzf_pay and v_long_pay as the layout sets them.
            if (this.`switch` == "1") {
                ViewUtils.visibility(true, lzf_pay, v_long_pay)
            }
        }
    }

    // Created in init and registered in initUI. onDestroy unregisters it only when both it and
    // mActivity are non-null.
    private var mReceiver: BroadcastReceiver? = null

    private fun addReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("PAY_SUCCRESS")
        if (mActivity != null) {
            mActivity!!.registerReceiver(mReceiver, intentFilter)
        }
    }

    private fun initReceiver() {
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "PAY_SUCCRESS") {
                    // The link and user data are reloaded only while ActivityUtils reports that
                    // the web view, this screen or the VIP open screen exists.
                    if (ActivityUtils.isActivityExist(CommonWebViewActivity::class.java) || ActivityUtils.isActivityExist(MMemberCenterActivity::class.java) || ActivityUtils.isActivityExist(VipOpenActivity::class.java)) {
                        mPresenter?.getLink(SPUtils.uid)
                        mPresenter?.getUserCenter(SPUtils.uid)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        if (mReceiver != null) {
            if (mActivity != null) {
                mActivity!!.unregisterReceiver(mReceiver)
            }
        }
        super.onDestroy()
    }

    // Construction comes before any lifecycle callback, so the presenter, listener and receiver
    // are ready when initUI and startRequest run.
    init {
        //初始化mPresenter
        mPresenter = PrivilegePresenter()
        mPresenter?.attachView(this)

        //初始化支付回调与广播接收
        initListener()
        initReceiver()
    }
}
