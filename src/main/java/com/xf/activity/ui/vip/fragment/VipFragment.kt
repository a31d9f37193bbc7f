/*
 * Shows the VIP home area: a banner, a title bar and an outer ViewPager with a tab strip, holding
 * one VipInFragment per category. lazyLoad asks the presenter for the categories of `type`.
 * setResultData then fills the banner and builds the pages. EventBus links this fragment to its
 * pages: they report the current fid and when loading ends, and pull-down refresh posts that fid
 * back. Registration in initUI is paired with unregistration in onDestroy.
 */
package com.xf.activity.ui.vip.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.util.TypedValue
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.base.BaseShortFragment
import com.xf.activity.bean.VipClassifyBean
import com.xf.activity.bean.event.VipCourseListCurrentEvent
import com.xf.activity.bean.event.VipCourseListRefreshEvent
import com.xf.activity.mvp.presenter.VipClassifyPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.ClickUtil
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

import kotlinx.android.synthetic.main.vip_fragment_home_out.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @describe VIP主页 中的容器
 */
class VipFragment :
        BaseShortFragment<VipClassifyPresenter>(),
        BaseContract.View<VipClassifyBean>,
        View.OnClickListener {

    /**
     * When true, the back button and the passed title are shown and the status bar spacer is
     * hidden; otherwise the standard VIP title is used.
     */
    private var showBack = false
    private var type: String? = null
    private var title: String? = null
    /**
     * Set only by VipCourseListCurrentEvent; while it is null or blank, pull-down refresh posts
     * nothing.
     */
    private var currentFid: String? = null
    /**
     * Null until setResultData runs, so the app bar listener skips the page updates before data
     * arrives.
     */
    private var vpAdapter: BaseFragmentAdapter? = null


    companion object {
        fun newInstance() = VipFragment()
        /**
         * These values are set on the fields and kept in the arguments Bundle, which onCreate reads
         * back when the system recreates the fragment.
         */
        fun newInstance(showBack: Boolean, type: String, title: String): VipFragment {
            val fragment = VipFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("showBack", showBack)
                putString("type", type)
                putString("title", title)
            }
            fragment.showBack = showBack
            fragment.type = type
            fragment.title = title
            return fragment
        }
    }

    /**
     * The presenter is created and attached at construction, so it exists before lazyLoad calls
     * it.
     */
    init {
        mPresenter = VipClassifyPresenter()
        mPresenter?.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the values after recreation; with the no-argument newInstance, showBack stays
        // false and type stays null.
        arguments?.let {
            showBack = it.getBoolean("showBack")
            type = it.getString("type")
            title = it.getString("title")
        }
    }

    override fun getLayoutId(): Int = R.layout.vip_fragment_home_out

    override fun initUI() {
        EventBus.getDefault().register(this)
        mLayoutStatusCLView = mLayoutStatusCLView
        UtilHelper.setStatusBarHeight(bar_view, mActivity!!)
        if (showBack) {
            ViewUtils.visibility(back_button, true)
                    .setText(bar_title, title)
            ViewUtils.visibility(bar_view, false)
        } else {
            ViewUtils.visibility(back_button, false)
                    .setText(bar_title, getString(R.string.vip_area))

        }
        bar_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        // Only the top direction is enabled, which is why the pull-up callback is empty.
        mRefreshLayout.direction = RefreshLayoutDirection.TOP
        mRefreshLayout.setColorSchemeResources(R.color.m_red_two, R.color.m_charcoal_grey, R.color.m_purple, R.color.m_green
                , R.color.m_blue)
        mRefreshLayout.setOnRefreshListener(object : RefreshLayout.OnRefreshListener {
            override fun onPullDownToRefresh() {
                if (!currentFid.isNullOrBlank()) {
                    // The page that owns this fid reloads its list; the spinner stops once a
                    // VipCourseListCurrentEvent with isLoadFinish true comes back.
                    EventBus.getDefault().post(VipCourseListRefreshEvent(currentFid!!))
                }
            }

            override fun onPullUpToRefresh() {

            }
        })
        // 防止RefreshLayout下拉与CollapsingToolbarLayout滑动冲突，布局折叠时禁用下拉刷新
        app_bar_layout_vip.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (vpAdapter != null && vpAdapter!!.fragments != null && vpAdapter!!.fragments.isNotEmpty()) {
                // The cast holds because setResultData adds only VipInFragment pages. showIconXL
                // gets true when the bar has scrolled exactly to the banner bottom, e.g. a bottom
                // of 300 with an offset of -300.
                vpAdapter?.fragments?.forEach {
                    (it as VipInFragment).showIconXL(-verticalOffset == iv_vip_home_banner.bottom)
                }
            }
            // The offset is 0 when the bar is fully expanded and negative as it collapses, so
            // refresh works only when it is fully expanded.
            mRefreshLayout.isEnabled = verticalOffset >= 0
        }
    }

    /**
     * 切换 子项的  ViewPager
     */
    fun switchFragment(index: Int) {
        vp_vip_out.setCurrentItem(index, true)
    }

    /**
     * 外界获取 外层 ViewPager
     */
    fun getOutViewPager(): ViewPager = vp_vip_out

    override fun initListener() {
        ClickUtil.clickViews(this, iv_vip_home_banner)
        ClickUtil.clickViews(this, back_button)
    }

    override fun lazyLoad() {
        println("-----vip---type------$type---")
        // type may be null here when the fragment was built without arguments.
        mPresenter?.getVipV2Classify(type)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_vip_home_banner -> {//banner
                // The banner opens the VIP open screen with position 1.
                ARouter.getInstance().build("/com/VipOpenActivity").withInt("position", 1).navigation()
            }
            R.id.back_button -> activity?.finish()
        }
    }

    /**
     *  获取大分类信息，然后开始加载VIP小Fragment
     */
    override fun setResultData(data: BaseResponse<VipClassifyBean>) {
        //处理Banner
        GlideHelper.load(mActivity!!, data.data.vip_img, iv_vip_home_banner, GlideHelper.TYPE_2_TO_1)
        //获取分类信息
        val fragments = mutableListOf<Fragment>()
        val titles = mutableListOf<String>()
        // A null or empty classify list adds no pages, which leaves an adapter with zero items.
        data.data.classify.takeUnless { it.isNullOrEmpty() }?.forEach {
            fragments.add(VipInFragment.newInstance(this, it.children, type, it.name))
            titles.add(it.name)
        }
        //初始化ViewPager
        vpAdapter = BaseFragmentAdapter(childFragmentManager, fragments, titles)
        vp_vip_out.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Selecting a page makes its VipInFragment send its current event, which updates
            // currentFid for refresh.
            override fun onPageSelected(position: Int) {
                if (vpAdapter?.getItem(position) is VipInFragment) {
                    (vpAdapter?.getItem(position) as VipInFragment).onSendCurrentEvent()
                }
            }
        })
        vp_vip_out.adapter = vpAdapter
        // The limit equals the category count, so every page stays alive; e.g. 4 categories give a
        // limit of 4. With a null list it is 0, and ViewPager raises any value below 1 to 1.
        vp_vip_out.offscreenPageLimit = data.data.classify?.size ?: 0
        // With five or fewer tabs, the tabs share the width equally; with more, this setting is
        // left unchanged.
        if (vp_vip_out.adapter?.count!! <= 5) {
            stl_vip_out.setTabSpaceEqual(true)
        }
        stl_vip_out.setViewPager(vp_vip_out)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipCourseListCurrentEvent(event: VipCourseListCurrentEvent) {
        currentFid = event.fid
        // Only an explicit true stops the spinner; false or null leave it running.
        if (event.isLoadFinish == true) {
            mRefreshLayout?.isRefreshing = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the register call in initUI so the bus no longer delivers events to this
        // fragment.
        EventBus.getDefault().unregister(this)
    }

}
