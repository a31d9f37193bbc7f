/*
 * Shows an activities home screen: a header with a banner slider, a VIP ad image, nearby and VIP
 * grids, a paged "recommended" pager with dots, and an image ad, above a paged "koubei" list in
 * common_recycler. On first show, lazyLoad uses a cached city, a permission dialog or a one-off
 * location fix, and then asks ActivePresenter for home data. The presenter answers through
 * onActiveData, which fills each header section and the first list page, and through setKouBeiList
 * for later pages. City, coordinates, the chosen sort column and the three sort-direction flags
 * are shared between onClick, getPagedData and the location callbacks. initUI must run before any
 * data arrives, because it inflates the header and creates the list wiring.
 */
package com.xf.activity.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.ccr.achengimagesilderlibrary.Animations.DescriptionAnimation
import com.ccr.achengimagesilderlibrary.SliderLayout
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.annotation.AnnotationHelper
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.ActiveNewBean
import com.xf.activity.bean.local.LocationInfo
import com.xf.activity.mvp.contract.ActiveContract
import com.xf.activity.mvp.presenter.ActivePresenter
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.active.fragment.ActiveRecommendFragment
import com.xf.activity.ui.adapter.ActiveListAdapter
import com.xf.activity.ui.adapter.ActiveNearbyAdapter
import com.xf.activity.ui.main.CourseSearchActivity
import com.xf.activity.ui.vip.VipOpenActivity
import com.xf.activity.util.ClickUtil
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.LocationUtil
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.SPKey
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.RoundSliderView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import pub.devrel.easypermissions.EasyPermissions

class ActiveFragment : BaseFragment<ActivePresenter>(), ActiveContract.View, BaseSliderView.OnSliderClickListener {

    @BindView(id = R.id.fl_active_banner)
    private var fl_active_banner: FrameLayout? = null

    @BindView(id = R.id.iv_active_ad)
    private var ivActiveAd: ImageView? = null

    @BindView(id = R.id.iv_open_active_vip_banner)
    private var iv_open_active_vip_banner: ImageView? = null

    @BindView(id = R.id.rv_active_nearby)
    private var rv_active_nearby: RecyclerView? = null

    @BindView(id = R.id.slider_active_banner)
    private var slider: SliderLayout? = null

    @BindView(id = R.id.tv_nearby_active_title)
    private var tvNearbyActiveTitle: TextView? = null

    @BindView(id = R.id.tv_nearby_active_all)
    private var tvNearbyActiveAll: TextView? = null

    @BindView(id = R.id.tv_recommend_active_title)
    private var tvRecommendActiveTitle: TextView? = null

    @BindView(id = R.id.vp_recommend_active)
    private var vpRecommendActive: ViewPager? = null

    @BindView(id = R.id.ll_recommend_active_points)
    private var llRecommendActivePoints: LinearLayout? = null

    @BindView(id = R.id.tv_active_one)
    private var tv_active_one: LinearLayout? = null

    @BindView(id = R.id.tv_active_two)
    private var tv_active_two: LinearLayout? = null

    @BindView(id = R.id.tv_active_three)
    private var tv_active_three: LinearLayout? = null

    /**
     * Holds the timer that auto-advances the recommend pager. startLoopRecommend replaces it, and
     * onDestroy disposes it.
     */
    private var subscription: Disposable? = null


    @BindView(id = R.id.tv_vip_active_title)
    private var tv_vip_active_title: TextView? = null

    @BindView(id = R.id.tv_vip_active_all)
    private var tv_vip_active_all: TextView? = null

    @BindView(id = R.id.rv_active_vip)
    private var rv_active_vip: RecyclerView? = null

    /**
     * Stays null until the first non-empty VIP list arrives; setNearbyActive then stores the
     * adapter it creates here, and later loads only swap its data.
     */
    private var vipAdapter: ActiveNearbyAdapter? = null

    companion object {
        fun getInstance(): ActiveFragment {
            return ActiveFragment()
        }
    }

    /**
     * The presenter is created and attached when the fragment is constructed, so it already exists
     * when lazyLoad or a click first calls it.
     */
    init {
        mPresenter = ActivePresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_active
    }

    override fun initUI() {
        // Gives the search box a rounded 16dp background and hides the status bar spacer. It also
        // stores the refresh layout and status view in the base-class fields refreshLayout and
        // mLayoutStatusView.
        ShapeUtils.setShapeCorner2Color(view!!.findViewById<TextView>(R.id.search_layout), R.color.c_f2efef, UtilHelper.dip2pxBackFloat(context, 16f))
        ViewUtils.visibility(view!!.findViewById<View>(R.id.status_bar_view), false)
        refreshLayout = view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout)
        // Refreshing is enabled in both directions, so the list supports pull-to-refresh as well
        // as loading more pages; both trigger getPagedData.
        view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).setDirection(RefreshLayoutDirection.BOTH)
        mLayoutStatusView = view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)
        view!!.findViewById<RecyclerView>(R.id.common_recycler).layoutManager = LinearLayoutManager(context)

        // Every list item gets a 16dp bottom gap. Position 0 keeps the full width, and every later
        // item is inset 16dp on the left and right.
        view!!.findViewById<RecyclerView>(R.id.common_recycler).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                outRect.bottom = UtilHelper.dip2px(context, 16f)
                if (itemPosition > 0) {
                    outRect.right = UtilHelper.dip2px(context, 16f)
                    outRect.left = UtilHelper.dip2px(context, 16f)
                }

            }
        })
        //头部view
        initHeadView()
        // Routes taps on these views to onClick, which dispatches by view id. It comes after
        // initHeadView because the header fields passed here have been handed to initBindView only
        // by then.
        ClickUtil.clickViews(
                this, view!!.findViewById<TextView>(R.id.tv_location), view!!.findViewById<TextView>(R.id.tv_active_current_date), view!!.findViewById<ImageView>(R.id.iv_search_active),
                tvNearbyActiveAll, tv_vip_active_all, view!!.findViewById<ImageView>(R.id.back_button), tv_active_one, tv_active_two, tv_active_three
        )


    }


    /**
     * header is created without a parent and only becomes visible once setKouBeiList adds it to
     * the list adapter as a header view.
     */
    private fun initHeadView() {
        header = LayoutInflater.from(context).inflate(R.layout.fragment_active_header, null)
        AnnotationHelper.initBindView(this, header!!)
        vpRecommendActive?.id = R.id.vp_recommend_active
    }

    /**
     * 口碑课推荐
     */
    private fun setRecommendActive(activeRecommendList: List<ActiveNewBean.Koubei>?) {
        // A null or empty list hides the title, the pager and the dots together, so no empty
        // section is left on screen.
        if (activeRecommendList == null || activeRecommendList.isEmpty()) {
            tvRecommendActiveTitle?.visibility = View.GONE
            vpRecommendActive?.visibility = View.GONE
            llRecommendActivePoints?.visibility = View.GONE
        } else {
            //计算分成几个Fragment
            val countFragment = activeRecommendList.size / 4
            //剩余的个数。不够一个Fragment的
            val otherSize = activeRecommendList.size % 4
            // Pages hold four items each. For example, 10 items give countFragment 2 and otherSize
            // 2, so the pages cover indices 0–3, 4–7 and 8–9, three fragments in all.
            val fragmentList = mutableListOf<ActiveRecommendFragment>()
            fragmentList.clear()
            // With fewer than four items there is a single page, and it receives the original list
            // rather than a copy.
            if (countFragment == 0) {
                fragmentList.add(ActiveRecommendFragment.getInstance(activeRecommendList))
            } else {
                //添加完整的页面
                for (i in 1..countFragment) {
                    var chaptersList = mutableListOf<ActiveNewBean.Koubei>()
                    chaptersList.addAll(
                            activeRecommendList.subList((i - 1) * 4, i * 4))
                    fragmentList.add(ActiveRecommendFragment.getInstance(chaptersList))
                }
                //添加剩余的页面
                if (otherSize > 0) {
                    var chaptersList = mutableListOf<ActiveNewBean.Koubei>()
                    chaptersList.addAll(
                            activeRecommendList.subList(countFragment * 4, countFragment * 4 + otherSize))
                    fragmentList.add(ActiveRecommendFragment.getInstance(chaptersList))
                }
            }
            // A fresh adapter is built on every data load, replacing the previous pages.
            vpRecommendActive?.adapter = BaseFragmentAdapter(childFragmentManager, fragmentList)
            //初始化点
            initPoint(fragmentList.size, llRecommendActivePoints!!)
            if (fragmentList.size > 1) {
                startLoopRecommend(fragmentList.size)
            }
            // Clearing first keeps repeated loads from stacking listeners on the same pager.
            vpRecommendActive?.clearOnPageChangeListeners()
            vpRecommendActive?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                // Every dot is deselected and then the one at pos is selected, so exactly one dot
                // is lit. If pos has no dot, getChildAt returns null and nothing is lit.
                override fun onPageSelected(pos: Int) {
                    if (llRecommendActivePoints != null) {
                        for (i in 0 until llRecommendActivePoints!!.childCount) {
                            val point = llRecommendActivePoints!!.getChildAt(i)
                            point.isSelected = false
                        }
                    }
                    llRecommendActivePoints?.getChildAt(pos)?.isSelected = true
                }
            })
            tvRecommendActiveTitle?.visibility = View.VISIBLE
            vpRecommendActive?.visibility = View.VISIBLE
            llRecommendActivePoints?.visibility = View.VISIBLE
        }
    }

    /**
     * 初始化点
     */
    private fun initPoint(pointSize: Int, ll: LinearLayout) {
        // Rebuilds the dots from scratch. Each is an 8dp square using a selector drawable, and
        // every dot after the first has an 8dp left margin. For example, 3 pages give 3 dots with
        // a total width of 8+8+8+8+8 = 40dp.
        ll.visibility = View.VISIBLE
        ll.removeAllViews()
        for (i in (0 until pointSize)) {
            val point = View(context)
            point.setBackgroundResource(R.drawable.active_recommed_point_selector)
            point.isSelected = false
            val params = LinearLayout.LayoutParams(UtilHelper.dip2px(context, 8f), UtilHelper.dip2px(context, 8f))
            if (i != 0) {
                params.leftMargin = UtilHelper.dip2px(context, 8f)
            }
            point.layoutParams = params
            ll.addView(point)
        }
        // Marks the first dot as selected to match the pager's starting page. With pointSize 0 no
        // dot exists and nothing is selected.
        if (ll.childCount > 0) {
            val childAt = ll.getChildAt(0)
            childAt.isSelected = true
        }
    }

    /**
     * This is the presenter's callback for a full home load. Every header section is refilled, and
     * the koubei list is set last through setKouBeiList, which treats the load as page 1 when the
     * page field is 1.
     */
    override fun onActiveData(data: ActiveNewBean) {
        LogUtil.d("Jamie", "--结果---")
        // Stops the pull-to-refresh spinner that getPagedData(1) may have started.
        view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).setRefreshing(false)
        view!!.findViewById<TextView>(R.id.tv_active_current_date).text = data.today
        //设置轮播
        setBanner(data.banner)
        //设置vip活动广告
        setActiveVipAd(data.vip_banner)
        //设置附近活动
        setNearbyActive(data.near, tvNearbyActiveTitle, tvNearbyActiveAll, rv_active_nearby, nearByAdapter)
        //设置VIP活动
        setNearbyActive(data.vip_data, tv_vip_active_title, tv_vip_active_all, rv_active_vip, vipAdapter, 1)
        //设置推荐活动
        setRecommendActive(data.recommend)
        //设置图片广告
        setImageAd(data.guanggao)

        //设置口碑列表
        setKouBeiList(data.koubei)

    }

    /**
     * Serves both the nearby section (type 0) and the VIP section (type 1). The adapter argument
     * is that section's stored adapter, so null means this is the section's first load.
     */
    private fun setNearbyActive(nearByNew: List<ActiveNewBean.Koubei>?, tvNearbyActiveTitle: TextView?, tvNearbyActiveAll: TextView?, rvNearbyActive: RecyclerView?, adapter: ActiveNearbyAdapter? = null, type: Int = 0) {
        if (nearByNew == null || nearByNew.isEmpty()) {
            tvNearbyActiveTitle?.visibility = View.GONE
            tvNearbyActiveAll?.visibility = View.GONE
            rvNearbyActive?.visibility = View.GONE
        } else {
            tvNearbyActiveTitle?.visibility = View.VISIBLE
            tvNearbyActiveAll?.visibility = View.VISIBLE
            var nearbyAdapter: ActiveNearbyAdapter? = adapter
            // Layout manager, decoration and click handling are set up only on the first load.
            // Later loads go through setNewData, so decorations never stack on the same
            // RecyclerView.
            if (nearbyAdapter == null) {
                // The grid has two columns. The decoration below gives the first row, positions 0
                // and 1, a 16dp top gap, and gives every item a 16dp bottom gap.
                rvNearbyActive?.layoutManager = GridLayoutManager(mActivity, 2)
                rvNearbyActive?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        if (itemPosition == 0 || itemPosition == 1) {
                            outRect.top = UtilHelper.dip2px(context, 16f)
                        }
                        outRect.bottom = UtilHelper.dip2px(context, 16f)
                        // The left column (even index) gets 16dp outside and 8dp inside, and the
                        // right column (odd index) gets the mirror. Neighbouring items are
                        // therefore 16dp apart, matching the outer edges.
                        if (itemPosition % 2 == 0) {
                            outRect.right = UtilHelper.dip2px(context, 8f)
                            outRect.left = UtilHelper.dip2px(context, 16f)
                        } else {
                            outRect.left = UtilHelper.dip2px(context, 8f)
                            outRect.right = UtilHelper.dip2px(context, 16f)
                        }
                    }
                })
                nearbyAdapter = ActiveNearbyAdapter(R.layout.fragment_active_nearby_item, nearByNew)
                rvNearbyActive?.adapter = nearbyAdapter
                // Storing the new adapter in the matching field is what makes the next load for
                // this section take the setNewData branch.
                if (type == 0) {
                    nearByAdapter = nearbyAdapter
                } else if (type == 1) {
                    vipAdapter = nearbyAdapter
                }
                // Taps only open the detail route when SPUtils.isLogin(true) passes. The id is
                // read from the adapter's current data, so it stays correct after setNewData.
                nearbyAdapter?.setOnItemClickListener { _, _, position ->
                    if (SPUtils.isLogin(true)) {
                        ARouter.getInstance()
                                .build("/com/FActiveNewDetailActivity")
                                .withString("id", nearbyAdapter!!.data[position].id.toString()).navigation()
                    }
                }
            } else {
                nearbyAdapter!!.setNewData(nearByNew)
            }
            rvNearbyActive?.visibility = View.VISIBLE
        }
    }

    private var nearByAdapter: ActiveNearbyAdapter? = null


    /**
     * A null or empty list hides the whole banner frame. Otherwise, old slides are removed first
     * so each load replaces the slides instead of appending to them.
     */
    private fun setBanner(bannerList: List<ActiveNewBean.Banner>?) {
        if (bannerList == null || bannerList.isEmpty()) {
            fl_active_banner?.visibility = View.GONE
        } else {
            if (slider != null) {
                slider?.removeAllSliders()
                val count = bannerList.size
                for (i in 0 until count) {
                    val roundSliderView = RoundSliderView(MyApplication.context)
                    roundSliderView.description(bannerList[i].name)
                            .image(bannerList[i].img)
                            .setOnSliderClickListener(this)
                    // Each slide carries its Banner as a Parcelable under "extra", which
                    // onSliderClick reads back to decide where the tap leads.
                    roundSliderView.bundle(Bundle())
                    roundSliderView.bundle.putParcelable("extra", bannerList[i])
                    slider?.addSlider(roundSliderView)
                }
                // The transformer, indicator, description animation and 3000 duration are applied
                // only while the fragment is attached. The transformer is the first entry of the
                // R.array.silder string array.
                if (isAdded) {
                    val context = MyApplication.context
                    val sliderArray = context!!.resources.getStringArray(R.array.silder)
                    slider?.setPresetTransformer(sliderArray[0])
                    slider?.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
                    slider?.setCustomAnimation(DescriptionAnimation(false))
                    slider?.setDuration(3000)
                    slider?.addOnPageChangeListener(object : ViewPagerEx.OnPageChangeListener {
                        override fun onPageSelected(position: Int) {

                        }

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                        }

                        // While the banner is swiped the state is 1, and pull-to-refresh is
                        // disabled so the swipe does not also start a refresh. It is re-enabled
                        // when the state reaches 2.
                        override fun onPageScrollStateChanged(state: Int) {
                            if (view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout) != null) {
                                if (state == 1) view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).isEnabled = false
                                else if (state == 2) view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).isEnabled = true
                            }
                        }
                    })
                }
            }
            // The frame is shown whenever the list has items, even when slider is null.
            fl_active_banner?.visibility = View.VISIBLE
        }
    }

    /**
     * Auto-cycling is restarted before the banner stored under "extra" is cast back and passed to
     * clickBanner.
     */
    override fun onSliderClick(sliderView: BaseSliderView?) {
        slider?.startAutoCycle()
        val extra = sliderView?.bundle?.get("extra")
        clickBanner(extra as ActiveNewBean.Banner)
    }


    /**
     * 设置Vip活动图片广告
     */
    private fun setActiveVipAd(vip_banner: String?) {
        // Null, empty or whitespace-only values hide the VIP image.
        if (vip_banner.isNullOrBlank()) {
            iv_open_active_vip_banner?.visibility = View.GONE
        } else {
            // The image is loaded through GlideHelper. Tapping it opens the VIP route at
            // VipOpenActivity.VIP_ACTIVE_POSITION, the same destination as tv_vip_active_all in
            // onClick.
            GlideHelper.load(mActivity!!, vip_banner, iv_open_active_vip_banner, 14)
            iv_open_active_vip_banner?.visibility = View.VISIBLE
            iv_open_active_vip_banner?.setOnClickListener {  ARouter.getInstance().build("/com/VipOpenActivity").withInt("position", VipOpenActivity.VIP_ACTIVE_POSITION).navigation() }
        }
    }

    /**
     * 设置图片广告
     */
    private fun setImageAd(adBean: ActiveNewBean.Banner?) {
        // An ad whose id is 0 is treated the same as no ad, and the view is hidden.
        if (adBean == null || adBean.id == 0) {
            ivActiveAd?.visibility = View.GONE
        } else {
            // Tapping the ad goes through the same clickBanner routing as slider banners.
            GlideHelper.load(mActivity!!, adBean.img!!, ivActiveAd!!, GlideHelper.TYPE_1POT6_TO_1)
            ivActiveAd?.visibility = View.VISIBLE
            ivActiveAd?.setOnClickListener { clickBanner(adBean) }
        }
    }


    /**
     * 点击banner
     */
    private fun clickBanner(bannerBean: ActiveNewBean.Banner) {
        // Nothing happens unless SPUtils.isLogin(true) passes. link_type 1 opens a web page and 0
        // opens an activity detail by id; any other value does nothing.
        if (SPUtils.isLogin(true)) {
            when (bannerBean.link_type) {
                1 -> {
                    // The user id is appended to both the page URL and the share URL, so a
                    // link_url ending in "uid=" becomes that URL followed by the current uid.
                    mARouter
                            .build("/com/CommonWebViewActivity")
                            .withString("url", bannerBean.link_url + SPUtils.uid)
                            .withString("shareTitle", bannerBean.share_title)
                            .withString("shareUrl", bannerBean.share_url + SPUtils.uid)
                            .withString("shareContent", bannerBean.share_word)
                            .withString("title", bannerBean.name)
                            .navigation()
                }
                0 -> {
                    mARouter
                            .build("/com/FActiveNewDetailActivity")
                            .withString("id", bannerBean.id.toString()).navigation()

                }
            }
        }
    }


    /**
     * Page 1 means a refresh that reloads the whole home screen. Higher pages only fetch more
     * koubei items in the currently chosen sort.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        if (page == 1) {
            // Without location permission, home data is requested without city or coordinates.
            if (!EasyPermissions.hasPermissions(mActivity!!, *PermissionsUtil.getLocation())) {

                mPresenter?.getActivityHomeData(firstLoad = false)
            } else {
                // A cached LocationInfo with a non-blank city is reused, and the fields are
                // updated so later sort requests and the "all nearby" screen see the same place.
                // Only without one is a new location fix started.
                if (SPUtils.getObject<LocationInfo>(SPKey.LOCATION_INFO) != null) {
                    val info = SPUtils.getObject<LocationInfo>(SPKey.LOCATION_INFO) as LocationInfo
                    if (!info.city.isBlank()) {
                        view?.findViewById<TextView>(R.id.tv_location)?.text = info.city
                        longitude = info.longitude
                        latitude = info.latitude
                        mCity = info.city
                        mPresenter?.getActivityHomeData(city = info.city, longitude = info.longitude, latitude = info.latitude, firstLoad = false)
                        return
                    }
                }
                startLocation(false)
            }
        } else {
            // switchBotton records which sort column was tapped last; 0 means none, so the plain
            // getKouBeiData(page) is used. A false flag requests "desc" and a true flag requests
            // "asc". This matches onClick, which flips each flag after sending its request. For
            // example, the first tap on column 1 sends "desc" and leaves the flag false, so page 2
            // also loads "desc".
            when (switchBotton) {
                1 -> {
                    if(!tv_one_bool){
                        mPresenter?.getKouBeiData(page,"1","desc")}else{
                        mPresenter?.getKouBeiData(page,"1","asc") }
                }
                2 -> {
                    println("--page-----"+page+"---")
                   // Only sort 2 sends the city and coordinates, the same extras used when that
                   // column is tapped.
                   if(!tv_two_bool){
                       mPresenter?.getKouBeiData(page,"2","desc",mCity,longitude,latitude)}else{
                       mPresenter?.getKouBeiData(page,"2","asc",mCity,longitude,latitude) }
                }
                3 -> {
                    if(!tv_three_bool){
                        mPresenter?.getKouBeiData(page,"3","desc")}else{
                        mPresenter?.getKouBeiData(page,"3","asc")
                    }

                }
                else -> mPresenter?.getKouBeiData(page)

            }
        }

    }

    override fun initListener() {

    }

    /**
     * This is the first load. The status view shows loading, then the cached city is tried, then
     * the permission dialog or a location fix is used. Every path ends in getActivityHomeData with
     * firstLoad true.
     */
    override fun lazyLoad() {

        view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).showLoading()
        if (SPUtils.getObject<LocationInfo>(SPKey.LOCATION_INFO) != null) {
            val info = SPUtils.getObject<LocationInfo>(SPKey.LOCATION_INFO) as LocationInfo
            if (!info.city.isBlank()) {
                view?.findViewById<TextView>(R.id.tv_location)?.text = info.city
                longitude = info.longitude
                latitude = info.latitude
                mCity = info.city
                mPresenter?.getActivityHomeData(city = info.city, longitude = info.longitude, latitude = info.latitude, firstLoad = true)
                return
            }
        }
        // Without permission the dialog is shown first, and its buttons decide whether location is
        // requested or data loads without it.
        if (!EasyPermissions.hasPermissions(mActivity!!, *PermissionsUtil.getLocation())) {
            showTipsDialog(getString(R.string.active_location_permission), PermissionsUtil.getLocation())
        } else {
            startLocation(true)
        }
    }

    /**
     * 权限提示
     */
    override fun showTipsDialog(content: String, params: Array<String>) {
        // The left button loads data without location. The right button requests the permissions
        // with request code 10001, and the answer comes back through onPermissionResult.
        DialogHelper.normalDialog(mActivity!!, "温馨提示", content, "不同意", "同意", object : DialogHelper.DialogClickListener {
            override fun onClickLeft() {
                mPresenter?.getActivityHomeData(firstLoad = true)
            }

            override fun onClickRight() {
                if (!EasyPermissions.hasPermissions(mActivity!!, *params)) {
                    EasyPermissions.requestPermissions(this@ActiveFragment, content, 10001, *params)
                }
            }
        })
    }

    /**
     * Granted starts a location fix. Denied loads the home data without location, so the screen is
     * never left without data.
     */
    override fun onPermissionResult(isPermission: Boolean) {
        if (isPermission) {
            startLocation(true)
        } else {
            mPresenter?.getActivityHomeData(firstLoad = true)
        }
    }

    private fun startLocation(firstLoad: Boolean) {
        LogUtil.i("startOnceLocation", "startOnceLocation1")

        // The listener receives one result. With errorCode 0 it stores city and coordinates as
        // strings for later sort and "all nearby" requests. On a non-zero code or a null result it
        // loads without location, using firstLoad true whatever was passed in.
        LocationUtil()
        LocationUtil.startOnceLocation(object : LocationUtil.AllLocationInfoListener {
            override fun onAllInfoResult(al: AMapLocation?) {
                if (al != null) {
                    if (al.errorCode == 0) {
                        view?.findViewById<TextView>(R.id.tv_location)?.text = al.city
                        longitude = al.longitude.toString()
                        latitude = al.latitude.toString()
                        mCity = al.city.toString()
                        mPresenter?.getActivityHomeData(al.city, al.longitude.toString(), al.latitude.toString(), firstLoad)
                    } else {
                        mPresenter?.getActivityHomeData(firstLoad = true)
                    }
                } else {
                    mPresenter?.getActivityHomeData(firstLoad = true)

                }
            }
        })
    }

    /**
     * Dispatches taps from the views registered in initUI.
     */
    override fun onClick(view: View) {
        when (view.id) {

            R.id.tv_location -> mARouter.build("/com/MSelectCityActivity").navigation()
            R.id.iv_search_active -> mARouter.build("/com/CourseSearchActivity")
                    .withInt("type", CourseSearchActivity.ACTIVE_TYPE)
                    .navigation()
            R.id.tv_active_current_date -> mARouter.build("/com/ActiveSelectTimeActivity").navigation()
            // When tv_location shows the whole_country text, locationCity is sent as an empty
            // string. Otherwise the shown city is sent along with the stored coordinates.
            R.id.tv_nearby_active_all -> {
                //查看全部
                mARouter.build("/com/ActiveCityActivity")
                        .withString("city", mActivity!!.getString(R.string.active_nearby))
                        .withString("locationCity", if (this.view!!.findViewById<TextView>(R.id.tv_location)!!.text.toString() == mActivity!!.getString(R.string.whole_country)) "" else this.view!!.findViewById<TextView>(R.id.tv_location)!!.text.toString())
                        .withString("longitude", longitude)
                        .withString("latitude", latitude)
                        .navigation()
            }
            R.id.tv_vip_active_all -> {
                //查看VIP全部
                ARouter.getInstance().build("/com/VipOpenActivity").withInt("position", VipOpenActivity.VIP_ACTIVE_POSITION).navigation()
            }
            R.id.back_button-> {
                mActivity?.finish()
            }
            //开始排序
            R.id.tv_active_one -> {
                page = 1
                switchBotton = 1
                if(tv_one_bool){
                    mPresenter?.getKouBeiData(page,"1","desc")
                    this.view!!.findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.back_down)
                    this.view!!.findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.back_up)
                    this.view!!.findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.back_up)
                }else{
                    mPresenter?.getKouBeiData(page,"1","asc")
                    this.view!!.findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.back_up)
                    this.view!!.findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.back_up)
                    this.view!!.findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.back_up)
                }
                tv_one_bool = !tv_one_bool
            }
            R.id.tv_active_two -> {
                page = 1
                switchBotton = 2
                if(tv_two_bool){
                    mPresenter?.getKouBeiData(page,"2","desc",mCity,longitude,latitude)
                    this.view!!.findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.back_up)
                    this.view!!.findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.back_down)
                    this.view!!.findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.back_up)
                }else{
                    mPresenter?.getKouBeiData(page,"2","asc",mCity,longitude,latitude)
                    this.view!!.findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.back_up)
                    this.view!!.findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.back_up)
                    this.view!!.findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.back_up)
                }
                tv_two_bool = !tv_two_bool
            }
            R.id.tv_active_three -> {
                page = 1
                switchBotton = 3
                if(tv_three_bool){
                    mPresenter?.getKouBeiData(page,"3","desc")
                    this.view!!.findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.back_up)
                    this.view!!.findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.back_up)
                    this.view!!.findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.back_down)
                }else{
                    mPresenter?.getKouBeiData(page,"3","asc")
                    this.view!!.findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.back_up)
                    this.view!!.findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.back_up)
                    this.view!!.findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.back_up)
                }
                tv_three_bool = !tv_three_bool
            }

        }

    }


    /**
     * 无限循环轮播推荐
     *
     * @param size 推荐页数
     */
    private fun startLoopRecommend(size: Int) {
        // The previous timer is disposed before a new one is created, so only one timer ever
        // drives the pager.
        subscription?.dispose()
        subscription = null
        if (subscription == null) {
            // The interval ticks every 4 seconds on an io thread, and each tick is moved to the
            // main thread before the pager is touched.
            subscription = Observable.interval(4, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // Each call disposes the previous subscription and builds a new one, so
                        // size always matches the latest page count.
                        // With size 3 the pages go 0, 1, 2, 0, and so on, one step every 4
                        // seconds.
                        if (vpRecommendActive != null) {
                            val currentItem = vpRecommendActive!!.currentItem
                            if (currentItem == size - 1) {
                                vpRecommendActive!!.currentItem = 0
                            } else {
                                vpRecommendActive!!.currentItem = currentItem + 1
                            }
                        }
                    })
        }
    }

    /**
     * This is also called from onActiveData, so the page field decides between replacing and
     * appending. Every call stops the refresh spinner.
     */
    override fun setKouBeiList(kouBeiList: List<ActiveNewBean.Koubei>?) {
        view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).setRefreshing(false)
        if (page == 1) {
            // 口碑列表
            if (adapter == null) {
                adapter = ActiveListAdapter(R.layout.fragment_main_active_item, kouBeiList)
                view!!.findViewById<RecyclerView>(R.id.common_recycler).adapter = adapter
                adapter!!.addHeaderView(header)
            } else {
                adapter!!.setNewData(kouBeiList)
                adapter?.removeAllFooterView()
            }

        } else {
            println("-------addData------")
            // An empty later page marks loading as finished through loadFinish. The slogan footer
            // is added only once, and only if the list already has items.
            if (kouBeiList == null || kouBeiList.isEmpty()) {
                loadFinish()
                if (adapter?.footerLayoutCount == 0 && adapter?.data!=null&& adapter?.data!!.isNotEmpty()) {
                    adapter!!.addFooterView(UtilHelper.addFooterAppSlogan(mActivity!!, view!!.findViewById<RecyclerView>(R.id.common_recycler), 0f))
                }
            } else {
                adapter?.addData(kouBeiList)
            }
        }
    }

    /**
     * The recommend timer and the location client are released here, since both can outlive the
     * view otherwise.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (subscription != null) {
            if (!subscription!!.isDisposed) subscription!!.dispose()
        }
        LocationUtil.destroyLocation()
    }

    override fun showLoading() {
        view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
    }

    /**
     * If content is already showing, only the refresh spinner is stopped; otherwise the loading or
     * error view is swapped for the content.
     */
    override fun dismissLoading() {
        val statusView = view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)
        if (statusView != null && statusView.viewStatus == MultipleStatusView.STATUS_CONTENT) {
            view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).setRefreshing(false)
        } else {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
        }
    }

    /**
     * A toast always shows the message. NETWORK_ERROR switches to the no-network view, and any
     * other code shows the generic error view.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        } else {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    /**
     * Created on the first page-1 result in setKouBeiList and reused for every later page and
     * refresh.
     */
    private var adapter: ActiveListAdapter? = null

    /**
     * mCity, longitude and latitude stay empty strings until a cached LocationInfo or a successful
     * location fix fills them. Sort 2 requests and the "all nearby" screen send them as they are.
     */
    private var mCity = ""
    private var longitude = ""
    private var latitude = ""
    /**
     * 0 until a sort column is tapped; afterwards 1, 2 or 3, which getPagedData uses to pick the
     * sort for later pages.
     */
    private var switchBotton = 0
    /**
     * All three start true, so the first tap on any column requests "desc".
     */
    private var tv_one_bool = true
    private var tv_two_bool = true
    private var tv_three_bool = true

}
