package com.xf.activity.ui.fragment

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.achengimagesilderlibrary.SliderLayout
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.xf.activity.R
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.iface.AudioCallBack
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.ui.MainActivity
import com.xf.activity.ui.adapter.CFreeTimeAdapter
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.LocationUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper

import org.greenrobot.eventbus.EventBus

class HomeFragment : BaseFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    private var mTitle: String? = null
    private var audioCallBack: AudioCallBack? = null
    private var user_type: String? = null
    private var freeLimitTimeAdapter: CFreeTimeAdapter? = null

    @BindView(id = R.id.tv_free_limit_order, clickable = true)
    private var tv_free_limit_order: TextView? = null

    @BindView(id = R.id.slider)
    private var slider: SliderLayout? = null
    /**
     * The enterprise manager route needs "1", so with this default it is never taken.
     */
    private var company_manage: String = "2"

    //用于监听支付成功之后的广播刷新
    private var mReceiver: BroadcastReceiver? = null

    companion object {
        /**
         * Title and callback are kept in fields, not in the arguments Bundle, so a fragment
         * recreated by the system has neither.
         */
        fun getInstance(title: String, callback: AudioCallBack): HomeFragment {
            val sf = HomeFragment()
            sf.arguments = Bundle()
            sf.mTitle = title
            sf.audioCallBack = callback
            return sf
        }
    }

    private fun boutiqueIntent(bannerBean: HomeNewBean.WonderfulSpecial) {
        // A banner with no region does nothing.
        if (bannerBean.region == null) {
            return
        }
        // Only regions "0" to "3" pass true to SPUtils.isLogin. Region "4" passes false, and a
        // false result ends navigation here.
        val isLogin = SPUtils.isLogin(bannerBean.region in listOf<String>("0", "1", "2", "3"))
        if (!isLogin) {
            return
        }
        when (bannerBean.region) {
            "0" -> {
                // A null or blank user_type skips the enterprise checks and falls through to the
                // type "3" and url handling below.
                if (!user_type.isNullOrBlank()) {
                    if (user_type == "1") {
                        if (bannerBean.type == "2" && (mActivity is MainActivity)) {//企业进入首页
                            val mMainActivity = mActivity as MainActivity
                            mMainActivity.switchFragment(4, true)
                            return
                        } else if (bannerBean.type == "1" && company_manage == "1") {//企业
                            ARouter.getInstance()
                                    .build("/com/MEnterpriseManagerActivity")
                                    .navigation()
                            return
                        }
                    } else {
                        if (bannerBean.type == "1" && company_manage == "1") {//企业
                            ARouter.getInstance()
                                    .build("/com/MEnterpriseManagerActivity")
                                    .navigation()
                            return
                        }
                    }
                }
                if (bannerBean.type == "3") {
                    mARouter
                            .build("/com/ActiveFragmentActivity")
                            .navigation()
                    return
                }
                // An inside value of "2" opens the url outside the app through ACTION_VIEW. Every
                // other value opens CommonWebViewActivity.
                when (bannerBean.inside) {
                    "2" -> {
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(bannerBean.url)
                        startActivity(i)
                    }
                    else -> {
                        // Type "2" uses the url unchanged, or "" if it is null. For other types,
                        // hosts accepted by isMyUrlHost get the uid appended directly with no
                        // separator, then "&source=2&version=3".
                        val urlStr = if (bannerBean.type == "2") (bannerBean.url
                                ?: "") else if (UtilHelper.isMyUrlHost(bannerBean.url) == true) bannerBean.url + getData("uid") + "&source=2&version=3" else bannerBean.url
                        // The host check here tests url, not shareurl.
                        val shareurlStr = if (bannerBean.type == "2") (bannerBean.shareurl
                                ?: "") else if (UtilHelper.isMyUrlHost(bannerBean.url) == true) "${bannerBean.shareurl}${getData("uid")}" else bannerBean.shareurl
                        mARouter
                                .build("/com/CommonWebViewActivity")
                                .withString("url", urlStr)  //里面传递的都是字符串为字段名的键值对
                                .withString("shareTitle", bannerBean.shareTitle)
                                .withString("shareUrl", if (bannerBean.shareurl.isNullOrBlank()) "" else shareurlStr)
                                .withString("shareImage", bannerBean.share_img)
                                .withString("shareContent", bannerBean.shareword)
                                .withString("title", bannerBean.name)
                                .navigation()
                    }
                }
            }
            //视频
            "1" -> IntentUtil.toVideoDetail(bannerBean.wid, bannerBean.course_position)
            //活动
            "2" -> {
                mARouter
                        .build("/com/FActiveNewDetailActivity")  //ARouter跳转
                        .withString("id", bannerBean.wid)
                        .navigation()
            }
            //音频
            "3" -> {
                mARouter
                        .build("/com/AudioDetailActivity")
                        .withString("id", bannerBean.wid)
                        .withString("title", bannerBean.name)
                        .navigation()
            }
            //文章
            "4" -> {
                ARouter.getInstance()
                        .build("/com/FArticleDetailActivity")
                        .withString("id", bannerBean.wid)
                        .navigation()
            }
        }

    }

    private fun setBarBg() {
        view!!.findViewById<RecyclerView>(R.id.common_recycler).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var distanceY = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                distanceY += dy
                // getChildAt(0) is the first attached child view, not adapter item 0, so its top
                // changes as items are recycled.
                val firstVisiableChildView = recyclerView.getChildAt(0) //获取RecyclerView的第一个子View
                val firstTop = firstVisiableChildView.top
                // The fading branch runs only while the first child's top is above minus the
                // slider height. Past that, the toolbar is plain white.
                if (firstTop > -slider!!.height) {
                    // Example: with a slider 400 px high and the first child's top at 100 px, (400
                    // - 100) / 400 = 0.75, so alpha is 255 * 0.25 = 63. Once the top is at or
                    // below 400 px, the max clamps the ratio to 0 and alpha reaches 255.
                    val alpha: Float = 255 * (1f - Math.max((slider!!.height.toFloat() - firstTop.toFloat()) / slider!!.height.toFloat(), 0f))
                    view!!.findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(Color.argb(alpha.toInt(), 255, 255, 255))
                    view!!.findViewById<TextView>(R.id.tv_home_user_name).setTextColor(resources.getColor(R.color.c_33))
                    view!!.findViewById<ImageView>(R.id.iv_home_msg)?.setImageResource(R.mipmap.icon_message)
                } else {

                    view!!.findViewById<Toolbar>(R.id.toolbar).setBackgroundResource(R.color.white)
                    view!!.findViewById<TextView>(R.id.tv_home_user_name).setTextColor(resources.getColor(R.color.c_33))
                    view!!.findViewById<ImageView>(R.id.iv_home_msg)?.setImageResource(R.mipmap.icon_message)

                }
            }
        })
    }


    //增加一个订阅广播
    private fun addReceiver() {
        //创建IntentFilter对象
        val filter = IntentFilter()
        // These action strings must match the senders' exactly, or no broadcast reaches mReceiver.
        filter.addAction("PAY_SUCCRESS")
        filter.addAction("REFRESH_AUDIO")

        //注册广播接收者
        mActivity?.registerReceiver(mReceiver, filter)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun onDestroy() {
        super.onDestroy()
        //在onDestroy()中取消广播的订阅
        if (mReceiver != null) {
            // The receiver is unregistered only when it exists, matching registerReceiver in
            // addReceiver.
            mActivity?.unregisterReceiver(mReceiver)
        }
        EventBus.getDefault().unregister(this)
        LocationUtil.destroyLocation()
    }


    override fun orderSuccess(limit_id: Int) {
        tv_free_limit_order?.run {
            // context!! throws if this runs after the fragment is detached.
            text = this@HomeFragment.context!!.getString(R.string.free_had_order)

        }
        freeLimitTimeAdapter?.run {
            for (bean in data) {
                // Bean ids are strings, so the int is compared as text. Only the first match is
                // marked.
                if (bean.id == "$limit_id") {
                    bean.is_mark = "1"
                    break
                }
            }
            notifyDataSetChanged()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    private fun dealShowMsgUnread() {
    }

    override fun onPageScrollStateChanged(position: Int) {
    }

    override fun onPageSelected(position: Int) {

    }
}
