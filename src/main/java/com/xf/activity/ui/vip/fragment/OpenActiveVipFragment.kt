/*
 * Shows a paged list of offline events offered with a membership, plus a header banner and a
 * bottom button that starts the membership flow. Each page is requested through the presenter with
 * the fixed type "4" and the cid and liveId given to the factory. The first page builds the
 * header, adapter and click listeners once; later first-page loads replace the rows, and other
 * pages append or end paging. A "PAY_SUCCRESS" broadcast and an ActiveNewDetailRefreshEvent both
 * reload from page 1. The truename and idcard from the first response decide which screen the row
 * buttons and the bottom button open.
 */
package com.xf.activity.ui.vip.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.xf.activity.R
import com.xf.activity.api.Api
import com.xf.activity.base.BaseListFragment
import com.xf.activity.base.BaseObserver
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.OffLine
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.ReportUser
import com.xf.activity.bean.VipTypeIntroduceBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.bean.event.ActiveNewDetailRefreshEvent
import com.xf.activity.mvp.contract.VipBuyContract
import com.xf.activity.mvp.presenter.VipClassifyBuyPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.ui.vip.adapter.VipActiveLabelAdapter
import com.xf.activity.util.ClickUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_active_vip_common_recycler_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Only setResultData does work among the contract callbacks; the payment callbacks are left empty
 * here.
 */
class OpenActiveVipFragment : BaseListFragment<VipClassifyBuyPresenter, VipActiveLabelAdapter>(), VipBuyContract.View<VipTypeIntroduceBean> {
    /**
     * Found in the header inflated on the first response, so this and the description view stay
     * null until then and are used through safe calls.
     */
    private var ivActiveBanner: ImageView? = null

    private var tv_active_vip_desc: TextView? = null
    /**
     * Both values are read from the server only when the adapter is first built, so reloads keep
     * the first response's values. A blank idcard sends the user to the identity entry screen
     * instead of an order.
     */
    var truename: String? = ""
    var idcard: String? = ""
    /**
     * liveId and cid are set only by the two-argument factory, and they are sent as "" when null.
     */
    private var liveId: String? = ""
    private var cid: String? = ""
    /**
     * Built in init, registered in addReceiver from initUI, and unregistered in onDestroy.
     */
    private var mReceiver: BroadcastReceiver? = null


    companion object {
        /**
         * Leaves liveId and cid at their default "".
         */
        fun newInstance(): OpenActiveVipFragment {
            return OpenActiveVipFragment()
        }

        fun newInstance(
            liveId: String,
            cid: String
        ): OpenActiveVipFragment {
            val fragment = OpenActiveVipFragment()
            fragment.liveId=liveId
            fragment.cid=cid
            return fragment
        }
    }

    /**
     * The receiver object already exists from init, so addReceiver can register it here before the
     * list is set up.
     */
    override fun initUI() {
        EventBus.getDefault().register(this)
        addReceiver()
        initDefaultRefreshLayout()
        // Adds 16dp left, right and bottom spacing to every row after position 0.
        common_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                // the header (position 0) gets no offsets
                if (itemPosition>0) {
                    outRect.left = UtilHelper.dip2px(mActivity, 16f)
                    outRect.right = UtilHelper.dip2px(mActivity, 16f)
                    outRect.bottom = UtilHelper.dip2px(mActivity, 16f)
                }
            }
        })
    }

    @Subscribe(
        threadMode =
        ThreadMode.MAIN
    )
    /**
     * vipFreeReport posts this event after a successful free signup, so a signup made here reloads
     * this list from page 1. Events with isRefresh false are ignored.
     */
    fun onActiveNewDetailRefreshEvent(orderRefreshEvent: ActiveNewDetailRefreshEvent) {
        if (orderRefreshEvent.isRefresh) {
            lazyLoad()
        }
    }

    override fun initListener() {
        // Clicks on the bottom button are handled in onClick below.
        ClickUtil.clickViews(this, tv_active_vip_next)
    }

    /**
     * Used for pages after the first; the results reach setResultData with page above 1 and are
     * appended there.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getVipV2Member("4",cid ?: "",page,liveId ?: "")

    }

    /**
     * Runs at construction, before initUI, so the presenter is attached and the receiver object
     * exists before any request or registration.
     */
    init {
        mPresenter = VipClassifyBuyPresenter()
        mPresenter?.attachView(this)
        registerBroadcast()
    }

    /**
     * Only builds the receiver; registration happens later in addReceiver.
     */
    private fun registerBroadcast() {
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                if ("PAY_SUCCRESS" == action) {
                   lazyLoad()
                }
            }
        }
    }
    /**
     * Setting page to 1 sends the result into the first-page branch of setResultData, which
     * replaces rows rather than appending them.
     */
    override fun lazyLoad() {
        page=1
        mPresenter?.getVipV2Member("4",cid ?: "",page,liveId ?: "")
    }

    /**
     * Page 1 either builds the list or replaces its rows and then refreshes the header and button.
     * Any other page appends rows or ends paging.
     */
    override fun setResultData(data: BaseResponse<VipTypeIntroduceBean>) {
        if (page == 1) {
            // The adapter is null only for the first response, so the header, listeners and
            // identity fields are set up once.
            if (adapter == null) {
                truename=data.data.truename
                idcard=data.data.idcard
                val headView = UtilHelper.inflate(
                    mActivity!!,
                    R.layout.head_active_vip_buy, common_recycler
                )
                ivActiveBanner = headView.findViewById(R.id.iv_active_vip_bg)
                tv_active_vip_desc = headView.findViewById(R.id.tv_active_vip_desc)
                common_recycler?.setAdapter(
                    setAdapter(
                        VipActiveLabelAdapter(
                            data = data.data.offline
                        )
                    )
                )
                adapter?.setOnItemChildClickListener(object :
                    BaseQuickAdapter.OnItemChildClickListener {
                    override fun onItemChildClick(
                        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                        view: View,
                        position: Int
                    ) {
                        when (view.id) {
                            R.id.tv_report -> {
                                // An apply value of "3" always opens the event detail, whatever
                                // the identity state.
                                if (this@OpenActiveVipFragment.adapter?.data?.get(position)?.apply == "3") {
                                    if (SPUtils.isLogin(true)) {
                                        ARouter.getInstance()
                                            .build("/com/FActiveNewDetailActivity")
                                            .withString("id", this@OpenActiveVipFragment.adapter?.data?.get(position)?.id)
                                            .navigation()
                                    }
                                } else {
                                    // With an identity on file, the signup sends a one-item
                                    // ReportUser list holding the stored name, phone and idcard,
                                    // serialized as JSON.
                                    if (!idcard.isNullOrBlank()) {
                                        val entityList: MutableList<ReportUser> = java.util.ArrayList()
                                        val all = ReportUser()
                                        all.truename = truename
                                        all.tel = SPUtils["tel", ""] as String
                                        all.idcard = idcard
                                        entityList.add(all)
                                        val jsonUsers = Gson().toJson(entityList)
                                        val offline = this@OpenActiveVipFragment.adapter!!.data[position]
                                        // The price fields are compared as strings, so only "0"
                                        // and "0.00" count as free. For example, price "99.00"
                                        // with vip_price "0.00" goes to the free signup, and both
                                        // "99.00" opens the order screen.
                                        if ((offline.price != "0.00") && (offline.price != "0") && (offline.vip_price != "0.00") && (offline.vip_price != "0")) {
                                            ARouter.getInstance()
                                                .build("/com/ActiveOrderInfoActivity")
                                                .withBundle("bd", Bundle().apply {
                                                    // The HTML is stripped, and text longer than 40
                                                    // characters is cut to its first 35. A 38-character
                                                    // text stays whole, while a 41-character text
                                                    // becomes 35.
                                                    var description: String = UtilHelper.removeHtmlTag(offline.details!!)!!
                                                    if (description.length > 40) {
                                                        description = description.substring(0, 35)
                                                    }
                                                    putString("oid", offline.id)
                                                    putString("img", offline.minimg)
                                                    putString("title", offline.title)
                                                    putString("endTime", offline.start_time)
                                                    putString("city", offline.city)
                                                    putString("price", offline.price)
                                                    putString("vip_price", offline.vip_price)
                                                    putString("time", offline.time)
                                                    putString("address", offline.address)
                                                    putString("url", offline.url)
                                                    putBoolean("is_vip", true)
                                                    putString("description", description)
                                                })
                                                .withString("jsonUsers", jsonUsers)
                                                .withBoolean("isNeedHotel", false)
                                                .withBoolean("fromVipList", true)
                                                .navigation()
                                        } else {
                                            // A free event is signed up directly, with "0" as the
                                            // hotel value.
                                            vipFreeReport(offline.id, jsonUsers, "0", offline)

                                        }
                                    } else {
                                        // Without an idcard, only apply values "1" and "2" open
                                        // the detail after the login check. Any other value does
                                        // nothing.
                                        if (this@OpenActiveVipFragment.adapter?.data?.get(position)?.apply == "1") {
                                            if (SPUtils.isLogin(true)) {
                                                ARouter.getInstance()
                                                    .build("/com/FActiveNewDetailActivity")
                                                    .withString(
                                                        "id",
                                                        this@OpenActiveVipFragment.adapter?.data?.get(
                                                            position
                                                        )?.id
                                                    )
                                                    .navigation()
                                            }
                                        } else if (this@OpenActiveVipFragment.adapter?.data?.get(position)?.apply == "2") {
                                            if (SPUtils.isLogin(true)) {
                                                ARouter.getInstance()
                                                    .build("/com/FActiveNewDetailActivity")
                                                    .withString(
                                                        "id",
                                                        this@OpenActiveVipFragment.adapter?.data?.get(
                                                            position
                                                        )?.id
                                                    )
                                                    .navigation()
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }

                })
                // Tapping anywhere on a row opens the event detail once the login check passes.
                adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        if (SPUtils.isLogin(true)) {
                            ARouter.getInstance()
                                .build("/com/FActiveNewDetailActivity")
                                .withString("id", this@OpenActiveVipFragment.adapter?.data?.get(position)?.id).navigation()
                        }
                    }

                })
                // The header is added after the adapter exists, and the decoration above skips it
                // at position 0.
                adapter?.addHeaderView(headView)
            } else {
                // A reload keeps the existing header and listeners and swaps in the new rows.
                adapter?.setNewData(data.data.offline)
            }
            // The banner, button text and description link are refreshed on every first-page
            // response, including reloads.
            val vip = data.data.vip
            ViewUtils.setImageLoadUrlNoDefault(ivActiveBanner, vip?.image)
            // With no expiry the button shows only btn_text. Otherwise the expiry is shown at 12sp
            // with btn_text on a second line.
            if (vip?.expire_time.isNullOrBlank()) {
                TvUtils.create().addSsb(vip?.btn_text)
                    .showIn(tv_active_vip_next)
            } else {
                TvUtils.create().addSsbSize(vip?.expire_time, UtilHelper.customViewSP(12f))
                    .addSsb("\n" + vip?.btn_text)
                    .showIn(tv_active_vip_next)
            }
            // This listener is set again on each first-page load, so it always uses the latest
            // response's h5 data.
            tv_active_vip_desc?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    if (SPUtils.isLogin(true)) {
                        // The page URL is the h5 url with the user id and the fixed source and
                        // version parameters appended. The stored identity is passed along as
                        // well.
                        ARouter.getInstance().build("/com/CommonWebViewActivity").withString(
                            "url", data.data?.h5?.url + SPUtils.uid + "&source=2&version=3"
                        ).withString("shareTitle", data.data?.h5?.shareTitle).withString(
                            "shareUrl", data.data?.h5?.newshareurl
                        ).withString(
                            "shareContent", data.data?.h5?.shareword
                        ).withString("title", data.data?.h5?.name).withString(
                            "truename",
                            truename ?: ""
                        )
                            .withString(
                                "idcard",
                                idcard ?: ""
                            )
                            .navigation()
                    }
                }

            })
        } else {
            // An empty or null page calls loadFinish, which stops further paging. Rows are only
            // added when the page has data.
            val offline = data.data.offline
            if (!offline.isNullOrEmpty()) {
                adapter?.addData(data.data.offline)
            } else {
                loadFinish()
            }
        }
        // The button is shown after any response, first page or later.
        ViewUtils.visibility(tv_active_vip_next, true)

    }

    override fun showPayLayout(userYe: String?) {
    }

    override fun setWxResultData(data: BaseResponse<WxPayBean>) {
    }

    override fun setAliResultData(data: BaseResponse<PayBean>) {
    }

    override fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>) {
    }

    override fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?) {
    }

    /**
     * Supplies the layout that holds common_recycler and tv_active_vip_next used through synthetic
     * view access.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_active_vip_common_recycler_layout
    }

    //对点击事件进行监听

    override fun onClick(v: View) {
        // After the login check, a blank idcard opens the identity entry screen. Otherwise it
        // opens the order screen with the stored name, phone and idcard, and liveId passes through
        // in both cases.
        when (v.id) {
            R.id.tv_active_vip_next -> {
                if (SPUtils.isLogin(true)) {
                    if (idcard.isNullOrBlank()){
                        ARouter.getInstance().build("/com/ActiveVipOpenInfoActivity")
                            .withString("truename", truename)
                            .withString("idcard", idcard)
                            .withString("liveId", liveId)
                            .navigation()
                    }else{
                        ARouter.getInstance().build("/com/ActiveVipOpenOrderActivity")
                            .withString("name", truename)
                            .withString("tel", SPUtils["tel", ""] as String)
                            .withString("card", idcard)
                            .withString("liveId", liveId)
                            .navigation()
                    }
               }
            }
        }
    }

    /**
     * mReceiver is assigned in init, so it is non-null here. It is unregistered from the same
     * activity that registered it in addReceiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mReceiver != null) {
            mActivity?.unregisterReceiver(mReceiver)
        }
    }
    /**
     * This mirrors the EventBus registration in initUI, so each new view registers again and each
     * destroyed view unregisters.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        UtilHelper.unregisterEventBus(this)
    }

    /**
     * Listens only for the "PAY_SUCCRESS" action; each match reloads the list through lazyLoad.
     */
    private fun addReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("PAY_SUCCRESS")
        mActivity?.registerReceiver(mReceiver, intentFilter)
    }

    /**
     * A blank event id returns without any request. Otherwise it submits the signup with the user
     * id, the JSON user list and the hotel value, and results are delivered on the main thread.
     */
    private fun vipFreeReport(id: String?, applyStr: String, hotelStr: String?, bean: OffLine) {
        if (id.isNullOrBlank()) return
        Api.getService().vipApply(SPUtils.uid, id, applyStr, hotelStr ?: "")
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    // 接口返回数据的回调
                    ToastUtils.showCustomToast(data.message)
                    // Posting the refresh event first lets this list and any other subscribers
                    // reload before the success screen opens.
                    EventBus.getDefault().post(ActiveNewDetailRefreshEvent(true))
                    // The description is shortened with the same rule as on the order screen: over
                    // 40 characters keeps the first 35.
                    var description: String = UtilHelper.removeHtmlTag(bean.details!!)!!
                    if (description.length > 40) {
                        description = description.substring(0, 35)
                    }
                    // The success screen gets the event fields and the same JSON user list that
                    // was submitted.
                    ARouter.getInstance().build("/com/ActiveReportSuccessActivity")
                        .withBundle("bd", Bundle().apply {
                            putString("img", bean.minimg)
                            putString("title", bean.title)
                            putString("price", bean.price)
                            putString("vip_price", bean.vip_price)
                            putString("time", bean.time)
                            putString("address", bean.address)
                            putString("url", bean.url)
                            putString("description", description)
                        }).withString("jsonUsers", applyStr)
                        .navigation()
                }

                // The failure is turned into a message by ExceptionHandle and shown as a toast,
                // and no navigation happens.
                override fun onErrors(throwable: Throwable) {
                    // 请求错误的回调
                    ToastUtils.showCustomToast(ExceptionHandle.handleException(throwable))
                }

                override fun onSubscribe(d: Disposable) {
                    // 请求开始的回调
                    super.onSubscribe(d)
                }
            })
    }
}
