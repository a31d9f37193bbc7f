package com.xf.activity.ui.fragment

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
import com.classic.common.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xf.activity.R
import com.xf.activity.annotation.AnnotationHelper
import com.xf.activity.annotation.BindView
import com.xf.activity.audio.AudioUtil
import com.xf.activity.base.BaseNewFragment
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

class HomeNewRefleshFragment : BaseNewFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener,
    ViewPagerEx.OnPageChangeListener {
    @BindView(id = R.id.cl_course_live)
    private var cl_course_live: View? = null

    @BindView(id = R.id.slider_live)
    private var slider_live: SliderLayout? = null

    private var is_end = "0"

    private var headerPage = 1
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        if (page == 1) {//刷新
            if (headerPage == 1) {
                mPresenter?.getHome("1")
                headerPage = 1
            } else {
                mPresenter?.getHome("1")
                mPresenter?.getHome("2")
                headerPage = 2
            }
        } else {//加载更多
            when (is_end) {
                "0" -> {

                    headerPage++
                    mPresenter?.getHome("$page")
                }
                "1" -> {

                    mPresenter?.getLike("5", page - 2)
                }
            }
        }
    }


    override fun lazyLoad() {
        mPresenter?.getHome("1")
        if (SPUtils.isLogin(false)) {
            mPresenter?.getUnReadNum()
        } else {
            onUnReadNum(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeRefreshEvent(it: HomeRefreshEvent) {
        if (it.isRefresh) {
            lazyLoad()
            if (!SPUtils.isLogin(false)) {
                onUnReadNum(0)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: HomeCatalogRefreshEvent) {
        if (event.isRefresh) {
            setPage(1)
            lazyLoad()

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeUserInfoEvent(event: HomeUserInfoEvent) {
        if (view!!.findViewById<ImageView>(R.id.iv_home_portrait) != null) {
            GlideHelper.load(
                mActivity!!,
                event.headImg ?: "",
                view!!.findViewById<ImageView>(R.id.iv_home_portrait),
                7
            )
            ViewUtils.setText(view!!.findViewById<TextView>(R.id.tv_home_user_name), event.userName)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeMsgTipShowEvent(event: HomeMsgTipShowEvent) {
        if (event.isShow) {
            if (view!!.findViewById<ImageView>(R.id.iv_home_msg) != null) {
                view!!.findViewById<ImageView>(R.id.iv_home_msg).post {
                    // Bounds of the message icon (left, top, right, bottom) with some padding
                    val locs = intArrayOf(
                        view!!.findViewById<ImageView>(R.id.iv_home_msg).left - UtilHelper.dip2px(mActivity, 8f),
                        view!!.findViewById<ImageView>(R.id.iv_home_msg).top - UtilHelper.dip2px(mActivity, 36f),
                        view!!.findViewById<ImageView>(R.id.iv_home_msg).right + UtilHelper.dip2px(mActivity, 8f),
                        view!!.findViewById<ImageView>(R.id.iv_home_msg).bottom - UtilHelper.dip2px(mActivity, 26f)
                    )
                    val intent = Intent(mActivity, HomeMsgGroupTipsActivity::class.java)
                    intent.putExtra("shareLocs", locs)
                    startActivity(intent)
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainPopupBeanEvent(event: MainPopupBean) {
        if (event.gid.isNullOrBlank()) return
        if (view!!.findViewById<ConstraintLayout>(R.id.cl_group_dialog).visibility == View.GONE) {
            ViewUtils.visibility(view!!.findViewById<ConstraintLayout>(R.id.cl_group_dialog), true)
        }
        GlideHelper.load(
            context,
            event.img,
            view!!.findViewById<ImageView>(R.id.iv_kefu_banner),
            GlideHelper.TYPE_2_TO_1
        )
        ViewUtils.setText(view!!.findViewById<TextView>(R.id.tv_kefu_tip), event.content)
        ShapeUtils.setShapeCorner2Color(
            view!!.findViewById<TextView>(R.id.tv_now_see),
            R.color.m_red_one,
            UtilHelper.dip2pxBackFloat(context, 22f)
        )
        view!!.findViewById<TextView>(R.id.tv_now_see).setOnClickListener {
            ImUtils.startConversationGroupActivity(
                context,
                event.gid
            )
            ViewUtils.visibility(view!!.findViewById<ConstraintLayout>(R.id.cl_group_dialog), false)
        }
        view!!.findViewById<TextView>(R.id.tv_wait_see).setOnClickListener {
            EventBus.getDefault().post(HomeMsgTipShowEvent(true))
            ViewUtils.visibility(view!!.findViewById<ConstraintLayout>(R.id.cl_group_dialog), false)
        }
        view!!.findViewById<ConstraintLayout>(R.id.cl_group_dialog).setOnClickListener {
            // Consumes clicks on the dialog background
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: MNewsUnreadRefreshEvent) {
        if (event.isRefresh) {
            dealShowMsgUnread()
        }
    }

    override fun onResume() {
        super.onResume()
        dealShowMsgUnread()
        if (cl_course_live != null) {
            if (cl_course_live?.visibility == View.VISIBLE) {
                slider_live?.startAutoCycle()
            }
        }
        if (SPUtils.isLogin(false)) {
            mPresenter?.getUnReadNum()
        } else {
            onUnReadNum(0)
        }
    }

    override fun initUI() {
        EventBus.getDefault().register(this)
        setHeader(layoutInflater.inflate(R.layout.fragment_home_header, null))
        AnnotationHelper.initBindView(this, header!!)
        UtilHelper.setStatusBarHeightPCL(view!!.findViewById<View>(R.id.status_bar_view), mActivity)
        refreshLayout = view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        seLoadMoreLayout(view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout))
        mLayoutStatusView = view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)
        setBarBg()
        AudioUtil.isShowAudioFromRecyclerView(view!!.findViewById<RecyclerView>(R.id.common_recycler))
        addReceiver()
        if (EasyPermissions.hasPermissions(mActivity!!, * PermissionsUtil.location)) {
            LocationUtil()
            LocationUtil.startOnceLocation {
            }
        } else {
            SPUtils.putObject(SPKey.LOCATION_INFO, LocationInfo("", "", ""))
        }

        view!!.findViewById<RecyclerView>(R.id.top_recycler)?.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled = false
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    false
                }
                MotionEvent.ACTION_UP -> {
                    view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled = true
                    false
                }
                else -> true
            }
        }
    }

    override fun initListener() {
        ClickUtil.clickViews(
            this,
            header?.findViewById<View>(R.id.more_teacher),
            header?.findViewById<View>(R.id.more_course),
            header?.findViewById<View>(R.id.more_audio),
            header?.findViewById<View>(R.id.more_outline),
            header?.findViewById<View>(R.id.more_hot),
            header?.findViewById<View>(R.id.tv_about_crouse),
            header?.findViewById<View>(R.id.tv_about_us),
            header?.findViewById<View>(R.id.cm_income),
            header?.findViewById<View>(R.id.choose_office),
            header?.findViewById<View>(R.id.choose_city),
            header?.findViewById<View>(R.id.choose_project),
            header?.findViewById<View>(R.id.choose_paper),
            header?.findViewById<View>(R.id.choose_year),
            header?.findViewById<View>(R.id.choose_subject),
            view!!.findViewById<TextView>(R.id.tv_home_msg),
            view!!.findViewById<ImageView>(R.id.iv_home_msg),
            view!!.findViewById<TextView>(R.id.search_layout),
            view!!.findViewById<ImageView>(R.id.iv_home_portrait),
            view!!.findViewById<TextView>(R.id.tv_home_user_name),
            view!!.findViewById<TextView>(R.id.tv_home_user_tag),
            view!!.findViewById<ImageView>(R.id.iv_home_user_tag)
        )
    }

}
