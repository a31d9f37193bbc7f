/*
 * Lets the user top up a balance by picking one of six preset amounts in a three-column grid or
 * typing an amount into price_edit, then choosing a payment channel that is stored in type. The
 * init block builds the preset list and preselects the first amount before any view exists. initUI
 * then wires the grid and the text watcher, and startRequest asks the presenter whether the third
 * channel may be shown. On commit, price and type go to the presenter, whose callbacks hand the
 * returned order data to the Alipay, WeChat or CcbPayPlatform SDK. A "PAY_SUCCRESS" broadcast,
 * registered in initUI and unregistered in onDestroy, reloads the wallet and shows the new
 * balance.
 */
package com.xf.activity.ui.mine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.ccb.ccbnetpay.message.CcbPayResultListener
import com.ccb.ccbnetpay.platform.CcbPayPlatform
import com.ccb.ccbnetpay.platform.Platform
import com.tencent.mm.opensdk.modelpay.PayReq
import com.xf.activity.R
import com.xf.activity.alipay.AlipayUtils
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseObserver
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.MineWalletBean
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.RechargeBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.bean.event.SendYueEvent
import com.xf.activity.api.Api
import com.xf.activity.mvp.contract.PayContract
import com.xf.activity.mvp.presenter.PayPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.ui.adapter.MRechargeAdapter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.mine_activity_recharge.*

import org.greenrobot.eventbus.EventBus

class MRechargeActivity : BaseActivity<PayPresenter>(), PayContract.View {

    /**
     * Created in initUI; the item click and the text watcher dereference it with !!, so they
     * depend on initUI having run first.
     */
    private var mRechargeAdapter: MRechargeAdapter? = null

    /**
     * Preset rows shared with the adapter; isCHeck marks the highlighted one, and typing a custom
     * amount clears every flag.
     */
    private val mData = ArrayList<RechargeBean>()

    /**
     * Preset labels with the "元" suffix; index 0 is also the fallback amount when the field is
     * emptied.
     */
    private val strList = ArrayList<String>()

    /**
     * Amount sent on commit without the suffix, e.g. "100元" becomes "100"; the init block, an item
     * click or the text watcher sets it, whichever ran last.
     */
    private var price = ""
    /**
     * "1", "2" and "3" correspond to the ali_pay, wx_pay and lzf_pay rows; the default is "1".
     */
    private var type = "1"

    /**
     * Stays empty unless the launching intent carries "purpose"; this choice drives both the order
     * purpose and which stored value the balance label shows.
     */
    private var purpose = ""

    private lateinit var mBean: RechargeBean

    /**
     * The receiver is registered first, so a success broadcast arriving while this screen is open
     * refreshes the balance.
     */
    override fun initUI() {
        addReceiver()
        bar_title.text = "充值"//设置标题
        price_edit.addTextChangedListener(textWatcher)
        if (intent.hasExtra("purpose")) {
            purpose = intent.getStringExtra("purpose").toString()
            println(" ---       $purpose ")

        }
        mRecyclerView.layoutManager = GridLayoutManager(this, 3)

        mRechargeAdapter = MRechargeAdapter(R.layout.mine_activity_recharge_item, mData)
        mRecyclerView.adapter = mRechargeAdapter
        // Clears every flag before checking the tapped row, so only one preset is highlighted; the
        // price drops "元" from that label.
        mRechargeAdapter?.setOnItemClickListener { _, _, i ->
            for (j in 0 until mData.size) {
                mData[j].isCHeck = false
            }
            mData[i].isCHeck = true
            price = mData[i].price.replace("元", "")
            mRechargeAdapter!!.notifyDataSetChanged()
        }
        // With no purpose the label shows the value saved under "yu_e", which the receiver below
        // also writes; otherwise it shows "plan".
        if (purpose == "")
            price_text.text = "${getData("yu_e")}元"
        else
            price_text.text = "${getData("plan")}元"
    }

    /**
     * Only the switch for the third channel is fetched here; its row stays hidden unless
     * setLongPaySwitch receives "1".
     */
    override fun startRequest() {
        mPresenter?.getLongSwitch()
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> {
                finish()
            }
            R.id.ali_pay -> {
                type = "1"
                changeDrawable(1)
            }
            R.id.wx_pay -> {
                type = "2"
                changeDrawable(2)
            }
            R.id.lzf_pay -> {
                type = "3"
                changeDrawable(3)
            }
            // With no taps and no typing this sends type "1" and price "6.00", from the defaults
            // set in the init block.
            R.id.commit_btn -> {
                LogUtil.d("Recharge", "type:$type")
                LogUtil.d("Recharge", "price:$price")
                when (type) {
                    "1" ->
                        if (purpose == "")
                            // Without a purpose the order uses "3"; otherwise the intent's purpose
                            // is passed in that slot, and the other arguments are identical.
                            mPresenter?.aliPay(SPUtils.getUid(), "3", type, "2", price, "", "", "")
                        else
                            mPresenter?.aliPay(SPUtils.getUid(), purpose, type, "2", price, "", "", "")
                    "2" -> {
                        // The WeChat order is requested only when the WeChat app is installed;
                        // otherwise a toast asks the user to install it.
                        if (getWxApi()?.isWXAppInstalled == true) {
                            if (purpose == "")
                                mPresenter?.wxPay(SPUtils.getUid(), "3", type, "2", price, "", "", "", "")
                            else
                                mPresenter?.wxPay(SPUtils.getUid(), purpose, type, "2", price, "", "", "", "")
                        } else {
                            ToastUtils.showCustomToast("请安装微信客户端")
                        }
                    }
                    "3" -> {
                        // This channel passes neither purpose nor type, only the uid, 4 and price.
                        mPresenter?.longPayOrder(SPUtils.getUid(), "", 4, price)
                    }
                }
            }
        }
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_recharge
    }

    override fun setResultData(data: BaseResponse<Any>) {
    }

    /**
     * Each PayBean field returned by the server is handed to AlipayUtils, and getPayListener()
     * receives the payment outcome.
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
        val appid = data.data.appid
        val sign = data.data.sign
        val str = data.data.str
        AlipayUtils(this).pay(
                productName,
                productDescription,
                amount,
                tradeNo,
                notifyUrl,
                privateKey,
                seller,
                partnerId,
                str,
                getPayListener()
        )
    }

    /**
     * Registers the app under the returned openId before sending, so the PayReq built from the
     * server's signed fields goes out under that id.
     */
    override fun setWxResultData(data: BaseResponse<WxPayBean>) {
        LogUtil.json("Recharge", data.data.toString())
        getWxApi()?.registerApp(data.data.openId)
        val request = PayReq().apply {
            appId = data.data.openId
            partnerId = data.data.partnerId
            prepayId = data.data.prepayId
            nonceStr = data.data.nonceStr
            timeStamp = data.data.timeStamp.toString() + ""
            packageValue = data.data.packageData
            sign = data.data.sign
        }
        getWxApi()?.sendReq(request)

    }

    /**
     * The server's orderStr is passed unchanged as the SDK params; APP_OR_H5_PAY lets the SDK
     * choose between app and H5, and the result arrives in longPayListener.
     */
    override fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>) {
        LogUtil.i("orderStr",data.data.orderStr)
        val longPayBuilder = CcbPayPlatform.Builder().setActivity(this).setListener(longPayListener).setParams(data.data.orderStr).setPayStyle(Platform.PayStyle.APP_OR_H5_PAY)
        val platform=longPayBuilder.build()
        platform.pay()
    }

    /**
     * Shows lzf_pay and its divider only when switch is "1"; a null response or any other value
     * leaves their layout visibility untouched.
     */
    override fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?) {
        if (data != null && data.data.switch == "1") {
            ViewUtils.visibility(true, lzf_pay, v_long_pay)
        }

    }

    /**
     * Loads the drawables and sets bounds to their minimum size, which setCompoundDrawables needs
     * to draw them; each row keeps its logo on the left and only the chosen row gets the selected
     * mark on the right, e.g. 2 marks wx_pay.
     */
    private fun changeDrawable(type: Int) {
        val img = resources.getDrawable(R.mipmap.icon_me_fill_sel)
        val imgNo = resources.getDrawable(R.mipmap.icon_me_fill)
        val aliImg = resources.getDrawable(R.mipmap.icon_me_alipay)
        val wxImg = resources.getDrawable(R.mipmap.icon_me_wx)
        val lzfImg=resources.getDrawable(R.mipmap.icon_lzf)
        img.setBounds(0, 0, img.minimumWidth, img.minimumHeight)
        imgNo.setBounds(0, 0, imgNo.minimumWidth, imgNo.minimumHeight)
        aliImg.setBounds(0, 0, aliImg.minimumWidth, aliImg.minimumHeight)
        wxImg.setBounds(0, 0, wxImg.minimumWidth, wxImg.minimumHeight)
        lzfImg.setBounds(0,0,lzfImg.minimumWidth,lzfImg.minimumHeight)
        when (type) {
            1 -> {
                ali_pay.setCompoundDrawables(aliImg, null, img, null)
                wx_pay.setCompoundDrawables(wxImg, null, imgNo, null)
                lzf_pay.setCompoundDrawables(lzfImg,null,imgNo,null)
            }
            2 -> {
                ali_pay.setCompoundDrawables(aliImg, null, imgNo, null)
                wx_pay.setCompoundDrawables(wxImg, null, img, null)
                lzf_pay.setCompoundDrawables(lzfImg,null,imgNo,null)
            }
            3 -> {
                ali_pay.setCompoundDrawables(aliImg, null, imgNo, null)
                wx_pay.setCompoundDrawables(wxImg, null, imgNo, null)
                lzf_pay.setCompoundDrawables(lzfImg,null,img,null)
            }
        }

    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            var priceText = s
            // keep at most two decimal places
            if (priceText.toString().contains(".")) {
                // Counts digits after the point: for "12.345" this is 6 - 1 - 2 = 3, so it is cut
                // to indexOf + 3 characters, "12.34".
                if (priceText.length - 1 - priceText.toString().indexOf(".") > 2) {
                    priceText = priceText.toString().subSequence(0,
                            priceText.toString().indexOf(".") + 2 + 1)
                    // setText fires this watcher again with the shortened text, and the cursor is
                    // moved to the end.
                    price_edit.setText(priceText)
                    price_edit.setSelection(priceText.length)
                }
            }
            // a lone "." becomes "0."
            if (priceText.toString().trim { it <= ' ' }.substring(0) == ".") {
                // A lone "." becomes "0." and the cursor is placed after the point at index 2.
                priceText = "0$priceText"
                price_edit.setText(priceText)
                price_edit.setSelection(2)
            }
            // a leading zero may only be followed by "."
            if (priceText.toString().startsWith("0")) {
                // E.g. "05" is reset to "0", so after a leading zero only "." can follow.
                if (priceText.toString().trim { it <= ' ' }.length > 1) {
                    if (priceText.toString().substring(1, 2) != ".") {
                        price_edit.setText(priceText.subSequence(0, 1))
                        price_edit.setSelection(1)
                        return
                    }
                }
            }
        }

        // Emptying the field falls back to the first preset, price "6.00", and re-highlights row
        // 0; any non-empty text, even "0.", becomes the price and clears every highlight.
        override fun afterTextChanged(s: Editable) {
            if (s.isEmpty()) {
                price = strList[0].replace("元", "")
                mData[0].isCHeck = true
                mRechargeAdapter!!.notifyDataSetChanged()
            }else{
                price = s.toString()
                for (i in 0 until mData.size) {
                    mData[i].isCHeck = false
                }
                mRechargeAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Runs during construction, before initUI, so the presenter exists and the first preset is
     * selected before any view is created.
     */
    init {
        mPresenter = PayPresenter()
        mPresenter?.attachView(this)

        strList.add("6.00元")
        strList.add("100元")
        strList.add("308元")
        strList.add("588元")
        strList.add("898元")
        strList.add("3598元")
        // Builds six rows from the six labels; only index 0 starts checked, and it sets price to
        // "6.00".
        for (i in 0..5) {
            val bean: RechargeBean = if (i == 0) {
                price = strList[i].replace("元", "")
                RechargeBean(strList[i], true)
            } else RechargeBean(strList[i], false)
            mBean = bean
            mData.add(mBean)
        }
    }

    /**
     * Only a map entry "SUCCESS" with value "Y" triggers sendPaySuccess and the success toast; a
     * null map or other entries do nothing, and mActivity must be non-null.
     */
    var longPayListener: CcbPayResultListener = object : CcbPayResultListener() {
        override fun onSuccess(result: Map<String, String>?) {
            result?.forEach {
                if (it.key == "SUCCESS" && it.value == "Y") {
                    UtilHelper.sendPaySuccess(mActivity!!)
                    ToastUtils.showCustomToast("支付成功")
                }
            }
        }

        // A null or blank failure message shows nothing.
        override fun onFailed(msg: String?) {
            if (msg!=null&&msg.isNotBlank()){
                ToastUtils.showCustomToast(msg)
            }
        }
    }

    /**
     * Fetches the wallet on an IO thread and handles it on the main thread via ioToMain; the label
     * shows userYe, total is saved under "yu_e" for the next initUI, and a SendYueEvent carries
     * userYe to subscribers.
     */
    private var mReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("PAY_SUCCRESS" == intent.action) {
                Api.getService().getWallet(SPUtils.getUid())
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe(object : BaseObserver<BaseResponse<MineWalletBean>>() {

                            override fun onSuccess(data: BaseResponse<MineWalletBean>) {
                                ViewUtils.setText(price_text,data.data.userYe+"元")
                                saveData("yu_e", data.data.total.toString())
                                EventBus.getDefault().post(SendYueEvent(data.data.userYe))
                            }

                            override fun onErrors(throwable: Throwable) {
                                ToastUtils.showCustomToast(ExceptionHandle.handleException(throwable))
                            }

                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                            }
                        })
            }
        }
    }
    /**
     * This registration is paired with the unregister call in onDestroy.
     */
    private fun addReceiver() {
        val filter = IntentFilter()
        filter.addAction("PAY_SUCCRESS")
        registerReceiver(mReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mReceiver != null) {
            unregisterReceiver(mReceiver)
        }
    }
}
