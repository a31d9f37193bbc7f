package com.xf.activity.ui.fragment

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.achengimagesilderlibrary.SliderLayout
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.xf.activity.R
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseNewFragment
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.iface.AudioCallBack
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.ui.adapter.CFreeTimeAdapter
import com.xf.activity.ui.adapter.CTopAdapter
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.LocationUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.ArcHeaderView

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.EasyPermissions

class HomeNewRefleshFragment : BaseNewFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    @BindView(id = R.id.slider)
    private var slider: SliderLayout? = null
    @BindView(clickable = true, id = R.id.tv_free_limit_order)
    private var tv_free_limit_order: TextView? = null

    private var mCTopAdapter: CTopAdapter? = null
    private var company_manage: String = "2"
    private var mReceiver: BroadcastReceiver? = null
    var mTop = 0
    private var mTitle: String? = null
    private var audioCallBack: AudioCallBack? = null
    private var freeLimitTimeAdapter: CFreeTimeAdapter? = null

    private fun setBarBg() {
        // view!! requires the fragment's view to exist, so this must run after onCreateView.
        view!!.findViewById<RecyclerView>(R.id.common_recycler).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var mDistanceY: Int = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mDistanceY += dy
                // getChildAt(0) is the first attached child, not adapter position 0. It returns
                // null when no child is laid out, and the next line then throws.
                val childAt = recyclerView.getChildAt(0)
                val top = childAt.getTop()
                val height = slider!!.getHeight()
                if (top < 0) {
                    setTopTextColor(false)
                    // Throws if mtopData or its top_course is null. Every course is recoloured and
                    // the adapter data is replaced on each scroll event while top is negative.
                    for (course in mtopData?.top_course!!) {
                        course.color = "FF333333"
                        course.lineColor = "D5100A"
                    }
                    mCTopAdapter?.setNewData(mtopData?.top_course)
                } else {
                    setTopTextColor(true)
                }
                // mDistanceY is the sum of every dy since the listener was added. It is a separate
                // measure from the first child's top, and it decides whether the header is still
                // partly on screen.
                if (mDistanceY < height) {
                    // A top of exactly 0 means the first child sits flush, so the toolbar goes
                    // transparent and the early return skips the header scroll and icon swap
                    // below.
                    if (top == 0) {
                        view!!.findViewById<Toolbar>(R.id.toolbar).setBackgroundResource(R.color.transparent)
                        recyclerView.setBackgroundColor(resources.getColor(R.color.transparent))
                        return
                    }
                    //根据当前滑动距离改变alpha值
                    val heightScroll = view!!.findViewById<Toolbar>(R.id.toolbar).getHeight()
                    val headerViewHeight = slider!!.getHeight()
                    // Scroll-linked toolbar alpha: with a slider height of 400 and a first-child
                    // top of 100, alpha is (400 - 100) / 400 = 0.75, so the toolbar is white at
                    // alpha 191.
                    val alpha = Math.max((height.toFloat() - top) / height.toFloat(), 0f)
                    view!!.findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(Color.argb((alpha * 255).toInt(), 255, 255, 255))
                    view!!.findViewById<TextView>(R.id.tv_home_user_name).setTextColor(resources.getColor(R.color.c_33))
                    view!!.findViewById<ArcHeaderView>(R.id.arc_head_home).scrollTo(0, mDistanceY)
                    // The list background is only cleared when scrolling upward within the first
                    // 220 px of travel.
                    if (dy < 0 && mDistanceY < 220) {
                        recyclerView.setBackgroundColor(resources.getColor(R.color.transparent))
                    }
                    view!!.findViewById<TextView>(R.id.tv_home_user_name).setTextColor(resources.getColor(R.color.white))
                    view!!.findViewById<TextView>(R.id.tv_home_msg).visibility = View.VISIBLE
                    view!!.findViewById<ImageView>(R.id.iv_home_msg).visibility = View.GONE
                } else {
                    view!!.findViewById<Toolbar>(R.id.toolbar).setBackgroundResource(R.color.white)
                    view!!.findViewById<TextView>(R.id.tv_home_user_name).setTextColor(resources.getColor(R.color.c_33))
                    view!!.findViewById<ImageView>(R.id.iv_home_msg).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_home_msg).visibility = View.GONE
                    recyclerView.setBackgroundColor(resources.getColor(R.color.m_white))
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 停止滚动
                    val childTop = recyclerView?.getChildAt(0)?.getTop()
                    // When scrolling stops with the first child less than 200 px above the top and
                    // under 260 px of total travel, the arc header snaps back to offset 0.
                    if (childTop != null && childTop > -200 && mDistanceY < 260) {
                        //自动滚向顶部
                        view!!.findViewById<ArcHeaderView>(R.id.arc_head_home).scrollTo(0, 0)
                    }
                }
            }
        })
    }

    private fun bottomBoutiqueIntent(data: HomeNewBean.NewTopData) {
        var isLogin = true
        // Type "4" opens the invite screen directly, before any login check.
        when (data.type) {
            "4" -> {
                ARouter.getInstance()
                        .build("/com/MInviteFriendsActivity")
                        .navigation()
                return
            }
        }
        // Codes "0" to "12" pass true to SPUtils.isLogin. Any other code passes false and also
        // matches no branch below, so it opens nothing.
        when (data.new_type) {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" -> isLogin = true
            else -> isLogin = false
        }
        if (SPUtils.isLogin(isLogin)) {
            when (data.new_type) {
                "0" -> if (UtilHelper.isMyUrlHost(data.url) == true) {
                    // The uid is appended directly to both URLs, so they are expected to end ready
                    // for it, for example with a query key.
                    var mShareUrl = data.shareurl + getData("uid")
                    val mUrl = data.url + getData("uid")
                    // A blank or null share URL gives an empty shareUrl rather than one made of
                    // the uid alone.
                    mShareUrl = if (data.shareurl.isNullOrBlank()) "" else mShareUrl
                    getMARouter().build("/com/CommonWebViewActivity")
                            .withString("url", mUrl)      //要加载的网址
                            .withString("shareTitle", data.shareTitle)      //分享主题
                            .withString("shareUrl", mShareUrl)    //分享网址
                            .withString("shareImage", data.share_img)   //分享图片
                            .withString("shareContent", data.shareword)   //分享内容
                            .withString("title", data.name)      //网页标题
                            .navigation()
                } else if (!TextUtils.isEmpty(data.url)) {
                    // startActivity throws ActivityNotFoundException if no installed app handles
                    // this URI.
                    val uri = Uri.parse(data.url)
                    val it = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(it)
                }
                "1" -> {
                    IntentUtil.toVideoDetail(data.wid, "1")
                }
                "2" -> {
                    getMARouter().build("/com/FActiveNewDetailActivity")
                            .withString("id", data.wid)
                            .navigation()
                }
                "3" -> {
                    //音频
                    getMARouter().build("/com/AudioDetailActivity")
                            .withString("id", data.wid)
                            .withString("title", data.name)
                            .navigation()
                }
                "4" -> {
                    //文章
                    ARouter.getInstance()
                            .build("/com/FArticleDetailActivity")
                            .withString("id", data.wid)
                            .navigation()
                }
                "5" -> { //直播
                    // 跳转到一般直播页面
                    ARouter.getInstance()
                            .build("/com/LiveDescDetailActivity")
                            .withString("liveId", data.wid)
                            .navigation()
                }
                "6" -> { //直播
                    // 跳转到陪学营直播页面
                    ARouter.getInstance()
                            .build("/com/TrainingCampLiveDescDetailActivity")
                            .withString("liveId", data.wid)
                            .navigation()
                }
                "7" -> {
                    //功能 企业管理的, 点击是 进入Native, 普通的点击是 进入到H5
                    if (company_manage == "1") {
                        ARouter.getInstance()
                                .build("/com/MEnterpriseManagerActivity")
                                .navigation()
                    } else {
                        // 跳转到h5
                        ARouter.getInstance()
                                .build("/com/CommonWebViewActivity")
                                .withString("title", data.name)
                                .withString("url", data.url)
                                .withString("shareTitle", data.shareTitle)
                                .withString("shareUrl", data.shareurl)
                                .withString("shareContent", data.shareword)
                                .navigation()
                    }
                }
                "8" -> {
                    // When currentFlag is "3", the "agentFragment" broadcast is sent instead of
                    // opening the web page.
                    if (getData("currentFlag") == "3") {
                        val mActivateIntent = Intent("agentFragment")
                        mActivity?.sendBroadcast(mActivateIntent)
                    } else {
                        // 跳转到h5
                        getMARouter().build("/com/CommonWebViewActivity")
                                .withString("url", data.url.toString())
                                .withString("shareTitle", data.shareTitle)
                                .withString("shareUrl", data.shareurl)
                                .withString("shareContent", data.shareword)
                                .withString("title", data.shareTitle)
                                .withString("shareImage", data.share_img)
                                .navigation()
                    }
                }
                "9" -> {
                    ARouter.getInstance()
                            .build("/com/ActiveFragmentActivity")
                            .navigation()
                }
                "10" -> {
                    ARouter.getInstance()
                            .build("/com/MInviteFriendsActivity")
                            .navigation()

                }
                "11" -> {
                    //跳到资料详情
                    ARouter.getInstance()
                            .build("/com/MaterialFileDatilActivity")
                            .withString("id", data.id)
                            .navigation()

                }
                "12" -> {
                    //跳到VIP购买界面
                    ARouter.getInstance()
                            .build("/com/VipOpenActivity")
                            .withString("position", "1")
                            .navigation()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering happens only when a receiver exists, matching the null-safe registration
        // above.
        if (null != mReceiver) {
            mActivity?.unregisterReceiver(mReceiver)
        }
        EventBus.getDefault().unregister(this)
        LocationUtil.destroyLocation()
    }

    private fun addReceiver() {
        val filter = IntentFilter()
        filter.addAction("PAY_SUCCRESS")
        filter.addAction("REFRESH_AUDIO")
        // The receiver is registered on the activity, and onDestroy unregisters it from the same
        // activity.
        mActivity?.registerReceiver(mReceiver, filter)
    }

    override fun orderSuccess(limit_id: Int) {
        // The label switches to "ordered" even if no adapter item has limit_id.
        tv_free_limit_order?.text = context!!.getString(R.string.free_had_order)
        if (this.freeLimitTimeAdapter != null) {
            for (data in this.freeLimitTimeAdapter!!.data)
                // Ids are compared as strings. Only the first match is marked.
                if (data.id == limit_id.toString()) {
                    data.is_mark = "1"
                    break
                }
            // The whole list is refreshed, whether or not an item changed.
            this.freeLimitTimeAdapter!!.notifyDataSetChanged()
        }

    }


    private fun dealShowMsgUnread() {
        //todo 这个小红点显示
    }

    /**
     * 拒绝 权限的 提示dialog
     */
    fun showTipsDialog(content: String, params: Array<String>) {
        DialogHelper.normalDialog(mActivity!!, "温馨提示", content, "不同意", "同意", object : DialogHelper.DialogClickListener {
            override fun onClickRight() {
                // A permission request is made only if one of the permissions is still missing.
                // Request code 10001 must match the code checked in the result handling.
                if (!EasyPermissions.hasPermissions(mActivity!!, *params)) {
                    EasyPermissions.requestPermissions(mActivity!!, content, 10001, *params)
                }
            }

            override fun onClickLeft() {

            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_new
    }


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }


    companion object {
        fun getInstance(title: String, callback: AudioCallBack): HomeNewRefleshFragment {
            val banner = HomeNewRefleshFragment()
            // The arguments Bundle is left empty, and the title and callback are held only in
            // fields.
            val args = Bundle()
            banner.arguments = args
            banner.mTitle = title
            banner.audioCallBack = callback
            return banner
        }
    }
}
