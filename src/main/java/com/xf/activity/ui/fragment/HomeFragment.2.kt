package com.xf.activity.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ccr.achengimagesilderlibrary.SliderLayout
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.annotation.AnnotationHelper
import com.xf.activity.annotation.BindView
import com.xf.activity.audio.AudioUtil
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.MainPopupBean
import com.xf.activity.bean.event.HomeCatalogRefreshEvent
import com.xf.activity.bean.event.HomeMsgTipShowEvent
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.bean.event.HomeUserInfoEvent
import com.xf.activity.bean.event.MNewsUnreadRefreshEvent
import com.xf.activity.bean.local.LocationInfo
import com.xf.activity.im.ImUtils
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.ui.main.HomeMsgGroupTipsActivity
import com.xf.activity.util.ClickUtil
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.LocationUtil
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.SPKey
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

class HomeFragment : BaseFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    //直播
    @BindView(id = R.id.cl_course_live)
    private var cl_course_live: View? = null

    @BindView(id = R.id.slider_live)
    private var slider_live: SliderLayout? = null

    //top包裹
    @BindView(id = R.id.top_recycler)
    private var top_recycler: RecyclerView? = null

    //刷新当前页面，从第一页重新加载
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeRefreshEvent(it: HomeRefreshEvent) {
        if (it.isRefresh) {
            // Page is reset to 1 before lazyLoad, so the reload starts from the first page.
            setPage(1)
            lazyLoad()
            //未登录时清空消息数
            if (!SPUtils.isLogin(false)) {
                // When logged out, the unread count is forced to 0.
                onUnReadNum(0)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onRefreshEvent(event: HomeCatalogRefreshEvent) {
        if (event.isRefresh) {
            setPage(1)
            lazyLoad()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onHomeUserInfoEvent(event: HomeUserInfoEvent) {
        requireView().findViewById<ImageView>(R.id.iv_home_portrait)?.let {
            // A null headImg is passed as an empty string.
            GlideHelper.load(mActivity!! as Context, event.headImg
                    ?: "", requireView().findViewById<ImageView>(R.id.iv_home_portrait), 7)
            ViewUtils.setText(requireView().findViewById<TextView>(R.id.tv_home_user_name), event.userName)
        }
    }

    /**
     * 消息通知提示：按消息图标位置打开群聊提示页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onHomeMsgTipShowEvent(event: HomeMsgTipShowEvent) {
        if (event.isShow) {
            // The bounds are read inside post so the icon has been laid out first. Before layout,
            // left, top, right and bottom are still 0.
            requireView().findViewById<ImageView>(R.id.iv_home_msg)?.post {
                val right = requireView().findViewById<ImageView>(R.id.iv_home_msg).right + UtilHelper.dip2px(mActivity, 8f)
                val left = requireView().findViewById<ImageView>(R.id.iv_home_msg).left - UtilHelper.dip2px(mActivity, 8f)
                val top = requireView().findViewById<ImageView>(R.id.iv_home_msg).top - UtilHelper.dip2px(mActivity, 36f)
                // shareLocs is ordered left, top, right, bottom in px relative to the icon's
                // parent. The box is widened by 8dp on each side and shifted up by 36dp at the top
                // and 26dp at the bottom.
                val shareLocs = intArrayOf(left, top, right, requireView().findViewById<ImageView>(R.id.iv_home_msg).bottom - UtilHelper.dip2px(mActivity, 26f))
                val intent = Intent(mActivity, HomeMsgGroupTipsActivity::class.java)
                intent.putExtra("shareLocs", shareLocs)
                startActivity(intent)
            }
        }
    }

    /**
     * 执行首页引导弹窗去加群聊列表操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMainPopupBeanEvent(event: MainPopupBean) {
        // A null or blank gid shows nothing, so there is never a group button without a group to
        // join.
        if (!event.gid.isNullOrBlank()) {
            if (requireView().findViewById<ConstraintLayout>(R.id.cl_group_dialog).visibility == View.GONE) {
                ViewUtils.visibility(requireView().findViewById<ConstraintLayout>(R.id.cl_group_dialog), true)
            }
            //set ui
            GlideHelper.load(context, event.img, requireView().findViewById<ImageView>(R.id.iv_kefu_banner), GlideHelper.TYPE_2_TO_1)
            ViewUtils.setText(requireView().findViewById<TextView>(R.id.tv_kefu_tip), event.content)
            ShapeUtils.setShapeCorner2Color(requireView().findViewById<TextView>(R.id.tv_now_see), R.color.m_red_one, UtilHelper.dip2pxBackFloat(context, 22f))
            //events
            requireView().findViewById<TextView>(R.id.tv_now_see).setOnClickListener {
                //进入群聊
                ImUtils.startConversationGroupActivity(context, event.gid)
                ViewUtils.visibility(requireView().findViewById<ConstraintLayout>(R.id.cl_group_dialog), false)
            }
            requireView().findViewById<TextView>(R.id.tv_wait_see).setOnClickListener {
                //之后查看
                EventBus.getDefault().post(HomeMsgTipShowEvent(true))
                ViewUtils.visibility(requireView().findViewById<ConstraintLayout>(R.id.cl_group_dialog), false)
            }
            //拦截弹窗背景的点击
            requireView().findViewById<ConstraintLayout>(R.id.cl_group_dialog).setOnClickListener(View.OnClickListener { })
        }
    }

    //刷新消息红点
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onRefreshEvent(event: MNewsUnreadRefreshEvent) {
        if (event.isRefresh) {
            dealShowMsgUnread()
        }
    }

    override fun onResume() {
        super.onResume()
        dealShowMsgUnread()
        // The live slider resumes cycling only while the live section is visible.
        if(cl_course_live!=null && cl_course_live?.visibility == View.VISIBLE)slider_live?.startAutoCycle()
    }

    override fun initUI() {
        // The @Subscribe methods of this fragment receive nothing until this registration.
        EventBus.getDefault().register(this)
        //******************一级分类label部分******************
        setHeader(layoutInflater.inflate(R.layout.fragment_home_header, null))
        // The @BindView fields are bound from the header, not the fragment root. This must run
        // after setHeader and before top_recycler is used below.
        AnnotationHelper.initBindView(this, header!!)
        //状态栏高度适配
        UtilHelper.setStatusBarHeightPCL(requireView().findViewById<View>(R.id.status_bar_view), mActivity)
        setRefreshLayout(requireView().findViewById<RefreshLayout>(R.id.mRefreshLayout))
        requireView().findViewById<RefreshLayout>(R.id.mRefreshLayout).apply {
            // BOTH turns on pull-down refresh as well as pull-up loading.
            direction = RefreshLayoutDirection.BOTH
        }
        setMLayoutStatusView(requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView))
        setBarBg()

        //音频播放控件跟随列表显示
        AudioUtil.isShowAudioFromRecyclerView(requireView().findViewById<RecyclerView>(R.id.common_recycler))
        //登记事件
        addReceiver()
        //开启定位
        if (EasyPermissions.hasPermissions(mActivity!! as Context, *PermissionsUtil.getLocation())) {
            // The new instance is not kept; only the constructor's effect is used before the
            // static startOnceLocation call.
            LocationUtil()
            LocationUtil.startOnceLocation(object : LocationUtil.AllLocationInfoListener {
                override fun onLocation(locationInfo: LocationInfo) {
                    SPUtils.putObject(SPKey.LOCATION_INFO, locationInfo)
                }
            })
        } else SPUtils.putObject(SPKey.LOCATION_INFO, LocationInfo("", "", ""))
        //触摸顶部列表时暂停下拉刷新
        top_recycler?.setOnTouchListener(object : View.OnTouchListener {
            // Returning false for down, move and up leaves the touch to the top list, so it still
            // scrolls. Any other action returns true and is consumed here.
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Pull-to-refresh is switched off while a finger is on the top list, so a
                        // drag there does not start a refresh.
                        requireView().findViewById<RefreshLayout>(R.id.mRefreshLayout).isEnabled = false
                        return false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        return false
                    }
                    MotionEvent.ACTION_UP -> {
                        // Refresh is switched back on only when the finger lifts.
                        requireView().findViewById<RefreshLayout>(R.id.mRefreshLayout).isEnabled = true
                        return false
                    }
                    else -> {
                        return true
                    }
                }
            }

        })
    }

    override fun initListener() {
        ClickUtil.clickViews(this, header?.findViewById<View>(R.id.more_teacher), header?.findViewById<View>(R.id.more_classes),
                header?.findViewById<View>(R.id.more_audio), header?.findViewById<View>(R.id.more_outline),
                header?.findViewById<View>(R.id.more_hot), header?.findViewById<View>(R.id.tv_about_crouse),
                header?.findViewById(R.id.tv_about_us),
                requireView().findViewById(R.id.iv_home_msg), requireView().findViewById(R.id.search_layout),
                requireView().findViewById(R.id.iv_home_portrait),requireView().findViewById(R.id.tv_home_user_name),
                requireView().findViewById(R.id.tv_home_user_tag),requireView().findViewById(R.id.iv_home_user_tag)
        )
    }
}
