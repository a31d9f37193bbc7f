/*
 * Shows the courses chosen for settlement, adds up their prices and lets the user pay for them by
 * balance, WeChat or Alipay. initUI needs selectSendDatas to be set already. It fills the list
 * from that value, builds the cids string and sums the prices with BigDecimal. Tapping the settle
 * button fetches the wallet and then opens the pay sheet, and each pay option sends cids to the
 * presenter. setAliResultData and setWxResultData pass server-supplied order data to the Alipay
 * and WeChat SDKs. A "PAY_SUCCRESS" broadcast posts a refresh event and closes the screen, while
 * both back paths ask for confirmation first.
 */
package com.xf.activity.ui.study

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.classic.common.MultipleStatusView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xf.activity.R
import com.xf.activity.alipay.AlipayUtils
import com.xf.activity.api.Api
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseListActivity
import com.xf.activity.base.BaseObserver
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.MineWalletBean
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.PersonBarBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.bean.event.RefreshSAddCourseMasterEvent
import com.xf.activity.bean.event.SettleItData
import com.xf.activity.mvp.contract.SAddCourseSettleContract
import com.xf.activity.mvp.presenter.SAddCourseSettlePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.ui.study.adapter.SAddCourseSettleAdapter
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog

import io.reactivex.disposables.Disposable

import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus

class SAddCourseSettleActivity : BaseListActivity<SAddCourseSettlePresenter, SAddCourseSettleAdapter>(), SAddCourseSettleContract.View {

    /**
     * Empty implementation of this contract callback, so calling it has no effect.
     */
    override fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>) {

    }


    override fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?) {
    }



    /**
     * No request is made here, because initUI fills the list from selectSendDatas instead.
     */
    override fun startRequest() {

    }

    /**
     * Set from the "selectSendDatas" intent extra by the ARouter injector. It stays null when no
     * SerializationService exists, and then initUI shows no courses.
     */
    @Autowired
    @JvmField
    var selectSendDatas: SettleItData? = null

    /**
     * The presenter is created and attached during construction, before any lifecycle callback
     * runs, so initUI and click can already use mPresenter.
     */
    init {
        mPresenter = SAddCourseSettlePresenter()
        mPresenter?.attachView(this)

    }

    /**
     * Running total of all course prices, starting at scale 2. For example, adding "19.90" and "5"
     * gives 24.90, which is exact with no floating-point drift.
     */
    private var priceSum = BigDecimal("0.00")
    /**
     * Course ids sent with every pay request. It stays empty unless initUI finds a non-empty list.
     */
    private var cids: String = ""
    override fun initUI() {
        // The receiver is registered here and unregistered in onDestroy.
        addReceiver()
        initDefaultTitle(getString(R.string.settle_course), R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        initDefaultRefreshLayout()
        mLayoutStatusView?.showContent()
        // The pay sheet starts hidden and opens only through showPayLayout.
        UtilHelper.isShow(mActivity!!, findViewById(R.id.pay_layout), false)

        // Every card gets 15dp on its left, right and bottom, but only the first card also gets
        // 15dp on top. This keeps the gap between cards at 15dp rather than 30dp.
        findViewById<RecyclerView>(R.id.common_recycler).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (itemPosition == 0) {

                    outRect.top = UtilHelper.dip2px(mActivity, 15f)
                }
                outRect.left = UtilHelper.dip2px(mActivity, 15f)
                outRect.right = UtilHelper.dip2px(mActivity, 15f)
                outRect.bottom = UtilHelper.dip2px(mActivity, 15f)
            }
        })

        // Pull-to-refresh is turned off because the list only comes from the passed-in data.
        findViewById<RefreshLayout>(R.id.mRefreshLayout)?.isEnabled = false
        selectSendDatas?.let { it ->

            if (it.list.isNullOrEmpty().not()) {
                setListResultData(it.list!!)
                cids = UtilHelper.dataToStringPCourse2(it.list!!)

                //把共计的价格算出来
                it.list!!.forEach {
                    // A null or blank price counts as 0.00, so it adds nothing to the total.
                    val price = if (it.price.isNullOrBlank().not()) {
                        BigDecimal(it.price)
                    } else {
                        BigDecimal("0.00")
                    }
                    priceSum = priceSum.add(price)
                }

                ViewUtils.setText(findViewById<TextView>(R.id.s_number_text), it.list!!.size.toString())
                    .visibility(findViewById(R.id.s_number_text), it.list!!.size > 0)
                ViewUtils.setText(findViewById<TextView>(R.id.num_text), "共${it.list!!.size}门")

                // Built from priceSum's decimal text, for example "¥24.90". The scale is the
                // largest scale among the added prices, and never less than 2.
                val showPrice = "¥" + priceSum
                TvUtils.create()
                    .addSsb("共计 ")
                    .addSsbSizeColorAndBold(showPrice, UtilHelper.dip2px(mActivity, 18f), mActivity!!.resources.getColor(R.color.m_red_one))
                    .showIn(findViewById<TextView>(R.id.tv_sum_price))


            }
        }

        // The on-screen back button uses the same confirmation dialog as the hardware back key.
        findViewById<ImageView>(R.id.back_button)?.let {
            it.setOnClickListener {
                dealBack()
            }
        }

    }


    /**
     * Each pay option first hides the sheet, so a second tap cannot start another payment from the
     * same sheet.
     */
    override fun click(v: View) {
        when (v.id) {
            com.ccr.ccrecyclerviewlibrary.R.id.cancel -> {
                UtilHelper.isShow(mActivity!!, findViewById(R.id.pay_layout), false)

            }
            R.id.pay_balance, R.id.pay_balance_text -> {
                UtilHelper.isShow(mActivity!!, findViewById(R.id.pay_layout), false)

                // Only balance payment shows a loading dialog before calling the presenter.
                CustomProgressDialog.showLoading(mActivity, "正在支付。。。")
                mPresenter?.yePay(mActivity!!, cids)
            }
            R.id.pay_wx -> {
                UtilHelper.isShow(mActivity!!, findViewById(R.id.pay_layout), false)
                mPresenter?.wxPay(cids)
            }
            R.id.pay_ali -> {
                UtilHelper.isShow(mActivity!!, findViewById(R.id.pay_layout), false)
                mPresenter?.aliPay(cids)

            }
            R.id.tv_settle_ok -> {
                // The balance is fetched fresh on each tap. On error the sheet still opens, just
                // without a balance figure.
                Api.service.getWallet(SPUtils.uid)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(object : BaseObserver<BaseResponse<MineWalletBean>>() {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                        }

                        override fun onSuccess(data: BaseResponse<MineWalletBean>) {

                            showPayLayout(data.data.userYe)

                        }

                        override fun onErrors(throwable: Throwable) {
                            showPayLayout("")
                        }
                    })

            }
            else -> {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_settle_course_list
    }


    fun setListResultData(data: List<PersonBarBean.Course>) {

        // Page 1 replaces the adapter's data, while later pages append to it. An empty later page
        // calls loadFinish instead.
        if (page == 1) {

            // initUI only calls this method with a non-empty list, so this empty branch is reached
            // only by other callers.
            if (data.isEmpty()) {
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()

                return
            } else {
                // The adapter is created once and reused. Its item click listener does nothing.
                if (adapter == null) {
                    findViewById<RecyclerView>(com.xf.activity.R.id.common_recycler)?.adapter = setAdapter(SAddCourseSettleAdapter())

                    adapter?.setOnItemClickListener { adapter, view, position -> }
                }

                adapter?.setNewData(data)
            }
        } else {
            if (data.any()) {
                adapter?.addData(data)
            } else {
                loadFinish()
            }
        }


    }


    private fun dealBack() {
        // The left button finishes the activity, while the right button's handler does nothing,
        // leaving the user on this screen.
        DialogHelper.cancelAndOkDialog(mActivity!!, getString(R.string.pay_cancel_tip), "放弃支付", "继续支付", object : DialogHelper.DialogClickListener {
            override fun onClickLeft() {
                this@SAddCourseSettleActivity.finish()
            }

            override fun onClickRight() {

            }

        })
    }

    /**
     * Returning true consumes the back key so the system does not close the activity. Other keys
     * fall through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun setAliResultData(data: BaseResponse<PayBean>) {
        val productName = data.data.productName
        val productDescription = data.data.productDescription
        val amount = data.data.amount
        val tradeNo = data.data.tradeNo
        val notifyUrl = data.data.notifyUrl
        val partnerId = data.data.partnerId
        val seller = data.data.seller
        val privateKey = data.data.privateKey
        val appid = data.data.appid
        val str = data.data.str
        // The server's PayBean fields are passed in the order AlipayUtils.pay expects, and the
        // outcome goes to BaseActivity's payListener.
        AlipayUtils(mActivity).pay(productName, productDescription, amount, tradeNo, notifyUrl, privateKey, seller, partnerId, str, (mActivity!! as BaseActivity<*>).payListener)

    }

    override fun setWxResultData(data: BaseResponse<WxPayBean>) {
        // The server's openId serves as the WeChat app id, both when creating the API and when
        // registering the app.
        val msgApi = WXAPIFactory.createWXAPI(mActivity, data.data.openId, true)
        msgApi?.registerApp(data.data.openId)
        val request = PayReq()
        request.appId = data.data.openId
        request.partnerId = data.data.partnerId
        request.prepayId = data.data.prepayId
        request.nonceStr = data.data.nonceStr
        // The timestamp is converted to a String because PayReq's fields are strings.
        request.timeStamp = data.data.timeStamp.toString()
        request.packageValue = data.data.packageData
        request.sign = data.data.sign
        msgApi?.sendReq(request)
    }

    override fun showPayLayout(userYe: String?) {
        // The total comes from priceSum, computed once in initUI.
        findViewById<TextView>(R.id.total_price_text).text = "¥" + priceSum
        // The balance text is only updated for a non-blank userYe, so after a failed lookup
        // ye_text keeps its previous content.
        if (userYe.isNullOrBlank().not()) {
            ViewUtils.setText(findViewById<TextView>(R.id.ye_text), "(¥" + userYe + ")")

        }
        UtilHelper.isShow(mActivity!!, findViewById(R.id.pay_layout), true)

    }

    private fun addReceiver() {
        val filter = IntentFilter()
        filter.addAction("PAY_SUCCRESS")
        mActivity?.registerReceiver(mReceiver, filter)
    }

    /**
     * Kept as a field so that onDestroy unregisters the same instance. On a success broadcast it
     * posts RefreshSAddCourseMasterEvent(true) for other subscribers, then closes this screen.
     */
    private var mReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("PAY_SUCCRESS" == intent.action) {
                EventBus.getDefault().post(RefreshSAddCourseMasterEvent(true))
                finish()

            }
        }
    }

    override fun onDestroy() {
        // The receiver is unregistered before super.onDestroy so that it cannot fire on a
        // destroyed activity.
        if (mReceiver != null) {
            mActivity?.unregisterReceiver(mReceiver)
        }
        super.onDestroy()
    }

}
