/*
 * Shows one material: a header filled by the top request (image slider, title, date, collection
 * state, price and purchase bar, related materials) and a paged list of its files filled by the
 * next request. Both requests go through MaterialFileDatilPresenter, which calls back into
 * setTopData and setNextData. startRequest fires both for the current id and page. Tapping a
 * related material, or receiving a PAY_SUCCRESS broadcast, resets page to 1 and calls startRequest
 * again, so the whole screen reloads in place. Buying goes through getUserYe, which loads the
 * wallet balance and opens pay_layout, where the user picks Alipay, WeChat or balance payment. The
 * collection checkbox sends a collect or uncollect request and rolls itself back on failure.
 */
package com.xf.activity.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.achengimagesilderlibrary.Animations.DescriptionAnimation
import com.ccr.achengimagesilderlibrary.SliderLayout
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
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.FileDatum
import com.xf.activity.bean.LikeDatum
import com.xf.activity.bean.MaterialFileDatilBottomBean
import com.xf.activity.bean.MaterialFileDatilTopBean
import com.xf.activity.bean.MineWalletBean
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.mvp.contract.MaterialFileDatilContract
import com.xf.activity.mvp.presenter.MaterialFileDatilPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.ui.adapter.MaterialFileDatilBottomAdapter
import com.xf.activity.ui.eqian.PdfActivity
import com.xf.activity.ui.live.adapter.MaterialFileDatilTopAdapter
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog
import com.xf.activity.view.RoundSliderView

import java.util.ArrayList

import kotlinx.android.synthetic.main.mian_activity_material_file_datil.*

import pub.devrel.easypermissions.EasyPermissions

/**
 * 页面：资料文档页面
 */
class MaterialFileDatilActivity : BaseActivity<MaterialFileDatilPresenter>(), MaterialFileDatilContract.View {

    /**
     * Adapter for the file list on file_recyclerView. It is created in setBottomData and notified
     * when setNextData appends a later page.
     */
    private var mMaterialFileDatilTopAdapter: MaterialFileDatilTopAdapter? = null
    /**
     * Adapter for the related-materials list on live_recyclerView. It is created in setData and
     * notified when setTopData appends a later page.
     */
    private var mMaterialFileDatilBootonAdapter: MaterialFileDatilBottomAdapter? = null
    /**
     * Last loaded top response. Clicks, sharing and the file lock read price, VIP flag, fid and
     * isBuy from it. It stays null until the first setTopData.
     */
    var materialFileDatilTopBean: MaterialFileDatilTopBean? = null
    /**
     * Mirrors the collection checkbox. It is written by the change listener and by setTopData, and
     * read by setCollectionDate and setCollectionFail.
     */
    var checked = false
    /**
     * True only while setCollectionFail reverts the checkbox, so the listener updates checked but
     * sends no new collection request.
     */
    private var restoringCheck = false
    /**
     * Share values from the top response, handed unchanged to the share dialog.
     */
    private var share_direct: String? = null
    private var share_indirect: String? = null
    /**
     * The presenter is created and attached at construction, so it exists before initUI or
     * startRequest run.
     */
    init {
        mPresenter = MaterialFileDatilPresenter()
        mPresenter?.attachView(this)
    }

    /**
     * mData holds the related list of the latest top response; finalData accumulates what the
     * related adapter was given.
     */
    private var mData = ArrayList<LikeDatum>()
    private var finalData = ArrayList<LikeDatum>()
    /**
     * mBottomData holds the latest file page; finalBottomData accumulates every page loaded since
     * page 1.
     */
    private var mBottomData = ArrayList<FileDatum>()
    private var finalBottomData = ArrayList<FileDatum>()
    /**
     * Id of the material on screen. It is read from the intent, replaced when a related item is
     * tapped, and sent with every request and payment.
     */
    var id: String = ""


    override fun initUI() {
        // Missing extras leave id empty and keep the activity's default title.
        if (intent.hasExtra("id"))
            id = intent.getStringExtra("id").toString()
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")
        }
        bar_title.text = title
        bar_right_image.setImageResource(R.mipmap.icon_audio_share_black)
        layout_unbuy.visibility = View.GONE
        //监听支付成功广播
        addReceiver()
        // Checked sends action "1", unchecked sends "2". checked is updated before the
        // restoringCheck guard, so it follows the box even during a rollback.
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            checked = isChecked
            if (restoringCheck) return@setOnCheckedChangeListener
            if (isChecked) {
                mPresenter?.getDatumCollection(id, SPUtils.uid, "1")
            } else {
                mPresenter?.getDatumCollection(id, SPUtils.uid, "2")
            }
        }
    }

    /**
     * Requests only the next file page, with page size "8"; the header is not refetched while
     * paging.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getDatumInfoNext(id, SPUtils.uid, page, "8")
    }

    /**
     * Fires the header and file requests together using the current page; callers reset page to 1
     * before calling this for a reload.
     */
    override fun startRequest() {
        mPresenter?.getDatumInfoTop(id, SPUtils.uid)
        mPresenter?.getDatumInfoNext(id, SPUtils.uid, page, "8")
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.load_more_comment -> {
                // Advances page and requests it; setNextData then appends the result.
                page++
                getPagedData(page)
            }
        //开通会员
            R.id.tv_open_vip -> {
                // Shows the VIP price as the total before the balance is fetched and the pay panel
                // opens.
                total_price_text.text = "￥${materialFileDatilTopBean?.vip_money}"
                getUserYe()
            }
        //购买
            R.id.tv_buy -> {
                // Shows the regular price as the total before the pay panel opens.
                total_price_text.text = "￥${materialFileDatilTopBean?.money}"
                getUserYe()
            }
            R.id.tv_buy_or_open_alert -> {
                // When datum_vip is true this shows the VIP price and opens the pay panel.
                // Otherwise it routes to VipOpenActivity with the material's fid. The non-null
                // assertions throw if the top bean or its flag is still null.
                if (materialFileDatilTopBean?.datum_vip!!) {
                    total_price_text.text = "￥${materialFileDatilTopBean?.vip_money}"
                } else {
                    total_price_text.text = "￥${materialFileDatilTopBean?.money}"
                }
                if (!materialFileDatilTopBean?.datum_vip!!) {
                    ARouter.getInstance().build("/com/VipOpenActivity").withString("cid", materialFileDatilTopBean?.fid).navigation()
                } else {
                    getUserYe()
                }
            }
        //支付宝支付
            R.id.img_zfb -> {
                // Each payment choice closes the panel first. The presenter then requests an order
                // for id, and the answer arrives in setAliResultData or setWxResultData.
                UtilHelper.isShow(mActivity!!, pay_layout, false)
                mPresenter?.aliPay(id)
            }
            R.id.img_wx -> {
                UtilHelper.isShow(mActivity!!, pay_layout, false)
                mPresenter?.wxPay(id)
            }
            R.id.cancel, R.id.dialos -> {
                UtilHelper.isShow(mActivity!!, pay_layout, false)
            }
        //余额支付
            R.id.img_ye, R.id.tv_finish -> {
                UtilHelper.isShow(mActivity!!, pay_layout, false)
                // Balance payment shows a blocking progress dialog before the request is sent.
                CustomProgressDialog.showLoading(mActivity, "正在支付。。。")
                mPresenter?.yePay(mActivity!!, id)
            }
            R.id.bar_back -> {
                ActivityUtils.dealPushBack(mActivity)
            }
            R.id.bar_right_follow -> {
                // Sharing needs storage permission. Without it, permission is requested with code
                // 1001 and no dialog opens.
                if (!EasyPermissions.hasPermissions(mActivity!!, *PermissionsUtil.STORAGE)) {
                    EasyPermissions.requestPermissions(this, mActivity!!.getString(R.string.write_share_permission), 1001, *PermissionsUtil.STORAGE)
                } else {
                    DialogHelper
                            .showLiveShareDialog(mActivity!!,
                                    object : DialogHelper.SelectItemListener {
                                        override fun clickPosition(position: Int) {
                                            // Nothing is shared until the top data has loaded;
                                            // share_url and name are asserted non-null.
                                            if (materialFileDatilTopBean == null) return
                                            val umWeb = UMWeb(materialFileDatilTopBean?.share_url!!)
                                            umWeb.title = materialFileDatilTopBean?.name!!
                                            umWeb.setThumb(UMImage(mActivity, R.mipmap.icon_app))
                                            // Blank share text is replaced by a single space as
                                            // the description.
                                            if (!materialFileDatilTopBean?.share_content.isNullOrBlank()) {
                                                umWeb.description = materialFileDatilTopBean?.share_content
                                            } else {
                                                umWeb.description = " "
                                            }
                                            // Position 0 shares to a WeChat chat and 1 to WeChat
                                            // Moments; any other position does nothing.
                                            if (position == 0) {
                                                ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umWeb).setCallback(umShareListener).share()
                                            } else if (position == 1) {
                                                ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb).setCallback(umShareListener).share()
                                            }
                                        }
                                    },share_direct,share_indirect)
                }
            }
        }
    }

    override fun setTopData(data: BaseResponse<MaterialFileDatilTopBean>) {
        materialFileDatilTopBean = data.data
        // Keeps the whole bean for later clicks and takes its related list. likeDatum must be
        // non-null or this throws.
        mData = data.data!!.likeDatum!!
        //滚动到顶部
        course_scroll.scrollY = 0
        // The slider is rebuilt only when images exist. Removing the old slides first keeps a
        // reload from stacking duplicates.
        if (!data.data.minimg.isNullOrEmpty() && material_slider != null) {
            material_slider?.removeAllSliders()
            for (i in data.data.minimg!!.indices) {
                var mDemoSliderView = RoundSliderView(MyApplication.context)
                mDemoSliderView.description("").image(data.data.minimg!![i])
                material_slider?.addSlider(mDemoSliderView)
            }
            var transformerList = MyApplication.context?.resources?.getStringArray(R.array.silder)
            // Uses the first name in the silder string array as the transformer and cycles with a
            // duration of 3000.
            material_slider?.setPresetTransformer(transformerList?.get(0))
            material_slider?.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
            material_slider?.setCustomAnimation(DescriptionAnimation(false))
            material_slider?.setDuration(3000)
            material_slider?.startAutoCycle()
        }

        bar_title.text = data.data.name
        header_title.text = data.data.name
        checkbox.isChecked = data.data.collection!!
        // checked is set as well, so it holds the server value even when the box state does not
        // change.
        checked = data.data.collection!!
        if (data.data.collection!!) {
            tv_favoriale.text = "已收藏"
        } else {
            tv_favoriale.text = "收藏"
        }
        header_date.text = data.data.times
        tv_vip_free.visibility = View.GONE
        share_direct=data.data.share_direct
        share_indirect=data.data.share_indirect
        System.out.println("-------share_direct----"+share_direct+"---------------share_indirect-------------"+share_indirect+"--------")
        // isBuy "1" hides the purchase bar. Otherwise, if datum_vip is true and vip_money is
        // exactly "0" or "0.00", the bar stays hidden and the member-free label shows. A value
        // like "0.0" matches neither, so the bar shows.
        if (data.data.isBuy == "1") {
            layout_unbuy.visibility = View.GONE
        } else {
            if (data.data.datum_vip!! && (data.data.vip_money == "0" || data.data.vip_money == "0.00")) {
                layout_unbuy.visibility = View.GONE
                //会员免费
                tv_vip_free.visibility = View.VISIBLE
                tv_vip_free.text = "会员价:免费购买"
            } else {
                layout_unbuy.visibility = View.VISIBLE
                //用户是否会员
                if (data.data.datum_vip!!) {
                    tv_price.visibility = View.GONE
                } else {
                    tv_price.visibility = View.VISIBLE
                    tv_price.text = "单价 ${data.data.money}"
                }
                total_price_text.text = "￥${data.data.money}"

                // A VIP price of "0" or "0.00" is labelled as member-free instead of showing a
                // price.
                if (data.data.vip_money == "0" || data.data.vip_money == "0.00") {

                    tv_vip_price.text = "会员免费"
                } else {
                    tv_vip_price.text = "会员价 ${data.data.vip_money}"
                }
            }
        }
        // Page 1 replaces the related list and builds a new adapter. A later page appends and
        // notifies the existing adapter, which must already exist, or calls loadFinish when empty.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mMaterialFileDatilBootonAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    override fun setNextData(data: BaseResponse<MaterialFileDatilBottomBean>) {
        // fileDatum must be non-null. nextPage decides whether the load-more row is visible.
        mBottomData = data.data.fileDatum!!
        System.out.println("----size-----------" + mBottomData.size + "------")
        if (data.data.nextPage) {
            tv_more.visibility = View.VISIBLE
        } else {
            tv_more.visibility = View.GONE
        }
        // Same page rule as setTopData. Page 1 creates the file adapter, later pages append to
        // finalBottomData and notify it, and an empty page calls loadFinish.
        if (page == 1) {
            finalBottomData.clear()
            finalBottomData.addAll(mBottomData)
            setBottomData(finalBottomData)
        } else {
            if (mBottomData.size > 0) {
                finalBottomData.addAll(mBottomData)
                mMaterialFileDatilTopAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    override fun setCollectionDate(data: BaseResponse<Any>) {
        // The label follows checked, the box value when the request was sent; the response body is
        // not read.
        if (checked) {
            tv_favoriale.text = "已收藏"
        } else {
            tv_favoriale.text = "收藏"
        }
    }

    override fun setAliResultData(data: BaseResponse<PayBean>) {
        // Every order field comes from the server response; the payment result goes to mActivity's
        // BaseActivity payListener.
        AlipayUtils(mActivity).pay(data.data.productName, data.data.productDescription, data.data.amount, data.data.tradeNo, data.data.notifyUrl, data.data.privateKey, data.data.seller, data.data.partnerId, data.data.str, (mActivity!! as BaseActivity<*>).payListener)
    }

    override fun setWxResultData(data: BaseResponse<WxPayBean>) {
        // The openId field serves as the WeChat app id both for registering and in the request;
        // timeStamp is sent as a string.
        val mApi = WXAPIFactory.createWXAPI(mActivity, data.data.openId, true)
        mApi?.registerApp(data.data.openId)
        val request = PayReq()
        request.appId = data.data.openId
        request.partnerId = data.data.partnerId
        request.prepayId = data.data.prepayId
        request.nonceStr = data.data.nonceStr
        request.timeStamp = data.data.timeStamp.toString()
        request.packageValue = data.data.packageData
        request.sign = data.data.sign
        mApi?.sendReq(request)
    }

    override fun setCollectionFail(throwable: Throwable) {
        // Reverts the box to the opposite of checked. For example, a failed collect (checked true)
        // sets the box back to false; the listener stores false and returns before sending
        // anything.
        restoringCheck = true
        checkbox.isChecked = !checked
        restoringCheck = false
    }

    /**
     * On PAY_SUCCRESS, paging resets to 1 and both requests run again so the purchase state is
     * refetched.
     */
    private var mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("PAY_SUCCRESS" == intent.action) {
                //刷新当前页面数据
                page = 1
                startRequest()
            }
        }
    }

    private fun addReceiver() {
        // Called from initUI on mActivity and undone in onDestroy; the two calls must stay paired.
        val filter = IntentFilter()
        filter.addAction("PAY_SUCCRESS")
        mActivity?.registerReceiver(mReceiver, filter)
    }

    override fun onDestroy() {
        // The receiver is removed before the base class's onDestroy runs.
        if (mReceiver != null) mActivity?.unregisterReceiver(mReceiver)
        super.onDestroy()

    }

    override fun showLoading() {
        // Full-screen loading shows only when isRefresh is set, so other requests keep the current
        // content visible.
        if (isRefresh)
            multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        // A toast shows first. A network error then gets the no-network view; any other code gets
        // the generic error view.
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mian_activity_material_file_datil
    }

    private fun setData(data: ArrayList<LikeDatum>) {
        // This method gives file_recyclerView its layout manager and live_recyclerView its
        // adapter; setBottomData does the reverse.
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        file_recyclerView.layoutManager = manager
        mMaterialFileDatilBootonAdapter = MaterialFileDatilBottomAdapter(R.layout.child_one, data)
        live_recyclerView.adapter = mMaterialFileDatilBootonAdapter
        mMaterialFileDatilBootonAdapter?.notifyDataSetChanged()
        // Tapping a related material switches id to it and reloads the whole page in place instead
        // of opening a new screen.
        mMaterialFileDatilBootonAdapter!!.setOnItemClickListener { adapter, view, position ->
            id = data[position].id!!
            page = 1
            startRequest()
        }
    }

    private fun setBottomData(data: ArrayList<FileDatum>) {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        live_recyclerView.layoutManager = manager
        mMaterialFileDatilTopAdapter = MaterialFileDatilTopAdapter(R.layout.child, data)
        file_recyclerView.adapter = mMaterialFileDatilTopAdapter
        mMaterialFileDatilTopAdapter?.notifyDataSetChanged()
        mMaterialFileDatilTopAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (materialFileDatilTopBean?.isBuy == "0") {
                ToastUtils.showCustomToast("需购买后查看", 0x011)
                return@setOnItemClickListener
            }
            // The layout field picks the viewer: "pdf" opens PdfActivity, "zip" or "ppt" use the
            // other preview route, and anything else goes to MaterialPreviewActivity.
            if (data[position].layout == "pdf") {
                val mIntent = Intent(MyApplication.context, PdfActivity::class.java)
                mIntent.putExtra("pdrUri", data[position].url)
                mIntent.putExtra("from", "materialFile")
                mIntent.putExtra("title", data[position].name)
                mIntent.putExtra("down_url", data[position].down_url)
                startActivity(mIntent)
            } else if (data[position].layout == "zip" || data[position].layout == "ppt") {
                ARouter.getInstance().build("/com/OtherMaterialPreviewActivity").withString("id", data[position].id)
                        .withString("url", data[position].url)
                        .withString("times", data[position].times)
                        .withString("title", data[position].name)
                        .withString("size", data[position].size).navigation()
            } else {
                ARouter.getInstance().build("/com/MaterialPreviewActivity").withString("url", data[position].url)
                        .withString("title", data[position].name)
                        .withString("id", data[position].id)
                        .withString("down_url", data[position].down_url).navigation()
            }
        }
    }

    fun showPayLayout(userYe: String?) {
        // The balance text changes only for a non-blank value; the pay panel opens either way.
        if (!userYe.isNullOrBlank()) {
            ViewUtils.setText(ye_text, "(¥" + userYe + ")")
        }
        UtilHelper.isShow(mActivity!!, pay_layout, true)
    }

    fun getUserYe() {
        // Fetches the wallet for SPUtils.uid off the main thread and handles the result on it. A
        // failed fetch still opens the panel, without refreshing the balance.
        Api.getService()
                .getWallet(SPUtils.uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<MineWalletBean>>() {
                    override fun onSuccess(data: BaseResponse<MineWalletBean>) {
                        showPayLayout(data.data.userYe)
                    }

                    override fun onErrors(throwable: Throwable) {
                        showPayLayout("")
                    }
                })
    }
}
