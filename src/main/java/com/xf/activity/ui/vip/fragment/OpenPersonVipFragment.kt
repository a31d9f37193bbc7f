/*
 * Shows a VIP purchase page for one of three membership types and lets the user pay for it with
 * Alipay, WeChat, CCB long pay or wallet balance. lazyLoad asks the presenter for the page content
 * and the long-pay switch, and the VipBuyContract.View overrides below receive the responses.
 * setResultData fills the banner, the type "1" classify grid, the privilege grid and the button
 * text, and it sets price, goodsId and vipH5. Those fields are read later by the pay handlers, the
 * pay sheet and the look-more link. A "PAY_SUCCRESS" broadcast registered in initUI reloads the
 * page, and onDestroy unregisters it.
 */
package com.xf.activity.ui.vip.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.ccb.ccbnetpay.message.CcbPayResultListener
import com.ccb.ccbnetpay.platform.CcbPayPlatform
import com.ccb.ccbnetpay.platform.Platform
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xf.activity.R
import com.xf.activity.alipay.AlipayUtils
import com.xf.activity.api.Api
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BaseShortFragment
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.MineWalletBean
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.VIP_H5
import com.xf.activity.bean.VipClassify
import com.xf.activity.bean.VipTypeIntroduceBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.mvp.contract.VipBuyContract
import com.xf.activity.mvp.presenter.VipClassifyBuyPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.ui.vip.adapter.VipClassifyBuyAdapter
import com.xf.activity.ui.vip.adapter.VipPrivilegeAdapter
import com.xf.activity.util.ClickUtil
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog

import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_vip_open.*

class OpenPersonVipFragment :
        BaseShortFragment<VipClassifyBuyPresenter>(), VipBuyContract.View<VipTypeIntroduceBean> {
    // Set only through newInstance. The payment receiver reads it to decide whether to save the
    // "refCourse" flag.
    private var isFromVerticalVideo = false

    companion object {
        /**
         * Writes type, cid and the flag straight into fields on the new instance, so callers must
         * create the fragment this way before it is shown. liveId stays "" with this overload.
         */
        fun newInstance(type: String, cid: String = "", isFromVerticalVideo: Boolean = false): OpenPersonVipFragment {
            return OpenPersonVipFragment().apply {
                this.type = type
                this.cid = cid
                this.isFromVerticalVideo = isFromVerticalVideo
            }
        }

        /**
         * Same as the overload above, but also sets liveId. liveId has no default, so callers must
         * pass it, and because it follows a defaulted cid they usually pass it by name.
         */
        fun newInstance(type: String, cid: String = "", liveId: String, isFromVerticalVideo: Boolean = false): OpenPersonVipFragment {
            return OpenPersonVipFragment().apply {
                this.type = type
                this.cid = cid
                this.liveId = liveId
                this.isFromVerticalVideo = isFromVerticalVideo
            }
        }
    }

    //一级分类数据
    private var vipClassifyBuyAdapter: VipClassifyBuyAdapter? = null

    //会员特权
    private var vipPrivilegeAdapter: VipPrivilegeAdapter? = null

    // Expected values are "1", "2" or "3". The value picks the button style, whether the banner or
    // the classify grid is shown, the order codes sent by each pay button and the extras sent to
    // the web page. Any other value matches no pay branch, so pressing a pay button only hides the
    // sheet.
    private var type = "1"

    // Kept as the display string. It is overwritten from the selected classify item or from
    // vip.money, shown in the pay sheet and sent to longPayOrder and the web page.
    private var price = "0.00"

    // fid of the selected classify item. Only type "1" sends it with an order; the other types
    // send "".
    private var goodsId = ""

    // Used only as the second argument of getVipV2Member.
    private var cid = ""
    // Sent with every order call and with the member-data request.
    private var liveId = ""
    // Starts as an empty instance so setPersonShareContent can write into it. setResultData
    // replaces it with the response's h5 object; when that is null, every ?. write and read on it
    // is skipped.
    private var vipH5: VIP_H5? = VIP_H5()

    // The presenter is created and attached at construction, before initUI or lazyLoad can call
    // it.
    init {
        mPresenter = VipClassifyBuyPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vip_open
    }

    // The receiver is registered here, so payment broadcasts are only heard after the view exists.
    // Type "1" keeps the button style from the layout.
    override fun initUI() {
        addReceiver()
        mLayoutStatusCLView = requireView().findViewById(R.id.multipleStatusCLView)
        // Type "2" gets a vertical gradient background and type "3" a flat dark background, each
        // with 4dp corners.
        when (type) {
            "2" -> {
                btn_next.setTextColor(mActivity!!.resources.getColor(R.color.c_2c2c34))
                ShapeUtils.setShapeGradientTopToBottomRound(btn_next, intArrayOf(R.color.c_f3e3c9, R.color.c_f6be8c), UtilHelper.dip2pxBackFloat(mActivity, 4f))
            }
            "3" ->{
                btn_next.setTextColor(mActivity!!.resources.getColor(R.color.c_BE9E7D))
                ShapeUtils.setShapeCorner2Color(btn_next, R.color.c_2c2c34, UtilHelper.dip2pxBackFloat(mActivity, 4F))
            }
        }
    }

    // Every listed view routes to onClick below.
    override fun initListener() {
        ClickUtil.clickViews(this,
                btn_next,
                lzf_pay,
                cancel,
                ali_pay,
                wx_pay,
                ye_layout,
                ye_pay,
                tv_look_more
        )

    }

    // Shows a failure toast whenever SUCCESS is not "Y", which includes a null map. The loop then
    // reports success only for SUCCESS == "Y". For example, {"SUCCESS":"N"} gives only the failure
    // toast, while {"SUCCESS":"Y"} sends the pay-success signal and shows the success toast.
    var longPayListener: CcbPayResultListener = object : CcbPayResultListener() {
        override fun onSuccess(result: Map<String, String>?) {
            if (result?.get("SUCCESS") != "Y") ToastUtils.showCustomToast("支付失败")
            result?.forEach {
                if (it.key == "SUCCESS") {
                    if (it.value == "Y") {
                        UtilHelper.sendPaySuccess(mActivity!!)
                        ToastUtils.showCustomToast("支付成功")
                    }
                }
            }
        }

        // Blank or null messages produce no toast.
        override fun onFailed(msg: String?) {
            if (!msg.isNullOrBlank()) ToastUtils.showCustomToast(msg)
        }

    }

    // The payment receiver also calls this after a payment. On that second pass setResultData
    // finds the adapters already built and only swaps their data.
    override fun lazyLoad() {
        System.out.println(
                "-------cid------"+cid+"---"
        )
        mPresenter?.getVipV2Member(this.type, this.cid, 1,liveId)
        mPresenter?.getLongSwitch()
    }

    // Each pay button first hides pay_layout, then sends the order code that matches type. Goods
    // id and price are sent only where the branch passes them.
    override fun onClick(v: View) {
        when (v.id) {
            //支付宝支付
            R.id.ali_pay ->{
                UtilHelper.isShow(mActivity!!, pay_layout, false)
                // Only type "1" sends goodsId; types "2" and "3" send an empty goods id with their
                // own order code.
                when (type) {
                    "1" -> {
                        mPresenter?.aliPay("19",goodsId,liveId)
                    }
                    "2" -> {
                        System.out.println(
                                "-"+SPUtils.getUid()+"---"+goodsId+"------"+liveId+"----"
                        )
                        mPresenter?.aliPay("20","",liveId) }
                    "3" ->{
                        mPresenter?.aliPay("15","",liveId)
                    }
                }
            }
            //微信支付
            R.id.wx_pay -> {
                UtilHelper.isShow(mActivity!!, pay_layout, false)
                // Uses the same type-to-code mapping as the Alipay branch above.
                when (type) {
                    "1" -> { mPresenter?.wxPay("19",goodsId,liveId) }
                    "2" -> { mPresenter?.wxPay("20","",liveId) }
                    "3" ->{
                        mPresenter?.wxPay("15","",liveId)
                    }
                }
            }

            //龙支付
            R.id.lzf_pay -> {
                UtilHelper.isShow(mActivity!!, pay_layout, false)
                // Long pay takes a numeric code instead of the string codes, and it also sends
                // price. Type "1" again adds goodsId.
                when (type) {
                    "1" -> { mPresenter?.longPayOrder(goodsId, 6, price,liveId) }
                    "2" -> { mPresenter?.longPayOrder("", 7, price,liveId) }
                    "3" -> { mPresenter?.longPayOrder("", 5, price,liveId) }
                }
            }

            //余额支付
            R.id.ye_layout, R.id.ye_pay -> {
                UtilHelper.isShow(mActivity!!, pay_layout, false)
                // The loading dialog is shown before the request. This is the only pay branch that
                // shows one here.
                CustomProgressDialog.showLoading(mActivity, "正在支付。。。")
                System.out.println(
                        "  余额支付 ----------- "+liveId
                )
                when (type) {
                    "1" -> { mPresenter?.yePay(mActivity!!,"19",goodsId,liveId) }
                    "2" -> { mPresenter?.yePay(mActivity!!,"20","",liveId) }
                    "3" -> { mPresenter?.yePay(mActivity!!,"15","",liveId) }
                }
            }

            //取消
            R.id.cancel -> {
                UtilHelper.isShow(mActivity!!, pay_layout, false)
            }

            //查询余额后显示支付框
            R.id.btn_next -> {
                // Looks up the wallet balance first and opens the pay sheet when the lookup
                // returns. On an error the sheet still opens with an empty balance, so the other
                // methods stay usable. Nothing happens when isLogin returns false.
                if (SPUtils.isLogin(true)) {
                    Api.getService().getWallet(SPUtils.getUid())
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe(object : BaseObserver<BaseResponse<MineWalletBean>>() {
                                override fun onSubscribe(d: Disposable) {
                                    super.onSubscribe(d)
                                }

                                override fun onSuccess(data: BaseResponse<MineWalletBean>) {
                                    // userYe becomes the balance label in the pay sheet.
                                    showPayLayout(data.data.userYe)

                                }

                                override fun onErrors(throwable: Throwable) {
                                    showPayLayout("")
                                }

                            })
                }

            }

            //查看更多按钮
            R.id.tv_look_more -> {
                // Types "3" and "2" append the uid to both url and shareUrl and use the name field
                // as the title. Type "2" also sends type and price. For example, with url "U" and
                // uid "7", the url extra becomes "U7&source=2&version=3".
                if (type == "3") {
                    ARouter.getInstance().build("/com/CommonWebViewActivity")
                            .withString("url", vipH5?.url+ SPUtils.getUid()+"&source=2&version=3" )
                            .withString("shareTitle", vipH5?.shareTitle)
                            .withString("shareUrl", vipH5?.shareurl+ SPUtils.getUid())
                            .withString("shareContent", vipH5?.shareword)
                            .withString("title", vipH5?.name )
                            .navigation()
                } else if (type == "2") {
                    ARouter.getInstance().build("/com/CommonWebViewActivity")
                            .withString("url", vipH5?.url+ SPUtils.getUid()+"&source=2&version=3")
                            .withString("shareTitle", vipH5?.shareTitle)
                            .withString("shareUrl", vipH5?.shareurl+ SPUtils.getUid())
                            .withString("shareContent", vipH5?.shareword)
                            .withString("title", vipH5?.name )
                            .withString("type", "2")
                            .withString("price", price)
                            .navigation()
                } else {
                    // Covers type "1" and any other value. No uid is appended, the title comes
                    // from h5_name, and type "1", price and the selected goodsId are sent so the
                    // page can refer to the current choice.
                    ARouter.getInstance().build("/com/CommonWebViewActivity")
                            .withString("url", vipH5?.url+ "&source=2&version=3")
                            .withString("shareTitle", vipH5?.shareTitle)
                            .withString("shareUrl", vipH5?.shareurl)
                            .withString("shareContent", vipH5?.shareword)
                            .withString("title", vipH5?.h5_name)
                            .withString("type", "1")
                            .withString("price", price)
                            .withString("goodsId", goodsId)
                            .navigation()
                }
            }
        }
    }

    // Copies the selected item's link and share fields into vipH5, so the look-more link follows
    // the grid selection. The name field is not copied, so the type "2"/"3" title keeps the value
    // from the response.
    private fun setPersonShareContent(vipClassify: VipClassify) {
        vipH5?.url = vipClassify.url
        vipH5?.h5_name = vipClassify.h5_name
        vipH5?.shareurl = vipClassify.shareurl
        vipH5?.shareTitle = vipClassify.shareTitle
        vipH5?.shareword = vipClassify.shareword
    }

    // Runs on every load, including the reload after a payment. It sets the price and goods for
    // the default selection and builds each grid's adapter only once.
    override fun setResultData(data: BaseResponse<VipTypeIntroduceBean>) {
        vipH5 = data.data.h5
        ViewUtils.visibility(true, requireView().findViewById(R.id.ll_content))
        // The banner appears only for types "2"/"3" with a non-blank image. price is read from
        // vip.money only in that case; with a blank image, price keeps its previous value, which
        // is "0.00" on the first load.
        if (type == "2" || type == "3") {
            if (data.data.vip?.image.isNullOrBlank()) {
                ViewUtils.visibility(requireView().findViewById(R.id.iv_vip_banner), false)
            } else {
                price = data.data.vip?.money!!
                GlideHelper.load(mActivity, data.data.vip?.image, requireView().findViewById(R.id.iv_vip_banner), GlideHelper.TYPE_2_TO_1)
                ViewUtils.visibility(requireView().findViewById(R.id.iv_vip_banner), true)
            }
        } else {
            ViewUtils.visibility(requireView().findViewById(R.id.iv_vip_banner), false)
        }

        ViewUtils.setText(requireView().findViewById(R.id.tv_vip_privilege_title), data.data.vip_privilege_title)

        //type 为 "1" 且有分类时显示分类列表
        if (type == "1" && data.data.classify != null && data.data.classify.isNotEmpty()) {
            val size = data.data.classify.size
            var isHasActive = false
            // The first item whose active is "1" wins. It sets the button text, goodsId, price and
            // share content, and the loop breaks so later active items are ignored.
            for (index in 0 until size) {
                if (data.data.classify[index].active == "1") {
                    isHasActive = true
                    if (data.data.classify[index]?.expire_time.isNullOrBlank()) {
                        // With no expire_time the button shows only btn_text. Otherwise it shows
                        // expire_time at 12sp with btn_text on a new line below.
                        TvUtils.create()
                                .addSsb(data.data.classify[index]?.btn_text)
                                .showIn(requireView().findViewById(R.id.btn_next))
                    } else {
                        TvUtils.create()
                                .addSsbSize(data.data.classify[index]?.expire_time, UtilHelper.customViewSP(12F))
                                .addSsb("\n" + data.data.classify[index]?.btn_text)
                                .showIn(requireView().findViewById(R.id.btn_next))
                    }
                    goodsId = data.data.classify[index].fid!!
                    price = data.data.classify[index].money!!

                    setPersonShareContent(data.data.classify[index])
                    break
                }
            }
            //如果没有默认选中则取第一个
            if (!isHasActive) {
                // Marks the first item active so the grid highlights it, and makes it the default
                // goods and price.
                data.data.classify[0].active = "1"
                goodsId = data.data.classify[0].fid!!
                price = data.data.classify[0].money!!
                setPersonShareContent(data.data.classify[0])
            }

            // The listener and the decoration are attached only on first creation. Later loads go
            // through setNewData, which avoids adding the spacing a second time.
            if (vipClassifyBuyAdapter == null) {
                rv_vip_classify.layoutManager = GridLayoutManager(context, 3)
                vipClassifyBuyAdapter = VipClassifyBuyAdapter(data = data.data.classify)
                rv_vip_classify.adapter = vipClassifyBuyAdapter
                vipClassifyBuyAdapter?.setOnItemClickListener { mAdapter, _view, position ->
                    if (vipClassifyBuyAdapter!!.data[position].url?.trim()?.toString() != "") {
                        tv_look_more.visibility = View.VISIBLE
                    } else {
                        tv_look_more.visibility = View.GONE
                    }

                    //更新选择样式
                    vipClassifyBuyAdapter!!.data.forEachIndexed { index, vipClassify ->
                        if (index == position) {
                            vipClassifyBuyAdapter!!.data[index].active = "1"
                            goodsId = vipClassifyBuyAdapter!!.data[index].fid!!
                            price = vipClassifyBuyAdapter!!.data[index].money!!
                            if (vipClassifyBuyAdapter!!.data[index]?.expire_time.isNullOrBlank()) {
                                TvUtils.create()
                                        .addSsb(vipClassifyBuyAdapter!!.data[index]?.btn_text)
                                        .showIn(requireView().findViewById(R.id.btn_next))
                            } else {
                                TvUtils.create()
                                        .addSsbSize(vipClassifyBuyAdapter!!.data[index]?.expire_time, UtilHelper.customViewSP(12F))
                                        .addSsb("\n" + vipClassifyBuyAdapter!!.data[index]?.btn_text)
                                        .showIn(requireView().findViewById(R.id.btn_next))
                            }
                            setPersonShareContent(vipClassifyBuyAdapter!!.data[index])
                        } else {
                            vipClassifyBuyAdapter!!.data[index].active = "0"
                        }
                    }
                    // Redraws all rows so the old and new highlights both update.
                    vipClassifyBuyAdapter!!.notifyDataSetChanged()

                }
                // Spacing for the three-column grid. It assumes each item takes one span. The
                // first row gets 1dp on top; columns 0, 1 and 2 get left/right offsets of 1/10,
                // 5/5 and 10/1 dp; every item gets 15dp at the bottom. For example, item 4 has
                // spanIndex 1, so it gets 5dp on each side and no top offset.
                rv_vip_classify?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                        super.getItemOffsets(outRect, itemPosition, parent)

                        when (itemPosition) {
                            0, 1, 2 -> {
                                if (outRect != null) {
                                    outRect.top = UtilHelper.dip2px(context, 1f)
                                }
                            }
                        }
                        val spanIndex = itemPosition % 3
                        if (spanIndex == 0) {
                            if (outRect != null) {
                                outRect.right = UtilHelper.dip2px(context, 10f)
                            }
                            if (outRect != null) {
                                outRect.left = UtilHelper.dip2px(context, 1f)
                            }
                        }
                        if (spanIndex == 1) {
                            if (outRect != null) {
                                outRect.left = UtilHelper.dip2px(context, 5f)
                            }
                            if (outRect != null) {
                                outRect.right = UtilHelper.dip2px(context, 5f)
                            }
                        }
                        if (spanIndex == 2) {
                            if (outRect != null) {
                                outRect.left = UtilHelper.dip2px(context, 10f)
                            }
                            if (outRect != null) {
                                outRect.right = UtilHelper.dip2px(context, 1f)
                            }
                        }
                        if (outRect != null) {
                            outRect.bottom = UtilHelper.dip2px(context, 15f)
                        }
                    }
                })
            } else {
                vipClassifyBuyAdapter?.setNewData(data.data.classify)
            }
        } else {
            // Without a classify grid, the button text comes from the single vip entry in the same
            // expire_time/btn_text format.
            ViewUtils.visibility(false, requireView().findViewById(R.id.tv_classify_title))
            ViewUtils.visibility(false, requireView().findViewById(R.id.rv_vip_classify))
            if (data.data.vip?.expire_time.isNullOrBlank()) {
                TvUtils.create().addSsb(data.data.vip?.btn_text)
                        .showIn(requireView().findViewById(R.id.btn_next))
            } else {
                TvUtils.create()
                        .addSsbSize(data.data.vip?.expire_time, UtilHelper.customViewSP(12F))
                        .addSsb("\n" + data.data.vip?.btn_text)
                        .showIn(requireView().findViewById(R.id.btn_next))
            }
        }

        ViewUtils.setText(requireView().findViewById(R.id.tv_vip_privilege_title), data.data.vip_privilege_title)
        // The privilege grid is also created once and refreshed with setNewData. An empty or null
        // list hides its title and grid.
        if (data.data.vip_privilege != null && data.data.vip_privilege.isNotEmpty()) {
            if (vipPrivilegeAdapter == null) {
                rv_vip_privilege.layoutManager = GridLayoutManager(context, 3)
                vipPrivilegeAdapter = VipPrivilegeAdapter(data = data.data.vip_privilege)
                rv_vip_privilege.adapter = vipPrivilegeAdapter

                // Adds only a 16dp bottom gap under each privilege cell.
                rv_vip_privilege?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        if (outRect != null) {
                            outRect.bottom = UtilHelper.dip2px(context, 16f)
                        }

                    }
                })

            } else {
                vipPrivilegeAdapter?.setNewData(data.data.vip_privilege)
            }
        } else {
            ViewUtils.visibility(false, requireView().findViewById(R.id.tv_vip_privilege_title))
            ViewUtils.visibility(false, requireView().findViewById(R.id.rv_vip_privilege))
        }

        // The link is only ever shown here, never hidden, so it stays visible if a later load
        // returns a blank url.
        if (!vipH5?.url.isNullOrBlank()) {
            ViewUtils.visibility(requireView().findViewById(R.id.tv_look_more), true)
        }
        // The buy button stays hidden until the first response arrives, so no order can be placed
        // before price is set.
        ViewUtils.visibility(requireView().findViewById(R.id.btn_next), true)
    }

    //调起支付宝支付
    override fun setAliResultData(data: BaseResponse<PayBean>) {
        // Passes the server's order fields unchanged to the Alipay helper. The result goes to the
        // hosting activity's payListener, so the host must be a BaseActivity or the cast throws.
        val productName = data.data.productName
        val productDescription = data.data.productDescription
        val amount = data.data.amount
        val tradeNo = data.data.tradeNo
        val notifyUrl = data.data.notifyUrl
        val partnerId = data.data.partnerId
        val seller = data.data.seller
        val privateKey = data.data.privateKey
        val appId = data.data.appid
        val str = data.data.str
        AlipayUtils(mActivity)
                .pay(productName, productDescription, amount, tradeNo, notifyUrl, privateKey, seller, partnerId, str, (mActivity!! as BaseActivity<*>).payListener)
    }

    override fun setWxResultData(data: BaseResponse<WxPayBean>) {

        // openId serves as the app id both to register the API and in the request. The payment
        // result is not handled in this fragment.
        val msgApi: IWXAPI? = WXAPIFactory.createWXAPI(mActivity, data.data.openId, true)
        msgApi?.registerApp(data.data.openId)

        val request = PayReq()
        request.appId = data.data.openId
        request.partnerId = data.data.partnerId
        request.prepayId = data.data.prepayId
        request.nonceStr = data.data.nonceStr
        // timeStamp is sent as its string form.
        request.timeStamp = data.data.timeStamp.toString()
        request.packageValue = data.data.packageData
        request.sign = data.data.sign
        msgApi?.sendReq(request)
    }

    override fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>) {
        // Builds the CCB payment from the server's order string, allowing app or H5 payment, and
        // reports back through longPayListener.
        var platform: Platform =
                CcbPayPlatform
                        .Builder()
                        .setActivity(mActivity)
                        .setListener(longPayListener)
                        .setParams(data.data.orderStr)
                        .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY)
                        .build()
        platform.pay()
    }

    // The long-pay option and its divider become visible only when switch is "1". Nothing is
    // hidden here, so otherwise the layout's own visibility stands.
    override fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?) {
        if (data != null) {
            if (data.data.switch == "1") {
                ViewUtils.visibility(true, lzf_pay, v_long_pay)
            }
        }
    }

    // For example, price "99.00" and balance "12.5" give "¥99.00" and "(¥12.5)". A blank balance
    // leaves the balance label as it was.
    override fun showPayLayout(userYe: String?) {
        total_price_text.text = "¥" + price
        if (!userYe.isNullOrBlank()) {
            ViewUtils.setText(ye_text, "(¥" + userYe + ")")
        }
        UtilHelper.isShow(mActivity!!, pay_layout, true)
    }

    // After a successful payment it reloads the member data, so the button text and expiry can
    // reflect the purchase.
    private var mReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == "PAY_SUCCRESS") {
                lazyLoad()
                //来自竖屏视频时记录需要刷新课程
                if (isFromVerticalVideo) {
                    // Saves "refCourse" as "true" so the vertical-video screen can refresh its
                    // course after returning.
                    saveData("refCourse", "true")
                }
            }
        }
    }

    // Registered on the host activity rather than on the fragment, so the receiver lives until
    // onDestroy unregisters it from that same activity.
    private fun addReceiver() {
        val filter = IntentFilter()
        filter.addAction("PAY_SUCCRESS")

        mActivity?.registerReceiver(mReceiver, filter)
    }

    // Unregisters the receiver registered in addReceiver, so the host activity no longer delivers
    // broadcasts to this destroyed fragment.
    override fun onDestroy() {
        super.onDestroy()
        if (mReceiver != null)
            mActivity?.unregisterReceiver(mReceiver)
    }
}
