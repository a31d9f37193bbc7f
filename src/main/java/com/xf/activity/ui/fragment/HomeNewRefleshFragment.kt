/*
 * Builds and refreshes a course home screen: a HomePresenter fetches the page in numbered screens,
 * and this view fills one section per field of the HomeNewBean response. Every section lives in an
 * inflated header that becomes the header view of the course-like list in common_recycler.
 * lazyLoad requests screen 1, and load-more pages request further screens while is_end is "0",
 * then like-list pages through getLike once it is "1". Each section setter hides its container on
 * empty data, builds its adapter, layout manager and decoration once, and afterwards only swaps
 * data with setNewData. Sliders, horizontal lists and the scroll listener switch the
 * SmartRefreshLayout off during sideways drags. EventBus subscriptions and a broadcast receiver,
 * registered in initUI and removed in onDestroy, trigger reloads, profile updates and
 * unread-message handling.
 */
package com.xf.activity.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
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
import com.xf.activity.ui.adapter.CBigShotCourseAdapter
import com.xf.activity.ui.adapter.CCatalogAdapter
import com.xf.activity.ui.adapter.CCourseHeavyAdapter
import com.xf.activity.ui.adapter.CCourseHotAdapter
import com.xf.activity.ui.adapter.CCourseLabelAdapter
import com.xf.activity.ui.adapter.CCourseLikeAdapter
import com.xf.activity.ui.adapter.CCourseOutlineAdapter
import com.xf.activity.ui.adapter.CFreeAudioAdapter
import com.xf.activity.ui.adapter.CFreeCourseAdapter
import com.xf.activity.ui.adapter.CFreeTimeAdapter
import com.xf.activity.ui.adapter.CFreeTimeContentAdapter
import com.xf.activity.ui.adapter.CHomeMoreAdAdapter
import com.xf.activity.ui.adapter.CLiveAdapter
import com.xf.activity.ui.adapter.CNewCourseAdapter
import com.xf.activity.ui.adapter.CSuperCourseAdapter
import com.xf.activity.ui.adapter.CTeacherAdapter
import com.xf.activity.ui.adapter.CTopAdapter
import com.xf.activity.ui.adapter.CVoiceAreaAdapter
import com.xf.activity.ui.adapter.ModuleCourseAdapter
import com.xf.activity.ui.main.CommonWebViewActivity
import com.xf.activity.ui.mine.MMemberCenterActivity
import com.xf.activity.ui.vip.VipOpenActivity
import com.xf.activity.util.ActivityUtils
import com.xf.activity.view.HIndicator
import java.util.ArrayList
import android.view.MotionEvent
import com.classic.common.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xf.activity.annotation.AnnotationHelper
import com.xf.activity.audio.AudioUtil
import com.xf.activity.bean.MainPopupBean
import com.xf.activity.bean.event.HomeCatalogRefreshEvent
import com.xf.activity.bean.event.HomeMsgTipShowEvent
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.bean.event.HomeUserInfoEvent
import com.xf.activity.bean.event.MNewsUnreadRefreshEvent
import com.xf.activity.bean.local.LocationInfo
import com.xf.activity.im.ImUtils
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
import android.view.Gravity
import com.alibaba.android.arouter.launcher.ARouter
import com.lzx.starrysky.StarrySky
import com.xf.activity.ui.MainActivity
import com.xf.activity.util.ToastUtils
import io.rong.imkit.utilities.PermissionCheckUtil
import cn.jiguang.junion.data.user.JGUser
import com.ccr.achengimagesilderlibrary.Animations.DescriptionAnimation
import com.ccr.achengimagesilderlibrary.Indicators.PagerIndicator
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.event.UserHeadEvent
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.view.LiveSliderView
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import android.support.v7.widget.GridLayoutManager
import com.xf.activity.bean.LimitTimeBean
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.DataServer
import com.xf.activity.bean.HomeClassifyBean
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.view.RoundSliderView
import android.graphics.Color
import android.net.Uri
import com.xf.activity.view.ArcHeaderView
import android.content.IntentFilter
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import com.xf.activity.util.DialogHelper

/**
 * Acts as the HomeContract.View the presenter reports to, through setHomeData in both forms,
 * setLikeData, onRequestUnReadNum, orderSuccess and the loading and error callbacks. It also
 * serves as the slider click listener for both the top and the bottom banner. Only the top slider
 * registers it as a page-change listener, so onPageSelected always indexes the top banner list.
 * Most state lives in fields that later responses overwrite, so each setter must cope with being
 * called again on refresh.
 */
class HomeNewRefleshFragment : BaseNewFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    /**
     * Holds the logged-in user's id from setUserContent and is blank while logged out. The
     * user-entry branch of onClick checks it for blankness to choose between the user's homepage
     * and the login flow.
     */
    private var userId = ""
    /**
     * setUserContent resets this to "2" on every response and then copies user.company_manage. The
     * value "1" sends the company catalog entry and banner types 0 and 7 to
     * MEnterpriseManagerActivity instead of a web page, and the value is also passed on to
     * HomeCatalogSortActivity.
     */
    private var company_manage: String? = "2"
    /**
     * Filled by setAboutUs only when home_customz.show is "1". Before that, the about-us click
     * opens the web view with a null url.
     */
    private var about_us_url: String? = null
    /**
     * Last non-null top data passed to setTopData. onPageSelected and the scroll listener in
     * setBarBg change the colours of its top_course entries in place and then push the same list
     * back into mCTopAdapter.
     */
    var MtopData: HomeNewBean.TopData? = null
    /**
     * Keeps the top_course list of the last response. In the screen-based path it becomes null
     * when the response has no top_data.
     */
    private var topCourses: ArrayList<HomeNewBean.TopCourse>? = ArrayList()
    var topViewes = ArrayList<TextView>()
    var topImages = ArrayList<CardView>()
    /**
     * Unfiltered banner list from the latest response. mBannerList keeps only the entries with an
     * image, and the slider is built from that filtered list.
     */
    var wonderful_special: ArrayList<HomeNewBean.WonderfulSpecial>? = null
    private var mTop = 0
    private var mTitle: String? = null
    /**
     * Module list taken from screen 2. The more_all_new_* branches of onClick read entries 0 to 5
     * by fixed index, so each of those clicks needs the list to be long enough for the index it
     * reads.
     */
    var localmodule: ArrayList<HomeNewBean.NewModule>? = null
    /**
     * Copied as a string from every screen response. "0" makes getPagedData keep requesting
     * screens and "1" switches load-more to getLike. Any other value makes a load-more request
     * nothing.
     */
    var is_end = "0"
    /**
     * Counts screen requests. A refresh with the value 1 asks only for screen 1. Any other value
     * asks for screens 1 and 2 and resets the counter to 2. Each load-more while is_end is "0"
     * increments it, and setLikeData adds the end footer only once it has reached 3.
     */
    var headerPage = 1
    /**
     * The scroll listener in setBarBg sets this false while the first visible child of
     * common_recycler is above the top edge and true otherwise. onPageSelected copies the banner's
     * top_color onto the top courses only while it is true, so the fixed colours set during
     * scrolling are not overwritten.
     */
    var topTextColor = true

    /**
     * setAboutUs stores both. The tv_about_us click reads z and the tv_about_crouse click reads y
     * for the web view title, share title and share word.
     */
    var mHomeCustomz: HomeNewBean.HomeCustomz? = null
    var mHomeCustomy: HomeNewBean.HomeCustomy? = null
    /**
     * initUI passes the inflated header to AnnotationHelper.initBindView, and these annotated
     * fields are used only after that. The nullable types and ?. calls let a section skip a view
     * it cannot find.
     */
    @BindView(id = R.id.horizonScroll)
    private var horizonScroll: HorizontalScrollView? = null
    @BindView(id = R.id.slider)
    private var slider: SliderLayout? = null
    @BindView(id = R.id.tv_about_us)
    private var tv_about_us: LinearLayout? = null
    @BindView(id = R.id.tv_about_us)
    private var tv_about_crouse: LinearLayout? = null

    @BindView(id = R.id.invite_img)
    private var invite_img: ImageView? = null
    @BindView(id = R.id.invite_img_2)
    private var invite_img_2: ImageView? = null
    @BindView(id = R.id.invite_img_1)
    private var invite_img_1: ImageView? = null
    @BindView(id = R.id.linear_vf)
    private var linear_vf: LinearLayout? = null

    @BindView(id = R.id.layout_new_ad)
    private var layout_new_ad: ConstraintLayout? = null
    @BindView(id = R.id.iv_notifition)
    private var iv_notifition: ImageView? = null
    @BindView(id = R.id.ll_live_points)
    private var ll_live_points: LinearLayout? = null
    @BindView(id = R.id.viewFlipper)
    private var viewFlipper: ViewFlipper? = null
    @BindView(id = R.id.ll_more_before)
    private var ll_more_before: LinearLayout? = null
    @BindView(id = R.id.cl_ad_two)
    private var cl_ad_two: ConstraintLayout? = null
    @BindView(id = R.id.cl_free_limit)
    private var cl_free_limit: ConstraintLayout? = null

    @BindView(id = R.id.label_recycler)
    private var label_recycler: RecyclerView? = null
    @BindView(id = R.id.catalog_recycler)
    private var catalog_recycler: RecyclerView? = null
    @BindView(id = R.id.tv_hot_label_title)
    private var tv_hot_label_title: TextView? = null
    @BindView(id = R.id.rv_free_limit_content)
    private var rv_free_limit_content: RecyclerView? = null
    @BindView(id = R.id.rv_free_limit_time)
    private var rv_free_limit_time: RecyclerView? = null
    /**
     * The text switches between the free_order and free_had_order strings. The tag holds the id of
     * the selected limited-time day, and onClick reads both to decide between a toast and an order
     * request.
     */
    @BindView(clickable = true, id = R.id.tv_free_limit_order)
    private var tv_free_limit_order: TextView? = null


    @BindView(clickable = true, id = R.id.more_free)
    private var more_free_Text: TextView? = null
    @BindView(clickable = true, id = R.id.more_new)
    private var more_new_Text: TextView? = null
    @BindView(clickable = true, id = R.id.more_live)
    private var more_live: TextView? = null
    /**
     * setBigShotCourse stores the block name in this view's tag. onClick opens the list only when
     * the tag is a String, so a click before any data arrives does nothing.
     */
    @BindView(clickable = true, id = R.id.more_big)
    private val more_big: TextView? = null
    @BindView(clickable = true, id = R.id.more_value)
    private val more_value: TextView? = null
    @BindView(clickable = true, id = R.id.more_new_daiding)
    private var more_new_daiding: TextView? = null
    @BindView(clickable = true, id = R.id.more_new_teacher)
    private var more_new_teacher: TextView? = null
    @BindView(id = R.id.free_recycler)
    private var free_recycler: RecyclerView? = null
    @BindView(id = R.id.hIndicator)
    private var hIndicator: HIndicator? = null
    @BindView(id = R.id.linearLayout)
    private var linearLayout: LinearLayout? = null
    @BindView(id = R.id.new_recycler)
    private var new_recycler: RecyclerView? = null
    @BindView(id = R.id.live_recycler)
    private var live_recycler: RecyclerView? = null
    @BindView(id = R.id.big_recycler)
    private var big_recycler: RecyclerView? = null
    @BindView(id = R.id.slider_live)
    private var slider_live: SliderLayout? = null

    /**
     * Starts as "2" and is replaced by home_customy.url when setAboutUs shows the about section.
     * The tv_about_crouse click uses it as both the page url and the share url.
     */
    private var about_course_url   : String?= "2"

    @BindView(id = R.id.bottom_slider)
    private var bottom_slider: SliderLayout? = null

    /**
     * Every adapter is created on the first data for its section and reused afterwards, so layout
     * managers, decorations and click listeners are attached only once. A null adapter therefore
     * also means that section has not received data yet.
     */
    private var mCTopAdapter: CTopAdapter? = null
    private var mCFreeCourseAdapter: CFreeCourseAdapter? = null
    private var mCNewCourseAdapter: CNewCourseAdapter? = null
    private var mCLiveAdapter: CLiveAdapter? = null
    private var mCBigShotCourseAdapter: CBigShotCourseAdapter? = null
    private var mCCourseLabelAdapter: CCourseLabelAdapter? = null
    private var mCatalogAdapter: CCatalogAdapter? = null
    private var mCCourseHotAdapter: CCourseHotAdapter? = null
    private var mCCourseOutlineAdapter: CCourseOutlineAdapter? = null

    /**
     * One adapter per module section. The first to sixth adapters map to module_one through
     * module_six_recycler and to module entries 0 through 5.
     */
    private var mModuleOneAdapter: ModuleCourseAdapter? = null
    private var mModuleTwoAdapter: ModuleCourseAdapter? = null
    private var mModuleThreeAdapter: ModuleCourseAdapter? = null
    private var mModuleFourAdapter: ModuleCourseAdapter? = null
    private var mModuleFiveAdapter: ModuleCourseAdapter? = null
    private var mModuleSixAdapter: ModuleCourseAdapter? = null


    @BindView(id = R.id.rv_more_ad)
    private var rv_more_ad: RecyclerView? = null
    @BindView(id = R.id.cl_course_live)
    private var cl_course_live: View? = null
    @BindView(id = R.id.tv_course_live_title)
    private var tv_course_live_title: TextView? = null
    @BindView(id = R.id.ll_course_hot)
    private var ll_course_hot: View? = null
    @BindView(id = R.id.tv_course_hot_title)
    private var tv_course_hot_title: TextView? = null
    @BindView(id = R.id.hot_recycler)
    private var hot_recycler: RecyclerView? = null
    @BindView(id = R.id.ll_course_label)
    private var ll_course_label: View? = null
    @BindView(id = R.id.ll_course_outline)
    private var ll_course_outline: View? = null
    @BindView(id = R.id.outline_recycler)
    private var outline_recycler: RecyclerView? = null
    @BindView(id = R.id.ll_course_super)
    private var ll_course_super: View? = null
    @BindView(id = R.id.tv_course_more_value_title)
    private var tv_course_more_value_title: TextView? = null
    @BindView(id = R.id.super_recycler)
    private var super_recycler: RecyclerView? = null
    @BindView(id = R.id.ll_course_audio)
    private var ll_course_audio: View? = null
    @BindView(id = R.id.recycler_voice_area)
    private var recycler_voice_area: RecyclerView? = null
    @BindView(clickable = true, id = R.id.more_voice_area)
    private var more_voice_area: TextView? = null
    @BindView(id = R.id.tv_voice_area_title)
    private var tv_voice_area_title: TextView? = null
    @BindView(id = R.id.cl_voice_area)
    private var cl_voice_area: ConstraintLayout? = null
    @BindView(id = R.id.ll_course_big_shot)
    private var ll_course_big_shot: View? = null
    @BindView(id = R.id.tv_course_big_title)
    private var tv_course_big_title: TextView? = null
    @BindView(id = R.id.tv_cn_like_title)
    private var tv_cn_like_title: TextView? = null

    @BindView(id = R.id.cl_course_every_week)
    private var cl_course_every_week: View? = null
    @BindView(id = R.id.tv_course_every_week_title)
    private var tv_course_every_week_title: TextView? = null

    @BindView(id = R.id.ll_course_heavy)
    private var ll_course_heavy: View? = null
    @BindView(id = R.id.tv_course_heavy_title)
    private var tv_course_heavy_title: TextView? = null
    @BindView(id = R.id.heavy_recycler)
    private var heavy_recycler: RecyclerView? = null

    @BindView(id = R.id.cl_course_new_teacher)
    private var cl_course_new_teacher: ConstraintLayout? = null
    @BindView(id = R.id.ll_course_teacher)
    private var ll_course_teacher: View? = null
    @BindView(id = R.id.teacher_recycler)
    private var teacher_recycler: RecyclerView? = null
    @BindView(id = R.id.tv_course_teacher_title)
    private var tv_course_teacher_title: TextView? = null
    @BindView(id = R.id.new_recycler_teacher)
    private var new_recycler_teacher: RecyclerView? = null

    // 大定
    @BindView(id = R.id.cl_course_daiding)
    private var cl_course_daiding: ConstraintLayout? = null
    @BindView(id = R.id.tv_course_daiding_title)
    private var tv_course_daiding_title: TextView? = null
    @BindView(id = R.id.new_recycler_daiding)
    private var new_recycler_daiding: RecyclerView? = null

    private var cHomeMoreAdAdapter: CHomeMoreAdAdapter? = null
    private var mCourseHeavyAdapter: CCourseHeavyAdapter? = null
    private var mCSuperCourseAdapter: CSuperCourseAdapter? = null
    private var mCVoiceAreaAdapter: CVoiceAreaAdapter? = null
    private var mCTeacherAdapter: CTeacherAdapter? = null
    /**
     * A second teacher adapter for the older teacher_recycler section filled by setTeacher.
     * mCTeacherAdapter serves new_recycler_teacher through setNewTeacher.
     */
    private var mTeacherAdapter: CTeacherAdapter? = null
    private var mCourseLikeAdapter: CCourseLikeAdapter? = null
    private var mCFreeAudioAdapter: CFreeAudioAdapter? = null
    /**
     * Serves new_recycler_daiding. Its items open video details with their own id and
     * course_position.
     */
    private var mDaidingCourseAdapter: CNewCourseAdapter? = null


    /**
     * Holds only the banners whose img is not blank, in response order. Slider page positions
     * equal indexes into this list, which onPageSelected relies on.
     */
    private var mBannerList: ArrayList<HomeNewBean.WonderfulSpecial>? = null
    /**
     * Holds the topic_data entries with a non-blank img that the bottom slider was last built
     * from.
     */
    private var mBottomBannerList: ArrayList<HomeNewBean.NewTopData>? = null

    // 免费限时抢购
    private var freeLimitTimeAdapter: CFreeTimeAdapter? = null
    /**
     * Latest limited-time list. The day click listener reads this field when it fires rather than
     * the list it was created with, so it follows later refreshes.
     */
    private var mCourseTimeLimit: ArrayList<HomeNewBean.courseTimeLimit>? = null
    private var freeLimitContentAdapter: CFreeTimeContentAdapter? = null

    /**
     * Set only through getInstance. It receives the free audio adapter when everything or a single
     * item is played. When it is null, those audio clicks do nothing.
     */
    private var audioCallBack: AudioCallBack? = null
    @BindView(id = R.id.audio_recycler)
    private var audio_recycler: RecyclerView? = null

    /**
     * Reset to "" on every setUserContent and set only when the user has a non-blank user_type.
     * The value "1" makes the agent catalog entry send a broadcast and changes banner type 0
     * routing.
     */
    private var user_type: String? = null

    /**
     * Assigned in the init block. addReceiver registers it with the activity in initUI, and
     * onDestroy unregisters it.
     */
    private lateinit var mReceiver: BroadcastReceiver

    /**
     * Runs at construction, so mPresenter exists and is attached before any lifecycle callback,
     * event or click can use it.
     */
    init {
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)

        // Refreshes audio lists on playback changes and reloads the home page after a payment
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "REFRESH_AUDIO" -> {
                        // Only redraws the audio and live lists so that their rows reflect the
                        // current playback state. No data is reloaded.
                        mCFreeAudioAdapter?.notifyDataSetChanged()
                        mCLiveAdapter?.notifyDataSetChanged()
                    }
                    "PAY_SUCCRESS" -> {
                        // Reloads screen 1 only while one of these three activities is still in
                        // the stack. Resetting page to 1 first makes setLikeData treat the reply
                        // as a first page and replace the like list instead of appending to it.
                        if (ActivityUtils.isActivityExist(CommonWebViewActivity::class.java)
                                || ActivityUtils.isActivityExist(MMemberCenterActivity::class.java)
                                || ActivityUtils.isActivityExist(VipOpenActivity::class.java)
                        ) {
                            page = 1
                            mPresenter?.getHome("1")
                        }
                    }
                }
            }
        }

    }


    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle. The title and the audio callback
         * are assigned straight to the fields.
         */
        fun getInstance(title: String, callback: AudioCallBack): HomeNewRefleshFragment {
            val sf = HomeNewRefleshFragment()
            sf.arguments = Bundle()
            sf.mTitle = title
            sf.audioCallBack = callback
            return sf
        }
    }
    /**
     * Page 1 is a pull-to-refresh and higher pages are load-more. For example, with is_end "0" and
     * page 2, headerPage goes from 1 to 2 and screen "2" is requested. With is_end "1" and page 4,
     * getLike("5", 2) is requested.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        if (page == 1) {//刷新
            // headerPage is still 1 only when no load-more has run yet, so only screen 1 is
            // reloaded. Otherwise screens 1 and 2 are both requested, and the counter is reset to
            // 2 to match.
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

                    // The counter is incremented, but the screen number sent is the page number
                    // itself. The two stay in step only while every load-more goes through this
                    // branch.
                    headerPage++
                    mPresenter?.getHome("$page")
                }
                "1" -> {

                    // Subtracts two from the page number to get the like-list page. For example,
                    // page 3 asks for like page 1.
                    mPresenter?.getLike("5", page - 2)
                }
            }
        }
    }


    /**
     * Initial and event-driven load. It requests screen 1 and then either fetches the unread count
     * for a logged-in user or hides the unread dot at once.
     */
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
        // Acts only on events with isRefresh set. The reload itself goes through lazyLoad.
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
            // Setting the page to 1 before reloading makes the empty like list that screen 1
            // passes to setLikeData replace the old list and remove its footer.
            setPage(1)
            lazyLoad()

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeUserInfoEvent(event: HomeUserInfoEvent) {
        // The avatar is reloaded only when the portrait view is present. A null head image is
        // passed as "".
        if (view!!.findViewById<ImageView>(R.id.iv_home_portrait) != null) {
            GlideHelper.load(
                mActivity!!,
                event.headImg ?: "",
                view!!.findViewById<ImageView>(R.id.iv_home_portrait),
                GlideHelper.TYPE_CIRCLE
            )
            ViewUtils.setText(view!!.findViewById<TextView>(R.id.tv_home_user_name), event.userName)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeMsgTipShowEvent(event: HomeMsgTipShowEvent) {
        if (event.isShow) {
            if (view!!.findViewById<ImageView>(R.id.iv_home_msg) != null) {
                // post defers the work until after layout, so left, top, right and bottom hold
                // measured positions rather than zeros.
                view!!.findViewById<ImageView>(R.id.iv_home_msg).post {
                    // Bounds of the message icon (left, top, right, bottom) with some padding
                    val locs = intArrayOf(
                        view!!.findViewById<ImageView>(R.id.iv_home_msg).left - UtilHelper.dip2px(mActivity, 8f),
                        view!!.findViewById<ImageView>(R.id.iv_home_msg).top - UtilHelper.dip2px(mActivity, 36f),
                        view!!.findViewById<ImageView>(R.id.iv_home_msg).right + UtilHelper.dip2px(mActivity, 8f),
                        view!!.findViewById<ImageView>(R.id.iv_home_msg).bottom - UtilHelper.dip2px(mActivity, 26f)
                    )
                    // HomeMsgGroupTipsActivity receives the four-element bounds array under the
                    // key "shareLocs".
                    val intent = Intent(mActivity, HomeMsgGroupTipsActivity::class.java)
                    intent.putExtra("shareLocs", locs)
                    startActivity(intent)
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainPopupBeanEvent(event: MainPopupBean) {
        // A blank or null gid means there is no group to open, so the dialog is not shown.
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
        // The now-see button opens the group conversation for this event's gid and hides the
        // dialog. The listener is replaced on every event, so it always uses the latest gid.
        view!!.findViewById<TextView>(R.id.tv_now_see).setOnClickListener {
            ImUtils.startConversationGroupActivity(
                context,
                event.gid
            )
            ViewUtils.visibility(view!!.findViewById<ConstraintLayout>(R.id.cl_group_dialog), false)
        }
        // Posting HomeMsgTipShowEvent(true) reaches onHomeMsgTipShowEvent in this same fragment,
        // which opens the tips screen pointing at the message icon.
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
        // Only events with isRefresh set trigger the unread check.
        if (event.isRefresh) {
            dealShowMsgUnread()
        }
    }

    /**
     * Restarts the live slider's auto-cycle only while the live section is visible. It also
     * refreshes the unread count on every resume, or hides the dot for a logged-out user.
     */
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

    /**
     * The order matters. The header must be inflated and set before initBindView fills the
     * annotated fields. setBarBg must run after that because its scroll listener reads slider, and
     * addReceiver relies on mReceiver from the init block.
     */
    override fun initUI() {
        EventBus.getDefault().register(this)
        setHeader(layoutInflater.inflate(R.layout.fragment_home_header, null))
        // Fields are bound against the header view and not the fragment root, so every @BindView
        // id has to exist in fragment_home_header.
        AnnotationHelper.initBindView(this, header!!)
        UtilHelper.setStatusBarHeightPCL(view!!.findViewById<View>(R.id.status_bar_view), mActivity)
        refreshLayout = view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        // The same SmartRefreshLayout is stored as refreshLayout and passed to seLoadMoreLayout.
        // Later code disables and re-enables it through its view id.
        seLoadMoreLayout(view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout))
        mLayoutStatusView = view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)
        setBarBg()
        // Hands common_recycler to AudioUtil.isShowAudioFromRecyclerView.
        AudioUtil.isShowAudioFromRecyclerView(view!!.findViewById<RecyclerView>(R.id.common_recycler))
        addReceiver()
        // With location permission a single location request is started. Without it, an empty
        // LocationInfo with three blank fields is saved under LOCATION_INFO, so readers find a
        // value either way.
        if (EasyPermissions.hasPermissions(mActivity!!, * PermissionsUtil.location)) {
            LocationUtil()
            LocationUtil.startOnceLocation(HomeNewRefleshFragmentLocationListener())
        } else {
            SPUtils.putObject(SPKey.LOCATION_INFO, LocationInfo("", "", ""))
        }

        // Pull-to-refresh is disabled on ACTION_DOWN and restored on ACTION_UP or ACTION_CANCEL,
        // so a sideways drag of the top list is not taken as a refresh. These cases return false
        // so the RecyclerView still scrolls. Any other action returns true and is consumed.
        view!!.findViewById<RecyclerView>(R.id.top_recycler)?.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled = false
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    false
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled = true
                    false
                }
                else -> true
            }
        }
    }

    /**
     * Registers this fragment as the click handler for header views and toolbar views. Views that
     * cannot be found are passed as null through the header?. lookups.
     */
    override fun initListener() {
        ClickUtil.clickViews(
            this,
            header?.findViewById<View>(R.id.more_teacher),
            header?.findViewById<View>(R.id.more_course),
            header?.findViewById<View>(R.id.more_audio),
            header?.findViewById<View>(R.id.more_outline),
            header?.findViewById<View>(R.id.more_hot),
            header?.findViewById<View>(R.id.tv_course_heavy_more),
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
            view!!.findViewById<ImageView>(R.id.iv_home_unread_msg),
            header?.findViewById<View>(R.id.more_news),
            view!!.findViewById<TextView>(R.id.search_layout),
            view!!.findViewById<ImageView>(R.id.iv_home_portrait),
            view!!.findViewById<TextView>(R.id.tv_home_user_name),
            view!!.findViewById<TextView>(R.id.tv_home_user_tag),
            view!!.findViewById<ImageView>(R.id.iv_home_user_tag)
        )
    }




    override fun onClick(v: View) {
        when (v.id) {
            // play all free audio
            2131296538 -> {
                // Requires login and a non-null audioCallBack. The player's list is first replaced
                // with getFinalMusicData(), then playAll receives the free audio adapter, and the
                // list is redrawn to show the playing state.
                if (SPUtils.isLogin(true)) {
                    audioCallBack?.let {
                        StarrySky.with().updatePlayList(getFinalMusicData())
                        it.playAll(mCFreeAudioAdapter)
                        mCFreeAudioAdapter?.notifyDataSetChanged()
                    }
                }
            }
            // Passes the current search hint, which setHomeData fills from search_keyword, as
            // defaultContent of the search screen.
            R.id.search_layout -> getMARouter().build("/com/CourseSearchActivity").withString("defaultContent", view!!.findViewById<TextView>(R.id.search_layout).text.toString()).navigation()
            R.id.iv_home_msg, R.id.tv_home_msg, R.id.iv_home_unread_msg, R.id.more_news -> {
                if (SPUtils.isLogin(true)) {
                    getMARouter().build("/com/MNewsActivity").navigation()
                    // Hides the unread dot as soon as the news screen opens, without waiting for a
                    // new count.
                    onUnReadNum(0)
                }

            }
            // user entry: own homepage when logged in, otherwise login
            R.id.iv_home_portrait, R.id.iv_home_user_tag, R.id.tv_home_user_name, R.id.tv_home_user_tag -> {
                // A known user opens their homepage. Without a user id, a missing READ_PHONE_STATE
                // permission first shows the explanation dialog.
                if (!userId.isBlank()) {
                    getMARouter().build("/com/MHomepageActivity").withString("did", userId).navigation()
                    return
                }
                if (!PermissionCheckUtil.checkPermissions(getMActivity()!!, PermissionsUtil.READ_PHONE_STATE)) {
                    showTipsDialog(getString(R.string.one_key_login_permission), PermissionsUtil.READ_PHONE_STATE)
                    return
                }
                // Called only for its effect. Its return value is ignored and nothing else happens
                // in this branch.
                SPUtils.isLogin(true)
            }
            R.id.more_teacher -> getMARouter().build("/com/TeacherManagerActivity").navigation()
            // Unlike more_teacher, this passes the new-teacher section title to the teacher list.
            R.id.more_new_teacher -> getMARouter().build("/com/TeacherManagerActivity").withString("title", tv_course_teacher_title?.text.toString()).navigation()

            R.id.more_hot -> getMARouter().build("/com/HotNewCourseActivity").withString("title", tv_course_hot_title?.text.toString()).withString("type", "hot").navigation()
            // Uses the tag as the title when setNewCourse has stored a String there. Otherwise the
            // fixed title 每周课堂 is used.
            R.id.more_new -> getMARouter().build("/com/HotNewCourseActivity").withString("title", if (more_new_Text!!.tag != null && more_new_Text!!.tag is String) more_new_Text!!.tag as String else "每周课堂").withString("type", "new").navigation()
            R.id.more_live -> {
                if (SPUtils.isLogin(true)) {
                    ARouter.getInstance().build("/com/LiveListActivity").navigation()
                }
            }
            R.id.tv_free_limit_order -> {
                if (SPUtils.isLogin(true)) {

                    // Compares the button's current text with the already-ordered string. If they
                    // match, only a toast is shown. Otherwise the day id in the tag is parsed as
                    // an Int and sent to courseLimitOrder, and orderSuccess later updates the
                    // button.
                    if (tv_free_limit_order?.text ?: null == context!!.getString(R.string.free_had_order)) {

                        ToastUtils.showCustomToast(context!!.getString(R.string.free_had_order), Gravity.CENTER)
                    } else {
                        if (v.tag != null && v.tag is String) {
                            val course_id = v.tag
                            mPresenter?.courseLimitOrder(Integer.parseInt(course_id as String?))
                        }
                    }
                }
            }
            R.id.more_free -> getMARouter().build("/com/FreeZoneActivity").navigation()
            R.id.more_voice_area -> ARouter.getInstance().build("/com/AudioListActivity").withString("title", tv_voice_area_title?.text.toString()).navigation()
            R.id.more_audio -> getMARouter().build("/com/AudioListActivity").withString("title", tv_voice_area_title?.text.toString()).navigation()
            R.id.more_big -> {
                more_big?.tag?.let {
                    when (it) {
                        is String -> {
                            // The tag holds the block name set by setBigShotCourse. The list
                            // screen receives it as title with type "2", and more_value below uses
                            // type "3" with the value block name.
                            ARouter.getInstance().build("/com/DaidingListActivity").withString("title", more_big?.tag as String).withString("type", "2").navigation()
                        }
                        else -> {}
                    }
                }
            }
            R.id.more_value -> {
                more_value?.tag?.let {
                    when (it) {
                        is String -> {
                            ARouter.getInstance().build("/com/DaidingListActivity").withString("title", more_value?.tag as String).withString("type", "3").navigation()
                        }
                        else -> {}
                    }
                }
            }
            R.id.more_new_daiding -> {
                more_new_daiding?.tag?.let {
                    when (it) {
                        is String -> {
                            // Needs two tags from setDaidingCourse: the block name on
                            // more_new_daiding and the block id on cl_course_daiding, which is
                            // passed as "mid".
                            ARouter.getInstance().build("/com/NewDaidingListActivity").withString("title", more_new_daiding?.tag as String).withString("mid", cl_course_daiding?.tag as String).withString("type", "1").navigation()
                        }
                        else -> {}
                    }
                }
            }
            R.id.tv_about_crouse -> {
                // The about-course and about-us entries open the same web view. Each uses its
                // stored url for both page and share, and its customy or customz object for titles
                // and share word.
                ARouter.getInstance().build("/com/CommonWebViewActivity").withString("url", about_course_url).withString("shareTitle", mHomeCustomy?.title).withString("shareContent", mHomeCustomy?.title).withString("shareword", mHomeCustomy?.shareword).withString("shareUrl", about_course_url).withString("title", mHomeCustomy?.title).navigation()
            }
            R.id.tv_about_us -> {
                ARouter.getInstance().build("/com/CommonWebViewActivity").withString("url", about_us_url).withString("shareTitle", mHomeCustomz?.title).withString("shareContent", mHomeCustomz?.title).withString("shareword", mHomeCustomz?.shareword).withString("shareUrl", about_us_url).withString("title", mHomeCustomz?.title).navigation()
            }
            // Casts the host activity to MainActivity and calls jumpTarget(2), so this fragment
            // must be hosted by MainActivity for this click.
            R.id.more_outline -> {
                (mActivity as MainActivity).jumpTarget(2)
            }
            R.id.more_all_new_daiding -> {
                // The more_all_new buttons map to module entries like this: one to four use
                // indexes 0 to 3, more_all_new_daiding uses 4 and five uses 5. Each passes the
                // block_name as title and the module id as mid.
                ARouter.getInstance().build("/com/NewDaidingListActivity").withString("title", localmodule?.get(4)?.block_name).withString("mid", localmodule?.get(4)?.id).withString("type", "1").navigation()
            }
            R.id.more_all_new_one_daiding -> {
                ARouter.getInstance().build("/com/NewDaidingListActivity").withString("title", localmodule?.get(0)?.block_name).withString("mid", localmodule?.get(0)?.id).withString("type", "1").navigation()
            }
            R.id.more_all_new_two_daiding -> {
                ARouter.getInstance().build("/com/NewDaidingListActivity").withString("title", localmodule?.get(1)?.block_name).withString("mid", localmodule?.get(1)?.id).withString("type", "1").navigation()
            }
            R.id.more_all_new_three_daiding -> {
                ARouter.getInstance().build("/com/NewDaidingListActivity").withString("title", localmodule?.get(2)?.block_name).withString("mid", localmodule?.get(2)?.id).withString("type", "1").navigation()
            }
            R.id.more_all_new_four_daiding -> {
                ARouter.getInstance().build("/com/NewDaidingListActivity").withString("title", localmodule?.get(3)?.block_name).withString("mid", localmodule?.get(3)?.id).withString("type", "1").navigation()
            }
            R.id.more_all_new_five_daiding -> {
                ARouter.getInstance().build("/com/NewDaidingListActivity").withString("title", localmodule?.get(5)?.block_name).withString("mid", localmodule?.get(5)?.id).withString("type", "1").navigation()
            }
            R.id.tv_course_heavy_more -> {
                // The tag holds the module id that setNewHeavyCourse set when the block allowed a
                // more button. The section title text is used as the title.
                ARouter.getInstance().build("/com/NewDaidingListActivity").withString("title", tv_course_heavy_title?.text as String?).withString("mid", view!!.findViewById<TextView>(R.id.tv_course_heavy_more)?.tag as String).withString("type", "1").navigation()
            }
        }
    }

    /**
     * Routes top-list links. A logged-out user goes to the login screen whatever the link is, and
     * unknown links do nothing. The value "indexVip" switches tabs through a "switchTab" broadcast
     * instead of opening a screen.
     */
    fun switchRouter(link: String) {
        if (!SPUtils.isLogin()) {
            ARouter.getInstance().build("/com/LoginNewActivity").navigation()
            return
        }
        when (link) {
            "live" -> getMARouter().build("/com/LiveListActivity").withString("type", "3").navigation()
            "freeAudio"//音频
            -> getMARouter().build("/com/AudioListActivity").navigation()
            "mianfeikecheng"//免费小课
            -> getMARouter().build("/com/FreeZoneActivity").navigation()

            "data"//讲义
            -> getMARouter().build("/com/MaterialFileActivity").navigation()

            "liveList"//直播
            -> getMARouter().build("/com/LiveListActivity").withString("type", "2").navigation()

            "article"//文章
            -> getMARouter().build("/com/FArticleActivity").navigation()

            "teacModule"//老师风采
            -> getMARouter().build("/com/TeacherManagerActivity").navigation()

            "indexVip"//会员卡
            -> mActivity?.sendBroadcast(Intent("switchTab"))

            "activityHomeData"
            -> ARouter.getInstance().build("/com/ActiveFragmentActivity").navigation()
        }
    }


    fun onUnReadNum(message_amount: Int) {
        // Any positive count shows the dot. Zero or a negative count hides it.
        ViewUtils.visibility(view!!.findViewById<ImageView>(R.id.iv_home_unread_msg), message_amount > 0)

    }

    override fun onRequestUnReadNum(message_amount: Int) {
        // Only a positive server count is shown here. Other counts are passed to
        // dealShowMsgUnread.
        if (message_amount > 0) {
            onUnReadNum(message_amount)
        } else {
            dealShowMsgUnread()
        }
    }

    /**
     * Applies the user block of a screen-1 or full response. Both role fields are reset first, so
     * a response without a user also drops any earlier user_type and company_manage.
     */
    private fun setUserContent(user: HomeNewBean.User?) {
        user_type = ""
        company_manage = "2"
        // A missing user or a blank id is treated as logged out. This branch runs on every such
        // response and clears the local session each time.
        if (user == null || user.id.isNullOrBlank()) {
            userId = ""
            requireView().findViewById<ImageView>(R.id.iv_home_user_tag).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_home_user_name).text = "未登录"
            requireView().findViewById<ImageView>(R.id.iv_home_portrait).setImageResource(R.mipmap.icon_home_face_nor) //清除头像
            SPUtils.setUid("")

            //APP内聊天退出
            ImUtils.logout()
            // Logs out of the chat and JGUser sessions and stores the logged-out state: login
            // false with blank sid, ordinary and userType. The logout broadcast is sent
            // afterwards.
            JGUser.getInstance().logout()

            saveData("login", false)
            saveData("sid", "")
            saveData("ordinary", "")
            saveData("userType", "")

            UtilHelper.sendOutLogin(mActivity!!)

            // Playback is stopped only when the player is playing or paused.
            if (StarrySky.with().isPlaying || StarrySky.with().isPaused) { //停止音乐
                StarrySky.with().stopMusic()
            }
        } else {
            userId = user.id
            // The avatar always reloads, with "" for a null image. Head and nickname are saved
            // only when they are not blank, so a blank nickname leaves the previous name on
            // screen.
            GlideHelper.load(mActivity!!, user.img ?: "", requireView().findViewById<ImageView>(R.id.iv_home_portrait), GlideHelper.TYPE_CIRCLE)

            if (!user.img.isNullOrBlank()) saveData("head", user.img)
            if (!user.nickname.isNullOrBlank()) {
                saveData("name", user.nickname)
                requireView().findViewById<TextView>(R.id.tv_home_user_name).text = user.nickname
            }

            company_manage = user.company_manage
            // A blank user_type hides the tag icon. Otherwise the icon is loaded and shown, and a
            // UserHeadEvent with the image and nickname is posted.
            if (user.user_type.isNullOrBlank()) {
                requireView().findViewById<ImageView>(R.id.iv_home_user_tag).visibility = View.GONE
            } else {
                user_type = user.user_type
                GlideHelper.load(mActivity, user.icon, requireView().findViewById<ImageView>(R.id.iv_home_user_tag), 14)
                requireView().findViewById<ImageView>(R.id.iv_home_user_tag).visibility = View.VISIBLE

                // 发送事件
                EventBus.getDefault().post(UserHeadEvent(user.img, user.nickname))
            }
        }
    }

    /**
     * Fills every section from a single full response. Unlike the screen-based overload, it does
     * not set is_end and it passes course_like with !!, so that field must be present here.
     */
    override fun setHomeData(data: BaseResponse<HomeNewBean>) {
        setUserContent(data.data.user)
        // The banner is built before top data is set, so the first onPageSelected may run while
        // MtopData still holds older data.
        setBanner(data!!.data.wonderful_special)
        setAboutUs(data.data.home_customz, data.data.home_customy)
        setCatalog(data.data.cate_data, data.data.other_cate_data)
        setMoreAdAndInviterImg(data)
        setLiveCourse(data.data.live_data)
        setNewTeacher(data.data.home_lecturer, data.data.msjt_title)
        setDaidingCourse(data.data.home_daiding_block)
        setVoiceArea(data.data.voice_area, data.data.ypzq_title)
        // The outline section is hidden on every full load and is not filled again in this
        // overload.
        ll_course_outline?.visibility = View.GONE
        setHeavyCourse(data.data.old_course, data.data.zbtj_title)
        setBigShotCourse(data.data.home_big_block)
        setSuperCourse(data.data.home_value_block)

        setHotCourse(data.data.course_hot, data.data.rmph_title)
        setLabelCourse(data.data.course_lable, data.data.rmbq_title)
        setFreeLimitTime(data.data.course_time_limit, data.data.xsmf_title)
        setLikeData(data.data.course_like!!)
        ViewUtils.setText(tv_cn_like_title, data.data.cnxh_title)
        requireView().findViewById<TextView>(R.id.search_layout).text = data.data.search_keyword
        wonderful_special = data.data.wonderful_special
        topCourses = data.data.top_data!!.top_course
        // setTopData runs last and saves top_data into MtopData, which later page and scroll
        // callbacks recolour.
        setTopData(data.data.top_data)
    }

    override fun setHomeData(data: BaseResponse<HomeNewBean>, screen: String) {
        // is_end is taken from every screen response before dispatch, including screens that carry
        // only like data.
        is_end = data.data.is_end.toString()
        when (screen.toInt()) {
            1 -> {
                // Screen 1 holds the header sections: user, top list, banner, roll messages, about
                // us, catalog, ads, bottom banner, live and the new-teacher row.
                setUserContent(data.data.user)
                data.data.top_data?.let { setTopData(it) }
                setBanner(data!!.data.wonderful_special)
                setRollMessage(data!!.data.buy_buy)
                setAboutUs(data.data.home_customz, data.data.home_customy)
                setCatalog(data.data.cate_data, data.data.other_cate_data)
                setMoreAdAndInviterImg(data)
                setBottomBanner(data.data.topic_data)
                setLiveCourse(data.data.live_data)

                setNewTeacher(data.data.home_lecturer, data.data.msjt_title)

                wonderful_special = data.data.wonderful_special
                topCourses = data.data.top_data?.top_course

                // An empty list with page 1 replaces the like list and removes its footer,
                // clearing results left over from an earlier refresh.
                setLikeData(ArrayList())
                requireView().findViewById<TextView>(R.id.search_layout).text = data.data.search_keyword
            }
            2 -> {
                // Stored for the more_all_new_* clicks before setModule fills the sections from
                // the same list.
                localmodule = data.data.module

                setDaidingCourse(data.data.home_daiding_block)
                setVoiceArea(data.data.voice_area, data.data.ypzq_title)
                // Hidden first so that it stays hidden when offline_class is empty.
                ll_course_outline?.visibility = View.GONE
                setOutLineCourse(data.data.offline_class)
                // setHeavyCourse and setNewHeavyCourse share one adapter and one container, so the
                // second call decides what is shown. An empty new_old_course hides the section
                // even when old_course had data.
                setHeavyCourse(data.data.old_course, data.data.zbtj_title)
                setNewHeavyCourse(data.data.new_old_course)
                setFreeLimitTime(data.data.course_time_limit, data.data.xsmf_title)
                setBigShotCourse(data.data.home_big_block)
                setSuperCourse(data.data.home_value_block)
                setModule(data.data.module)

                setLikeData(ArrayList())
            }
            // Screen 3 adds the hot, teacher and label sections and the first like data, and it
            // makes the like-list title visible.
            3 -> {
                setHotCourse(data.data.course_hot, data.data.rmph_title)
                setTeacher(data.data.home_lecturer)
                setLabelCourse(data.data.course_lable, data.data.rmbq_title)
                setLikeData(data.data.course_like!!)
                ViewUtils.setText(tv_cn_like_title, data.data.cnxh_title)
                ViewUtils.visibility(tv_cn_like_title, true)
            }
            else -> {
                // Any later screen either appends like data or, when course_like is null, adds the
                // slogan footer once, if the list has items and no footer yet.
                if (data.data.course_like == null) {
                    if (mCourseLikeAdapter != null && mCourseLikeAdapter!!.footerLayoutCount == 0) {
                        if (!mCourseLikeAdapter?.data.isNullOrEmpty()) {
                            mCourseLikeAdapter?.addFooterView(UtilHelper.addFooterAppSlogan(mActivity!!, requireView().findViewById<RecyclerView>(R.id.common_recycler), 16f))
                        }
                    }
                } else {
                    setLikeData(data.data.course_like!!)
                }
            }
        }
    }

    /**
     * Shows the roll-message bar when buyData exists and its notice list is not empty. The
     * flipper's children are rebuilt on each call, one inflated row per notice.
     */
    private fun setRollMessage(buyData: HomeNewBean.BuyData?) {
        if (buyData != null && buyData.notice?.size != 0) {
            linear_vf?.visibility = View.VISIBLE

            GlideHelper.load(mActivity, buyData.icon, iv_notifition, 17)

            viewFlipper?.removeAllViews()
            // Each row's click listener gets the BuyData and the notice index, so the click can
            // look up the notice it was built for.
            for (i in buyData.notice?.indices!!) {
                val noticeView = View.inflate(mActivity, R.layout.item_view_flipper, null)
                val noticeName = noticeView.findViewById<TextView>(R.id.tv_main_notice_name)
                noticeName.text = buyData!!.notice[i].title
                noticeName.setOnClickListener(HomeNewRefleshFragmentRollMessageClickListener(buyData, i))

                viewFlipper?.addView(noticeView);
            }
        } else {
            linear_vf?.visibility = View.GONE
        }
    }

    /**
     * Builds the live section as a slider with one LiveSliderView and one indicator dot per
     * course. The section shows only when live_block_display is "1" and the list is not empty, and
     * the more button follows live_more_display.
     */
    private fun setLiveCourseNew(liveData: HomeNewBean.LiveData?) {
        if (liveData == null || liveData.live_course.isNullOrEmpty() || liveData.live_block_display != "1") {
            cl_course_live?.visibility = View.GONE
            return
        }

        ViewUtils.visibility(more_live, liveData.live_more_display == "1")
        ViewUtils.setText(tv_course_live_title, liveData.live_block_name)

        val liveCourse = liveData.live_course

        initPoint(liveCourse.size, ll_live_points!!)

        if (slider_live != null) {
            slider_live?.removeAllSliders()
            for (p in 0 until liveCourse.size) {
                slider_live?.addSlider(LiveSliderView(mActivity!!, liveCourse[p]))
            }

            // Slider styling and the page listener are applied only while the fragment is
            // attached, because the transformer name is read from resources.
            if (isAdded) {
                //幻灯片切换方式
                val animationList = MyApplication.context!!.resources.getStringArray(R.array.silder)
                slider_live?.setPresetTransformer(animationList[0])
                slider_live?.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom) //显示方式
                slider_live?.setCustomAnimation(DescriptionAnimation(false))
                slider_live?.setDuration(3000L)
                slider_live?.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible)

                // Pull-to-refresh is switched off when a page drag starts (state 1) and back on
                // when settling begins (state 2).
                slider_live?.addOnPageChangeListener(object : ViewPagerEx.OnPageChangeListener {
                    override fun onPageScrollStateChanged(p0: Int) {
                        if (requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) != null) {
                            if (p0 == 1) {
                                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled = false
                            } else if (p0 == 2) {
                                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled = true
                            }
                        }
                    }

                    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                    }

                    // All dots are cleared first and then the dot for the current page is
                    // selected. The bounds check covers pages beyond the dot count.
                    override fun onPageSelected(p0: Int) {
                        if (ll_live_points != null) {
                            for (i in 0 until ll_live_points!!.childCount) { //首先清空点选中状态，然后设置当前位置选中状态
                                val point = ll_live_points!!.getChildAt(i)
                                point.isSelected = false
                            }
                        }

                        //下面加此控制，是为了控制有条件条件下才进行page改变选中点的状态
                        if (p0 < ll_live_points!!.childCount) {
                            val point = ll_live_points?.getChildAt(p0)
                            point?.isSelected = true
                        }
                    }
                })
            }
        }

        cl_course_live?.visibility = View.VISIBLE
    }



    /**
     * Builds the live section as a horizontal list. It needs live_block_display "1" and a
     * non-empty course list, and otherwise hides the section.
     */
    private fun setLiveCourse(liveData: HomeNewBean.LiveData?) {

        if (liveData == null || liveData.live_course.isNullOrEmpty() || liveData.live_block_display != "1") {
            cl_course_live?.visibility = View.GONE
            return
        }

        ViewUtils.setText(tv_course_live_title, liveData.live_block_name)

        if (mCLiveAdapter == null) {

            val linearLayoutManager = LinearLayoutManager(mActivity)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            live_recycler?.layoutManager = linearLayoutManager

            // Example with three items: left margins 8, 4, 4 and right margins 4, 4, 8, so the
            // outer ends get 8dp and inner gaps total 8dp.
            live_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    if (itemPosition == 0) {
                        outRect.left = UtilHelper.dip2px(mActivity, 8f)
                    } else {
                        outRect.left = UtilHelper.dip2px(mActivity, 4f)
                    }

                    if (itemPosition == parent.adapter!!.itemCount-1) {
                        outRect.right = UtilHelper.dip2px(mActivity, 8f)
                    } else {
                        outRect.right = UtilHelper.dip2px(mActivity, 4f)
                    }
                }
            })

            mCLiveAdapter = CLiveAdapter(R.layout.fragment_home_course_live_item_new, liveData.live_course)
            live_recycler?.adapter = mCLiveAdapter
        } else {
            mCLiveAdapter!!.setNewData(liveData.live_course)
        }
        // The click listener is replaced on every call so it works on the newest liveData, since
        // it is built from that object.
        mCLiveAdapter?.setOnItemClickListener(HomeNewRefleshFragmentLiveCourseClickListener(liveData))

        cl_course_live?.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the indicator row. Each dot is 6dp by 6dp, every dot after the first gets an 8dp
     * left margin, and the first dot starts selected. Zero dots leave the row empty but visible.
     */
    private fun initPoint(pointSize: Int, ll: LinearLayout) {
        ll.visibility = View.VISIBLE
        ll.removeAllViews()
        for (i in 0 until pointSize) {
            val view = View(context)
            view.setBackgroundResource(R.drawable.active_recommed_point_selector)
            view.isSelected = false
            val params = LinearLayout.LayoutParams(UtilHelper.dip2px(context, 6f), UtilHelper.dip2px(context, 6f))
            if (i != 0) {
                params.leftMargin = UtilHelper.dip2px(context, 8f)
            }
            view.layoutParams = params
            ll.addView(view)
        }
        if (ll.childCount > 0) {
            ll.getChildAt(0).isSelected = true
        }
    }

    private fun setMoreAdAndInviterImg(data: BaseResponse<HomeNewBean>) {

        // The whole block is hidden only when there are no new_cp ads and no topic_data. Topic
        // data alone keeps the container visible even without ads.
        if (data.data.new_cp.isNullOrEmpty() && data.data.topic_data == null) {
            ViewUtils.visibility(ll_more_before, false)
        } else {

            // With cq_position "2", the ad row is inflated into ll_more_before when the header has
            // no rv_more_ad. The inflated row is reused on later calls through the field.
            if (data.data.cq_position=="2" && !data.data.new_cp.isNullOrEmpty()) {
                if (rv_more_ad == null) {

                    // The inflated layout is added to the container without layout params from a
                    // parent, because it is inflated with a null root.
                    val view = layoutInflater.inflate(R.layout.fragment_home_more_ad, null)
                    rv_more_ad = view.findViewById(R.id.rv_more_ad)
                    ll_more_before?.addView(view)
                }

                setMoreAd(data.data.new_cp)
                ViewUtils.visibility(rv_more_ad, true)

            } else {

                if (!data.data.new_cp.isNullOrEmpty()) {

                    setMoreAd(data.data.new_cp)
                    ViewUtils.visibility(rv_more_ad, true)

                } else {
                    ViewUtils.visibility(rv_more_ad, false)
                }
            }

            ViewUtils.visibility(ll_more_before, true)
        }
    }

    /**
     * An empty list hides the row. Otherwise the adapter is created once with its decoration and a
     * click handler that routes each ad through boutiqueIntent.
     */
    private fun setMoreAd(moreAds: ArrayList<HomeNewBean.WonderfulSpecial>?) {
        if (moreAds.isNullOrEmpty()) {
            ViewUtils.visibility(rv_more_ad, false)
            return
        }

        if (cHomeMoreAdAdapter == null) {

            rv_more_ad?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rv_more_ad?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    // First item: 16dp left, 8dp right. Last item: 16dp right. Every other item:
                    // 8dp right. A single-item list takes the first-item case, so it gets 16dp
                    // left and 8dp right.
                    if (itemPosition == 0) {
                        outRect.left = UtilHelper.dip2px(context, 16f)
                        outRect.right = UtilHelper.dip2px(context, 8f)
                    } else if (itemPosition == cHomeMoreAdAdapter!!.data.size - 1) {
                        outRect.right = UtilHelper.dip2px(context, 16f)
                    } else {
                        outRect.right = UtilHelper.dip2px(context, 8f)
                    }
                }
            })

            cHomeMoreAdAdapter = CHomeMoreAdAdapter(R.layout.item_home_more_ad, moreAds)
            rv_more_ad?.adapter = cHomeMoreAdAdapter
            // Reads the item from the adapter when clicked, so it follows data replaced by
            // setNewData.
            cHomeMoreAdAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    boutiqueIntent(cHomeMoreAdAdapter!!.getItem(i)!!)
                }
            })
        } else {
            cHomeMoreAdAdapter!!.setNewData(moreAds)
        }

        ViewUtils.visibility(rv_more_ad, true)
    }

    /**
     * Fills the two-image ad row. One ad fills only the first image, and only if its img is not
     * blank. Two ads fill both. More than two leave both images as they were but still show the
     * row.
     */
    private fun setTwoAd(cq: ArrayList<HomeNewBean.WonderfulSpecial>?) {
        if (cq.isNullOrEmpty()) {
            ViewUtils.visibility(cl_ad_two, false)
        } else {
            if (cq.size == 1) {
                if (cq[0].img!= null && !cq[0].img.isNullOrBlank()) {
                    ViewUtils.setImageLoadUrlNoDefault(invite_img_1, cq[0].img)
                    ViewUtils.visibility(invite_img_1, true)

                    invite_img_1?.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(view: View?) {
                            boutiqueIntent(cq[0])
                        }
                    })
                } else {
                    ViewUtils.visibility(invite_img_1, false)
                }
                ViewUtils.visibility(invite_img_2, false)
            } else if (cq.size == 2) {
                // In the two-ad case both images are loaded and shown without checking for blank
                // img values.
                ViewUtils.setImageLoadUrlNoDefault(invite_img_1, cq[0].img)
                ViewUtils.setImageLoadUrlNoDefault(invite_img_2, cq[1].img)

                invite_img_1?.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        boutiqueIntent(cq[0])
                    }
                })

                invite_img_2?.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        boutiqueIntent(cq[1])
                    }
                })

                ViewUtils.visibility(invite_img_1, true)
                ViewUtils.visibility(invite_img_2, true)
            }
            ViewUtils.visibility(cl_ad_two, true)
        }
    }

    /**
     * Shows a single invite image and routes its click through boutiqueIntent. A null bean or
     * blank image hides it. The two-image row is hidden on both paths.
     */
    private fun setInvite(shareBean: HomeNewBean.WonderfulSpecial?) {
        if (shareBean == null || shareBean.img== null || shareBean.img!!.isNullOrBlank()) {
            invite_img?.setVisibility(View.GONE)
            ViewUtils.visibility(cl_ad_two, false)
            return
        }

        invite_img?.setVisibility(View.VISIBLE)

        GlideHelper.load(MyApplication.context, shareBean.img!!, invite_img!!, 14)

        invite_img?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                boutiqueIntent(shareBean)
            }
        })

        ViewUtils.visibility(cl_ad_two, false)
    }
    /**
     * Title of the limited-free section. setFreeLimitTime sets it only when the list is not empty.
     */
    @BindView(id = R.id.tv_free_limit_time_title)
    private var tv_free_limit_time_title: TextView? = null

    /**
     * 免费限时设置数据
     */
    private fun setFreeLimitTime(courseTimeLimit: ArrayList<HomeNewBean.courseTimeLimit>?, title: String?) {
        // The order button's rounded red background is applied before the empty check, so it is
        // set even when the section is hidden.
        ShapeUtils.setShapeCorner2Color(tv_free_limit_order, R.color.c_f44336, UtilHelper.dip2pxBackFloat(this.context, 12f))
        if (courseTimeLimit != null && !courseTimeLimit.isEmpty()) {
            ViewUtils.setText(tv_free_limit_time_title, title)
            mCourseTimeLimit = courseTimeLimit
            val limitTimeBeans: ArrayList<LimitTimeBean> = ArrayList<LimitTimeBean>()
            var i: Int = 0
            val n: Int = courseTimeLimit.size
            while (i < n) {
                // Copies each day into a LimitTimeBean and marks only index 0 as selected, so a
                // refresh always reselects the first day.
                limitTimeBeans.add(LimitTimeBean(courseTimeLimit!![i].id, courseTimeLimit[i].day, courseTimeLimit[i].date, courseTimeLimit[i].is_mark, i == 0))
                i++
            }
            val timeAdapter0: CFreeTimeAdapter? = freeLimitTimeAdapter
            if (timeAdapter0 == null) {
                if (null != rv_free_limit_time) rv_free_limit_time!!.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
                if (null != rv_free_limit_time) rv_free_limit_time!!.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    public override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        // Three items fit per screen. Example positions 0 to 5: left 10dp on 0, 1,
                        // 2, 4 and 5 but not on 3, and right 10dp on 2 and 5.
                        if (itemPosition <= 0 || itemPosition % 3 != 0) {
                            if (outRect != null) {
                                outRect.left = UtilHelper.dip2px(this@HomeNewRefleshFragment.context, 10f)
                            }
                        }
                        if ((itemPosition + 1) % 3 == 0) {
                            if (outRect != null) {
                                outRect.right = UtilHelper.dip2px(this@HomeNewRefleshFragment.context, 10f)
                            }
                        }
                    }
                })
                freeLimitTimeAdapter = CFreeTimeAdapter(R.layout.fragment_home_course_free_time_item, limitTimeBeans)
                if (null != rv_free_limit_time) rv_free_limit_time!!.adapter = freeLimitTimeAdapter
                // Selecting a day marks only that bean selected, shows that day's courses from
                // mCourseTimeLimit, and sets the order button's text from is_mark and its tag to
                // the day id.
                freeLimitTimeAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, view: View?, position: Int) {
                        for (i in 0 until freeLimitTimeAdapter!!.data.size) {
                            freeLimitTimeAdapter!!.data[i].isSelect = (i == position)
                        }
                        freeLimitTimeAdapter!!.notifyDataSetChanged()
                        setFreeLimitContent(mCourseTimeLimit!![position].course)

                        tv_free_limit_order?.apply {
                            text = if (freeLimitTimeAdapter!!.data[position].is_mark == "1") this@HomeNewRefleshFragment.context!!.getString(R.string.free_had_order) else this@HomeNewRefleshFragment.context!!.getString(R.string.free_order)
                        }
                        tv_free_limit_order?.tag=freeLimitTimeAdapter!!.data[position].id
                    }
                })
            } else {
                // On refresh only the day beans are replaced. The listener already attached keeps
                // working because it reads the adapter's current data.
                timeAdapter0.setNewData(limitTimeBeans)
            }
            // The content list and order button always reflect day 0 after a refresh, matching the
            // first-day selection made above.
            setFreeLimitContent(courseTimeLimit[0].course)

            if (tv_free_limit_order != null) {
                tv_free_limit_order!!.text = if (courseTimeLimit!![0].is_mark == "1") context!!.getString(R.string.free_had_order) else context!!.getString(R.string.free_order)
            }
            // The tag comes from the adapter's first bean, which matches courseTimeLimit[0] after
            // creation or setNewData.
            tv_free_limit_order?.tag=freeLimitTimeAdapter!!.data[0].id
            cl_free_limit?.visibility = View.VISIBLE
        } else {
            cl_free_limit?.visibility = View.GONE
        }
    }

    /**
     * 免费限时课程列表
     */
    private fun setFreeLimitContent(data: ArrayList<HomeNewBean.CidOne>?) {
        // Fills the two-column grid of courses for the selected day. The adapter and decoration
        // are created on the first call and then the data is swapped.
        val contentAdapter0: CFreeTimeContentAdapter? = freeLimitContentAdapter
        if (contentAdapter0 == null) {
            if (rv_free_limit_content != null) rv_free_limit_content!!.layoutManager = GridLayoutManager(this.context, 2)
            if (rv_free_limit_content != null) rv_free_limit_content!!.addItemDecoration(object : RecyclerView.ItemDecoration() {
                public override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    // Even positions, the left column, get 7dp on the right and odd positions get
                    // 7dp on the left, which makes a 14dp gap between columns. Every item gets
                    // 10dp below.
                    if (itemPosition % 2 == 0) {
                        if (outRect != null) {
                            outRect.right = UtilHelper.dip2px(this@HomeNewRefleshFragment.context, 7f)
                        }
                    }
                    if (itemPosition % 2 != 0) {
                        if (outRect != null) {
                            outRect.left = UtilHelper.dip2px(this@HomeNewRefleshFragment.context, 7f)
                        }
                    }
                    if (outRect != null) {
                        outRect.bottom = UtilHelper.dip2px(this@HomeNewRefleshFragment.context, 10f)
                    }
                }
            })
            freeLimitContentAdapter = CFreeTimeContentAdapter(R.layout.fragment_home_course_free_limit_content_item, data)
            if (rv_free_limit_content != null) rv_free_limit_content!!.adapter = freeLimitContentAdapter
            freeLimitContentAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, view: View?, position: Int) {
                    // Opens the course by its id and course_position, read from the adapter when
                    // clicked.
                    IntentUtil.toVideoDetail(freeLimitContentAdapter!!.data[position].id, freeLimitContentAdapter!!.data[position].course_position)
                }
            })
        } else {
            contentAdapter0.setNewData(data)
        }
    }

    /**
     * 课程标签 更新数据
     */
    private fun setLabelCourse(hot_label: ArrayList<HomeNewBean.CourseLable>?, title: String?) {
        // A null or empty list hides the label section. Otherwise labels are shown in a
        // four-column grid.
        if (hot_label == null || hot_label.isEmpty()) {
            ll_course_label?.visibility = View.GONE
        } else {
            ViewUtils.setText(tv_hot_label_title, title)
            if (mCCourseLabelAdapter == null) {
                label_recycler?.let { it.layoutManager = GridLayoutManager(mActivity, 4) }
                mCCourseLabelAdapter = CCourseLabelAdapter(R.layout.fragment_home_course_label_item, hot_label)
                label_recycler?.let { it.adapter = mCCourseLabelAdapter }
                mCCourseLabelAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    public override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, view: View?, position: Int) {
                        // A label click opens AllClassifyActivity filtered by that label's id.
                        mARouter.build("/com/AllClassifyActivity").withString("fid", mCCourseLabelAdapter!!.data[position].id).navigation()
                    }
                })
            } else {
                mCCourseLabelAdapter?.let { it.setNewData(hot_label) }
            }
            ll_course_label?.visibility = View.VISIBLE
        }
    }

    /**
     * 更新名师数据
     */
    private fun setNewTeacher(teacher_data: ArrayList<HomeNewBean.HomeLecturer>?, title: String?) {
        // Fills the new-teacher row, which is horizontal with 16dp at the ends and 8dp between
        // items. The third constructor argument selects the adapter's alternate mode.
        if (teacher_data == null || teacher_data.isEmpty()) {
            cl_course_new_teacher?.visibility = View.GONE
        } else {
            ViewUtils.setText(tv_course_teacher_title, title)
            if (mCTeacherAdapter == null) {
                val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(mActivity)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                new_recycler_teacher?.let { it.layoutManager = linearLayoutManager }
                new_recycler_teacher?.let { it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    public override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        if (itemPosition == 0) {
                            outRect.left = UtilHelper.dip2px(mActivity, 16f)
                        } else {
                            outRect.left = UtilHelper.dip2px(mActivity, 8f)
                        }
                        if (itemPosition == parent.adapter!!.itemCount - 1) {
                            outRect.right = UtilHelper.dip2px(mActivity, 16f)
                        } else {
                            outRect.right = UtilHelper.dip2px(mActivity, 8f)
                        }
                    }
                }) }
                mCTeacherAdapter = CTeacherAdapter(R.layout.fragment_home_course_teacher_item_new, teacher_data, true)
                new_recycler_teacher?.let { it.adapter = mCTeacherAdapter }
                mCTeacherAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    public override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, view: View?, position: Int) {
                        // Opening a teacher requires login, and the teacher id is passed as tid.
                        if (SPUtils.isLogin(true)) mARouter.build("/com/TeacherManagerNewActivity").withString("tid", mCTeacherAdapter!!.data[position].id).navigation()
                    }
                })
            } else {
                mCTeacherAdapter?.let { it.setNewData(teacher_data) }
            }
            cl_course_new_teacher?.visibility = View.VISIBLE
        }
    }



    /**
     * Fills the older teacher row on teacher_recycler, with the same end spacing as setNewTeacher
     * but a different item layout.
     */
    private fun setTeacher(teacherData: ArrayList<HomeNewBean.HomeLecturer>?) {
        if (teacherData == null || teacherData.isEmpty()) {
            ll_course_teacher?.visibility = View.GONE
        } else {
            if (mTeacherAdapter == null) {
                val manager = LinearLayoutManager(mActivity)
                manager.orientation = LinearLayoutManager.HORIZONTAL
                teacher_recycler?.layoutManager = manager
                teacher_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        itemPosition: Int,
                        parent: RecyclerView
                    ) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        if (itemPosition == 0) {
                            outRect.left = UtilHelper.dip2px(mActivity, 16f)
                        } else {
                            outRect.left = UtilHelper.dip2px(mActivity, 8f)
                        }
                        if (itemPosition == parent.adapter!!.itemCount - 1) {
                            outRect.right = UtilHelper.dip2px(mActivity, 16f)
                        } else {
                            outRect.right = UtilHelper.dip2px(mActivity, 8f)
                        }
                    }
                })
                mTeacherAdapter =
                    CTeacherAdapter(R.layout.fragment_home_course_teacher_item, teacherData)
                teacher_recycler?.adapter = mTeacherAdapter
                mTeacherAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    // The item is cast to HomeLecturer when clicked, and its id is sent as tid
                    // after login.
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                        if (SPUtils.isLogin(true)) {
                            mARouter.build("/com/TeacherManagerNewActivity").withString(
                                "tid",
                                (mTeacherAdapter!!.data[i] as HomeNewBean.HomeLecturer).id
                            ).navigation()
                        }
                    }
                })
            } else {
                mTeacherAdapter!!.setNewData(teacherData)
            }
            ll_course_teacher?.visibility = View.VISIBLE
        }
    }

    private fun setModule(module: ArrayList<HomeNewBean.NewModule>?) {
        // A null list hides the module container. An empty list leaves the container visible with
        // all six sections hidden.
        if (module == null) {
            requireView().findViewById<LinearLayout>(R.id.layout_home_module)?.visibility =
                View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.layout_home_module)?.visibility =
                View.VISIBLE
            // All six sections are hidden first. Sizes 1 to 6 then fill that many sections in list
            // order. Any other size, such as 0 or more than 6, leaves the container visible with
            // every section hidden.
            listOf(R.id.layout_home_module_one, R.id.layout_home_module_two, R.id.layout_home_module_three,
                    R.id.layout_home_module_four, R.id.layout_home_module_five, R.id.layout_home_module_six)
                    .forEach { requireView().findViewById<ConstraintLayout>(it)?.visibility = View.GONE }
            when (module.size) {
                1 -> {
                    showModuleOneView(module)
                    setModuleOne(module[0].course)
                }
                2 -> {
                    showModuleOneView(module)
                    setModuleOne(module[0].course)
                    showModuleTwoView(module)
                    setModuleTwo(module[1].course)
                }
                3 -> {
                    showModuleOneView(module)
                    setModuleOne(module[0].course)
                    showModuleTwoView(module)
                    setModuleTwo(module[1].course)
                    showModuleThreeView(module)
                    setModuleThree(module[2].course)
                }
                4 -> {
                    showModuleOneView(module)
                    setModuleOne(module[0].course)
                    showModuleTwoView(module)
                    setModuleTwo(module[1].course)
                    showModuleThreeView(module)
                    setModuleThree(module[2].course)
                    showModuleFourView(module)
                    setModuleFour(module[3].course)
                }
                5 -> {
                    showModuleOneView(module)
                    setModuleOne(module[0].course)
                    showModuleTwoView(module)
                    setModuleTwo(module[1].course)
                    showModuleThreeView(module)
                    setModuleThree(module[2].course)
                    showModuleFourView(module)
                    setModuleFour(module[3].course)
                    showModuleFiveView(module)
                    setModuleFive(module[4].course)
                }
                6 -> {
                    showModuleOneView(module)
                    setModuleOne(module[0].course)
                    showModuleTwoView(module)
                    setModuleTwo(module[1].course)
                    showModuleThreeView(module)
                    setModuleThree(module[2].course)
                    showModuleFourView(module)
                    setModuleFour(module[3].course)
                    showModuleFiveView(module)
                    setModuleFive(module[4].course)
                    showModuleSixView(module)
                    setModuleSix(module[5].course)
                }
            }
        }
    }

    /**
     * This method and the five like it only ever set the section to VISIBLE. setModule hides every
     * section before these run, so sections beyond a shorter later list stay hidden.
     */
    private fun showModuleOneView(module: ArrayList<HomeNewBean.NewModule>) {
        // The more button is visible only when more_display is "1". The title always takes
        // block_name.
        requireView().findViewById<ConstraintLayout>(R.id.layout_home_module_one)?.visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_course_module_one_title).text =
            module[0].block_name
        if (module[0].more_display == "1") {
            requireView().findViewById<TextView>(R.id.more_module_one).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.more_module_one).visibility = View.GONE
        }
    }

    private fun showModuleTwoView(module: ArrayList<HomeNewBean.NewModule>) {
        requireView().findViewById<ConstraintLayout>(R.id.layout_home_module_two)?.visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_course_module_two_title).text =
            module[1].block_name
        if (module[1].more_display == "1") {
            requireView().findViewById<TextView>(R.id.more_module_two).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.more_module_two).visibility = View.GONE
        }
    }

    private fun showModuleThreeView(module: ArrayList<HomeNewBean.NewModule>) {
        requireView().findViewById<ConstraintLayout>(R.id.layout_home_module_three)?.visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_course_module_three_title).text =
            module[2].block_name
        if (module[2].more_display == "1") {
            requireView().findViewById<TextView>(R.id.more_module_three).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.more_module_three).visibility = View.GONE
        }
    }

    private fun showModuleFourView(module: ArrayList<HomeNewBean.NewModule>) {
        requireView().findViewById<ConstraintLayout>(R.id.layout_home_module_four)?.visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_course_module_four_title).text =
            module[3].block_name
        if (module[3].more_display == "1") {
            requireView().findViewById<TextView>(R.id.more_module_four).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.more_module_four).visibility = View.GONE
        }
    }

    private fun showModuleFiveView(module: ArrayList<HomeNewBean.NewModule>) {
        requireView().findViewById<ConstraintLayout>(R.id.layout_home_module_five)?.visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_course_module_five_title).text =
            module[4].block_name
        if (module[4].more_display == "1") {
            requireView().findViewById<TextView>(R.id.more_module_five).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.more_module_five).visibility = View.GONE
        }
    }

    private fun showModuleSixView(module: ArrayList<HomeNewBean.NewModule>) {
        requireView().findViewById<ConstraintLayout>(R.id.layout_home_module_six)?.visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_course_module_six_title).text =
            module[5].block_name
        if (module[5].more_display == "1") {
            requireView().findViewById<TextView>(R.id.more_module_six).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.more_module_six).visibility = View.GONE
        }
    }

    /**
     * Fills module section one as a horizontal row. Example with three items: left margins 16, 8,
     * 8 and right margins 8, 8, 16, each with 10dp below. Clicks open the course by id and
     * course_position.
     */
    private fun setModuleOne(course: ArrayList<HomeNewBean.ModuleCourse>) {
        if (mModuleOneAdapter == null) {
            val manager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.module_one_recycler)?.layoutManager =
                manager
            requireView().findViewById<RecyclerView>(R.id.module_one_recycler)
                ?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        itemPosition: Int,
                        parent: RecyclerView
                    ) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        if (itemPosition == 0) {
                            outRect.left = UtilHelper.dip2px(mActivity, 16f)
                        } else {
                            outRect.left = UtilHelper.dip2px(mActivity, 8f)
                        }
                        if (itemPosition == parent.adapter!!.itemCount - 1) {
                            outRect.right = UtilHelper.dip2px(mActivity, 16f)
                        } else {
                            outRect.right = UtilHelper.dip2px(mActivity, 8f)
                        }
                        outRect.bottom = UtilHelper.dip2px(mActivity, 10f)
                    }
                })
            mModuleOneAdapter =
                ModuleCourseAdapter(R.layout.fragment_home_course_big_shot_item, course)
            requireView().findViewById<RecyclerView>(R.id.module_one_recycler)
                ?.setAdapter(mModuleOneAdapter)
            mModuleOneAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                    IntentUtil.toVideoDetail(
                        mModuleOneAdapter!!.data[i].id,
                        mModuleOneAdapter!!.data[i].course_position
                    )
                }
            })
        } else {
            mModuleOneAdapter!!.setNewData(course)
        }
    }


	
	/*第二个模块 设置数据*/
	private fun setModuleTwo(course: ArrayList<HomeNewBean.ModuleCourse>) {
		// Looks up module_two_recycler on each call. If the view is absent, the ?. calls skip the
		// layout setup, but the adapter is still created and reused.
		if (mModuleTwoAdapter == null) {
			val layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
			view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_two_recycler)?.layoutManager =
					layoutManager
			
			view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_two_recycler)?.addItemDecoration(
					object : android.support.v7.widget.RecyclerView.ItemDecoration() {
						override fun getItemOffsets(
								outRect: Rect, itemPosition: Int,
								parent: android.support.v7.widget.RecyclerView
						) {
							super.getItemOffsets(outRect, itemPosition, parent)
							//设置左边距
							if (itemPosition == 0) {
								outRect.left = UtilHelper.dip2px(mActivity, 16f)
							} else {
								outRect.left = UtilHelper.dip2px(mActivity, 8f)
							}
							
							if (itemPosition == parent.adapter!!.itemCount - 1) {
								outRect.right = UtilHelper.dip2px(mActivity, 16f)
							} else {
								outRect.right = UtilHelper.dip2px(mActivity, 8f)
							}
							outRect.bottom = UtilHelper.dip2px(mActivity, 10f)
							
						}
					})
			
			mModuleTwoAdapter = ModuleCourseAdapter(R.layout.fragment_home_course_big_shot_item, course)
			view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_two_recycler)?.adapter =
					mModuleTwoAdapter
			// Like the other module listeners, this reads the item from the adapter when clicked,
			// so it follows later setNewData calls.
			mModuleTwoAdapter?.setOnItemClickListener { _, _, position ->
				IntentUtil.toVideoDetail(
						mModuleTwoAdapter!!.data[position].id,
						mModuleTwoAdapter!!.data[position].course_position
				)
			}
		} else {
			mModuleTwoAdapter!!.setNewData(course)
		}
		
	}
	
	/*第三个模块 设置数据*/
	private fun setModuleThree(course: ArrayList<HomeNewBean.ModuleCourse>) {
		if (mModuleThreeAdapter == null) {
			val layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
			view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_three_recycler)?.layoutManager =
					layoutManager
			
			view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_three_recycler)?.addItemDecoration(
					object : android.support.v7.widget.RecyclerView.ItemDecoration() {
						override fun getItemOffsets(
								outRect: Rect, itemPosition: Int,
								parent: android.support.v7.widget.RecyclerView
						) {
							super.getItemOffsets(outRect, itemPosition, parent)
							//设置左边距
							if (itemPosition == 0) {
								outRect.left = UtilHelper.dip2px(mActivity, 16f)
							} else {
								outRect.left = UtilHelper.dip2px(mActivity, 8f)
							}
							
							if (itemPosition == parent.adapter!!.itemCount - 1) {
								outRect.right = UtilHelper.dip2px(mActivity, 16f)
							} else {
								outRect.right = UtilHelper.dip2px(mActivity, 8f)
							}
							outRect.bottom = UtilHelper.dip2px(mActivity, 10f)
							
						}
					})
			
			mModuleThreeAdapter = ModuleCourseAdapter(R.layout.fragment_home_course_big_shot_item, course)
			view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_three_recycler)?.adapter =
					mModuleThreeAdapter
			mModuleThreeAdapter?.setOnItemClickListener { _, _, position ->
				IntentUtil.toVideoDetail(
						mModuleThreeAdapter!!.data[position].id,
						mModuleThreeAdapter!!.data[position].course_position
				)
			}
		} else {
			mModuleThreeAdapter!!.setNewData(course)
		}
		
	}
	
	/*第四个模块 设置数据*/
	private fun setModuleFour(course: ArrayList<HomeNewBean.ModuleCourse>) {
		if (mModuleFourAdapter == null) {
			val layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
			view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_four_recycler)?.layoutManager =
					layoutManager
			
			view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_four_recycler)?.addItemDecoration(
					object : android.support.v7.widget.RecyclerView.ItemDecoration() {
						override fun getItemOffsets(
								outRect: Rect, itemPosition: Int,
								parent: android.support.v7.widget.RecyclerView
						) {
							super.getItemOffsets(outRect, itemPosition, parent)
							//设置左边距
							if (itemPosition == 0) {
								outRect.left = UtilHelper.dip2px(mActivity, 16f)
							} else {
								outRect.left = UtilHelper.dip2px(mActivity, 8f)
							}
							
							if (itemPosition == parent.adapter!!.itemCount - 1) {
								outRect.right = UtilHelper.dip2px(mActivity, 16f)
							} else {
								outRect.right = UtilHelper.dip2px(mActivity, 8f)
							}
							outRect.bottom = UtilHelper.dip2px(mActivity, 10f)
							
						}
					})
			
			mModuleFourAdapter = ModuleCourseAdapter(R.layout.fragment_home_course_big_shot_item, course)
			view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_four_recycler)?.adapter =
					mModuleFourAdapter
			mModuleFourAdapter?.setOnItemClickListener { _, _, position ->
				IntentUtil.toVideoDetail(
						mModuleFourAdapter!!.data[position].id,
						mModuleFourAdapter!!.data[position].course_position
				)
			}
		} else {
			mModuleFourAdapter!!.setNewData(course)
		}
		
	}
	
	/*第五个模块 设置数据*/
	private fun setModuleFive(course: ArrayList<HomeNewBean.ModuleCourse>) {
		if (mModuleFiveAdapter == null) {
			val layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
			view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_five_recycler)?.layoutManager =
					layoutManager
			
			view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_five_recycler)?.addItemDecoration(
					object : android.support.v7.widget.RecyclerView.ItemDecoration() {
						override fun getItemOffsets(
								outRect: Rect, itemPosition: Int,
								parent: android.support.v7.widget.RecyclerView
						) {
							super.getItemOffsets(outRect, itemPosition, parent)
							//设置左边距
							if (itemPosition == 0) {
								outRect.left = UtilHelper.dip2px(mActivity, 16f)
							} else {
								outRect.left = UtilHelper.dip2px(mActivity, 8f)
							}
							
							if (itemPosition == parent.adapter!!.itemCount - 1) {
								outRect.right = UtilHelper.dip2px(mActivity, 16f)
							} else {
								outRect.right = UtilHelper.dip2px(mActivity, 8f)
							}
							outRect.bottom = UtilHelper.dip2px(mActivity, 10f)
							
						}
					})
			
			mModuleFiveAdapter = ModuleCourseAdapter(R.layout.fragment_home_course_big_shot_item, course)
			view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_five_recycler)?.adapter =
					mModuleFiveAdapter
			mModuleFiveAdapter?.setOnItemClickListener { _, _, position ->
				IntentUtil.toVideoDetail(
						mModuleFiveAdapter!!.data[position].id,
						mModuleFiveAdapter!!.data[position].course_position
				)
			}
		} else {
			mModuleFiveAdapter!!.setNewData(course)
		}
		
	}
	
	/*第六个模块 设置数据*/
	private fun setModuleSix(course: ArrayList<HomeNewBean.ModuleCourse>) {
		if (mModuleSixAdapter == null) {
			val layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
			view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_six_recycler)?.layoutManager =
					layoutManager
			
			view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_six_recycler)?.addItemDecoration(
					object : android.support.v7.widget.RecyclerView.ItemDecoration() {
						override fun getItemOffsets(
								outRect: Rect, itemPosition: Int,
								parent: android.support.v7.widget.RecyclerView
						) {
							super.getItemOffsets(outRect, itemPosition, parent)
							//设置左边距
							if (itemPosition == 0) {
								outRect.left = UtilHelper.dip2px(mActivity, 16f)
							} else {
								outRect.left = UtilHelper.dip2px(mActivity, 8f)
							}
							
							if (itemPosition == parent.adapter!!.itemCount - 1) {
								outRect.right = UtilHelper.dip2px(mActivity, 16f)
							} else {
								outRect.right = UtilHelper.dip2px(mActivity, 8f)
							}
							outRect.bottom = UtilHelper.dip2px(mActivity, 10f)
							
						}
					})
			
			mModuleSixAdapter = ModuleCourseAdapter(R.layout.fragment_home_course_big_shot_item, course)
			view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.module_six_recycler)?.adapter =
					mModuleSixAdapter
			mModuleSixAdapter?.setOnItemClickListener { _, _, position ->
				IntentUtil.toVideoDetail(
						mModuleSixAdapter!!.data[position].id,
						mModuleSixAdapter!!.data[position].course_position
				)
			}
		} else {
			mModuleSixAdapter!!.setNewData(course)
		}
		
	}

    private fun setHotCourse(hotCourseData: ArrayList<HomeNewBean.OldCourse>?, title: String) {
        // A null or empty list hides the hot section. DataServer.getMultipleItemData turns the
        // courses into the multi-type items the adapter expects.
        if (hotCourseData.isNullOrEmpty()) {
            ll_course_hot?.visibility = View.GONE
            return
        }
        ViewUtils.setText(tv_course_hot_title, title)
        if (mCCourseHotAdapter == null) {
            hot_recycler?.layoutManager = LinearLayoutManager(mActivity)

            mCCourseHotAdapter = CCourseHotAdapter(DataServer.getMultipleItemData(hotCourseData))
            hot_recycler?.adapter = mCCourseHotAdapter
            mCCourseHotAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    // Hot items carry the course id as cid, which goes to toVideoDetail together
                    // with course_position.
                    IntentUtil.toVideoDetail(mCCourseHotAdapter!!.data[position].cid, mCCourseHotAdapter!!.data[position].course_position)
                }
            }
        } else {
            mCCourseHotAdapter!!.setNewData(DataServer.getMultipleItemData(hotCourseData))
        }
        ll_course_hot?.visibility = View.VISIBLE
    }

    /**
     * Hides the value section when the block is null, when its course list is empty, or when
     * value_block_display is "2". Any other display value shows it.
     */
    private fun setSuperCourse(superValueData: HomeNewBean.HomeValueBlock?) {
        if (superValueData == null) {
            ll_course_super?.visibility = View.GONE
            return
        }

        val value_course = superValueData.value_course
        if (value_course.isNullOrEmpty() || superValueData.value_block_display == "2") {
            ll_course_super?.visibility = View.GONE
            return
        }

        // The visibility call returns a helper whose setText sets the section title, chained in
        // one line. The more button follows value_more_display "1".
        ViewUtils.visibility(more_value, superValueData.value_more_display == "1").setText(tv_course_more_value_title, superValueData.value_block_name)
        if (null != more_value)
            // Stores the block name so the more_value click can pass it as the list title.
            more_value.tag = superValueData.value_block_name
        if (mCSuperCourseAdapter == null) {
            super_recycler?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            // Wider spacing at both ends of the horizontal row
            super_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    if (itemPosition == 0) {
                        outRect.left = UtilHelper.dip2px(mActivity as Context, 16f)
                    } else {
                        outRect.left = UtilHelper.dip2px(mActivity as Context, 8f)
                    }
                    if (itemPosition == parent.adapter!!.itemCount - 1) {
                        outRect.right = UtilHelper.dip2px(mActivity as Context, 16f)
                    } else {
                        outRect.right = UtilHelper.dip2px(mActivity as Context, 8f)
                    }
                    outRect.bottom = UtilHelper.dip2px(mActivity as Context, 10f)
                }
            })

            mCSuperCourseAdapter = CSuperCourseAdapter(R.layout.fragment_home_course_big_shot_item, value_course)
            super_recycler?.adapter = mCSuperCourseAdapter
            mCSuperCourseAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    IntentUtil.toVideoDetail(mCSuperCourseAdapter!!.data[position].id, mCSuperCourseAdapter!!.data[position].course_position)
                }
            }
        } else
            mCSuperCourseAdapter!!.setNewData(value_course)

        ll_course_super?.visibility = View.VISIBLE
    }

    /**
     * Same rules as setSuperCourse for the big-shot block: null, empty or big_block_display "2"
     * hides it. The block name goes to both the title and the more button's tag.
     */
    private fun setBigShotCourse(bigStaData: HomeNewBean.HomeBigBlock?) {
        if (bigStaData == null) {
            ll_course_big_shot?.visibility = View.GONE
            return
        }

        val big_course = bigStaData.big_course
        if (big_course.isNullOrEmpty() || bigStaData.big_block_display == "2") {
            ll_course_big_shot?.visibility = View.GONE
            return
        }

        ViewUtils.visibility(more_big, bigStaData.big_more_display == "1").setText(tv_course_big_title, bigStaData.big_block_name)
        if (null != more_big)
            more_big.tag = bigStaData.big_block_name

        if (mCBigShotCourseAdapter == null) {
            val manager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            big_recycler?.layoutManager = manager
            big_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    if (itemPosition == 0) {
                        outRect.left = UtilHelper.dip2px(mActivity as Context, 16f)
                    } else {
                        outRect.left = UtilHelper.dip2px(mActivity as Context, 8f)
                    }
                    if (itemPosition == parent.adapter!!.itemCount - 1) {
                        outRect.right = UtilHelper.dip2px(mActivity as Context, 16f)
                    } else {
                        outRect.right = UtilHelper.dip2px(mActivity as Context, 8f)
                    }
                    outRect.bottom = UtilHelper.dip2px(mActivity as Context, 10f)
                }
            })

            mCBigShotCourseAdapter = CBigShotCourseAdapter(R.layout.fragment_home_course_big_shot_item, big_course)
            big_recycler?.adapter = mCBigShotCourseAdapter

            mCBigShotCourseAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    IntentUtil.toVideoDetail(mCBigShotCourseAdapter!!.data[position].id, mCBigShotCourseAdapter!!.data[position].course_position)
                }
            }
        } else
            mCBigShotCourseAdapter!!.setNewData(big_course)

        ll_course_big_shot?.visibility = View.VISIBLE
    }

    /**
     * 新课程接口
     */
    private fun setNewHeavyCourse(newOldCourse: HomeNewBean.NewModule?) {
        // A null block or empty course list hides the heavy section that setHeavyCourse may have
        // just shown. Screen 2 calls this after setHeavyCourse, so this block wins.
        if (newOldCourse?.course.isNullOrEmpty()) {
            ll_course_heavy?.visibility = View.GONE
            return
        }
        ViewUtils.setText(tv_course_heavy_title, newOldCourse?.block_name)
        if (mCourseHeavyAdapter == null) {
            heavy_recycler?.layoutManager = LinearLayoutManager(mActivity)

            // On first use the adapter is built from DataServer.getHotMultipleItemData. If that
            // conversion yields null, the adapter stays null and the next call tries again.
            mCourseHeavyAdapter = newOldCourse?.course?.let { DataServer.getHotMultipleItemData(it) }?.let {
                CCourseHeavyAdapter(it)
            }
            heavy_recycler?.adapter = mCourseHeavyAdapter
            mCourseHeavyAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    IntentUtil.toVideoDetail(mCourseHeavyAdapter!!.data[position].cid, mCourseHeavyAdapter!!.data[position].course_position)
                }
            }
        } else {
            mCourseHeavyAdapter!!.setNewData(newOldCourse?.course?.let { DataServer.getHotMultipleItemData(it) })
        }
        ll_course_heavy?.visibility = View.VISIBLE
        // Only makes the more button visible and tags it with the module id for the
        // tv_course_heavy_more click.
        if ("1" == newOldCourse?.more_display) {
            view!!.findViewById<TextView>(R.id.tv_course_heavy_more).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_course_heavy_more).tag = newOldCourse?.id
        }
    }



    /**
     * Fills the heavy section from old_course and shares its adapter and container with
     * setNewHeavyCourse.
     */
    private fun setHeavyCourse(heavyRecommend: java.util.ArrayList<HomeNewBean.OldCourse>?, title: String?) {
        if (heavyRecommend.isNullOrEmpty()) ll_course_heavy?.visibility = View.GONE else {
            ViewUtils.setText(tv_course_heavy_title, title)
            if (mCourseHeavyAdapter == null) {
                heavy_recycler?.layoutManager = LinearLayoutManager(mActivity)
                // The click listener takes items through getItem, so it follows whichever of the
                // two setters last replaced the data.
                mCourseHeavyAdapter = CCourseHeavyAdapter(DataServer.getMultipleItemData(heavyRecommend))
                heavy_recycler?.adapter = mCourseHeavyAdapter

                mCourseHeavyAdapter?.onItemClickListener = object : com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, i: Int) {
                        IntentUtil.toVideoDetail(mCourseHeavyAdapter!!.getItem(i)!!.cid, mCourseHeavyAdapter!!.getItem(i)!!.course_position)
                    }
                }
            } else {
                mCourseHeavyAdapter!!.setNewData(DataServer.getMultipleItemData(heavyRecommend))
            }
            ll_course_heavy?.visibility = View.VISIBLE
        }
    }

    /**
     * 线下课程
     */
    private fun setOutLineCourse(offLineClassList: java.util.ArrayList<HomeNewBean.OfflineClas>?) {
        // Shows offline classes in a vertical list. Opening one requires login and passes its id
        // to FActiveNewDetailActivity.
        if (offLineClassList.isNullOrEmpty()) ll_course_outline?.visibility = View.GONE else {
            if (mCCourseOutlineAdapter == null) {
                outline_recycler?.layoutManager = LinearLayoutManager(mActivity)
                mCCourseOutlineAdapter = CCourseOutlineAdapter(R.layout.fragment_home_course_outline_item, offLineClassList)
                outline_recycler?.adapter = mCCourseOutlineAdapter
                mCCourseOutlineAdapter?.onItemClickListener = object : com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, i: Int) {
                        if (SPUtils.isLogin(true)) {
                            mARouter.build("/com/FActiveNewDetailActivity")
                                    .withString("id", mCCourseOutlineAdapter!!.getItem(i)!!.id)
                                    .navigation()
                        }
                    }
                }
            } else {
                mCCourseOutlineAdapter?.setNewData(offLineClassList)
            }
            ll_course_outline?.visibility = View.VISIBLE
        }
    }

    /**
     * 带定专区
     */
    private fun setDaidingCourse(newCourseData: HomeNewBean.HomeDaidingBlock?) {
        // The section shows only when the block exists, daiding_block_display is "1" and the
        // course list is not empty. The more button follows daiding_more_display.
        if (newCourseData == null || newCourseData.daiding_block_display != "1" || newCourseData.daiding_course.isNullOrEmpty()) ViewUtils.visibility(cl_course_daiding, false) else {
            ViewUtils.visibility(cl_course_daiding, newCourseData.daiding_block_display == "1")
            ViewUtils.visibility(more_new_daiding, newCourseData.daiding_more_display == "1")
            ViewUtils.setText(tv_course_daiding_title, newCourseData.daiding_block_name)
            more_new_daiding?.tag = newCourseData.daiding_block_name
            // The block id stored here becomes the "mid" extra when more_new_daiding is clicked.
            cl_course_daiding?.tag = newCourseData.daiding_block_id
            if (mDaidingCourseAdapter == null) {
                new_recycler_daiding?.layoutManager = LinearLayoutManager(mActivity)
                mDaidingCourseAdapter = CNewCourseAdapter(R.layout.fragment_home_course_new_item_two, newCourseData.daiding_course, true)
                new_recycler_daiding?.adapter = mDaidingCourseAdapter
                mDaidingCourseAdapter?.onItemClickListener = object : com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, i: Int) {
                        IntentUtil.toVideoDetail(mDaidingCourseAdapter!!.getItem(i)!!.id, mDaidingCourseAdapter!!.getItem(i)!!.course_position)
                    }
                }
            } else {
                mDaidingCourseAdapter!!.setNewData(newCourseData.daiding_course)
            }
        }
    }

    /**
     * 语音专区
     */
    private fun setVoiceArea(voice_area: java.util.ArrayList<HomeNewBean.VoiceArea>?, title: String?) {
        // An empty list hides the voice section. Otherwise a horizontal row is filled, and opening
        // an item requires login.
        if (voice_area.isNullOrEmpty()) ViewUtils.visibility(cl_voice_area, false) else {
            ViewUtils.setText(tv_voice_area_title, title)
            if (mCVoiceAreaAdapter == null) {
                val mLayoutManager = LinearLayoutManager(mActivity)
                mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                recycler_voice_area?.layoutManager = mLayoutManager
                mCVoiceAreaAdapter = CVoiceAreaAdapter(R.layout.fragment_home_voice_area_item, voice_area)
                recycler_voice_area?.adapter = mCVoiceAreaAdapter
                // Every item gets 16dp on the left and only the last item also gets 16dp on the
                // right. With three items the right margins are 0, 0, 16.
                recycler_voice_area?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        outRect.left = UtilHelper.dip2px(mActivity, 16f)
                        if (itemPosition == mCVoiceAreaAdapter!!.data.size - 1) {
                            outRect.right = UtilHelper.dip2px(mActivity, 16f)
                        }
                    }
                })
                mCVoiceAreaAdapter?.onItemClickListener = object : com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
                        if (SPUtils.isLogin(true)) {
                            ARouter.getInstance().build("/com/AudioDetailActivity").withString("id", mCVoiceAreaAdapter!!.getItem(position)!!.id).navigation()
                        }
                    }
                }
            } else {
                mCVoiceAreaAdapter!!.setNewData(voice_area)
            }
            ViewUtils.visibility(cl_voice_area, true)
        }
    }

    /**
     * 新课专区
     */
    private fun setNewCourse(newCourseData: ArrayList<HomeNewBean.NewestCourse>?, allDayCourseCount: String?, newestCourseArray: HomeNewBean.NewestCourseArray?) {
        // The weekly section is visible only when the list has items. The title and more text are
        // set only when they are not blank.
        ViewUtils.visibility(cl_course_every_week, !newCourseData.isNullOrEmpty())

        //当为2时隐藏更多按钮
        if (newestCourseArray?.newest_course_more_display == "2") {
            // A more_display of "2" hides the more button. Otherwise it is shown only when a more
            // word is present.
            more_new_Text?.visibility = View.GONE
        } else if (!newestCourseArray?.newest_course_more_word.isNullOrBlank()) {
            ViewUtils.setText(more_new_Text, newestCourseArray?.newest_course_more_word)
            more_new_Text?.visibility = View.VISIBLE
        }

        if (!newestCourseArray?.newest_course_title.isNullOrBlank()) {
            more_new_Text?.tag = newestCourseArray?.newest_course_title
            ViewUtils.setText(tv_course_every_week_title, newestCourseArray?.newest_course_title)
        }
        if (mCNewCourseAdapter == null) {
            new_recycler?.layoutManager = LinearLayoutManager(mActivity)
            mCNewCourseAdapter = CNewCourseAdapter(R.layout.fragment_home_course_new_item_two, newCourseData)
            new_recycler?.adapter = mCNewCourseAdapter
            mCNewCourseAdapter?.onItemClickListener = object : com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, i: Int) {
                    IntentUtil.toVideoDetail(mCNewCourseAdapter!!.getItem(i)!!.id, mCNewCourseAdapter!!.getItem(i)!!.course_position)
                }
            }
        } else {
            mCNewCourseAdapter!!.setNewData(newCourseData)
        }
    }


    /**
     * Rebuilds the free audio playlist and pushes it to the player before updating the list.
     */
    private fun setAudio(audioData: HomeNewBean.FreeVoiceClass?) {
        if (audioData == null || audioData.course.isNullOrEmpty()) {
            ll_course_audio?.visibility = View.GONE
            return
        }

        /* 重新设置播放器的数据 */
        finalMusicData.clear()
        // The field is cleared and then replaced with a new list from AudioUtil, and the adapter
        // gets the new list through setNewData.
        finalMusicData = AudioUtil.getHomeSongList(audioData.course!!, audioData)
        StarrySky.with().updatePlayList(finalMusicData)

        if (mCFreeAudioAdapter == null) {
            audio_recycler?.layoutManager = LinearLayoutManager(mActivity)
            mCFreeAudioAdapter =
                    CFreeAudioAdapter(
                        R.layout.fragment_home_course_audio_item,
                        finalMusicData
                    )
            audio_recycler?.adapter = mCFreeAudioAdapter
            // Requires login and a callback. The playlist is refreshed before playPosition so that
            // the position indexes the same list the adapter shows.
            mCFreeAudioAdapter?.setOnItemClickListener { _, _, position ->
                if (SPUtils.isLogin(true)) {
                    this@HomeNewRefleshFragment.audioCallBack?.also {
                        StarrySky.with().updatePlayList(this@HomeNewRefleshFragment.finalMusicData)
                        it.playPosition(
                            position, mCFreeAudioAdapter
                        )
                        mCFreeAudioAdapter?.notifyDataSetChanged()
                    }
                }
            }
            ll_course_audio?.visibility = View.VISIBLE
        } else {
            mCFreeAudioAdapter?.setNewData(finalMusicData)
        }
    }


    /**
     * An empty catalog hides both the list and its indicator. Otherwise both lists are saved
     * together under "home_cate_data" as a HomeClassifyBean before the adapter is filled.
     */
    private fun setCatalog(catalog: ArrayList<HomeNewBean.CateData>?, otherCatalog: ArrayList<HomeNewBean.CateData>?) {
        if (catalog.isNullOrEmpty()) {
            ViewUtils.visibility(false, catalog_recycler)
            ViewUtils.visibility(false, hIndicator)
        } else {
            ViewUtils.visibility(true, catalog_recycler)
            ViewUtils.visibility(true, hIndicator)
            SPUtils.putObject("home_cate_data", HomeClassifyBean(catalog, otherCatalog))
            if (mCatalogAdapter == null) {
                mCatalogAdapter = CCatalogAdapter(R.layout.fragment_home_course_catalog_item, catalog, true)
                catalog_recycler?.apply {
                    // Each catalog cell gets 4dp on both sides and 15dp below.
                    addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            itemPosition: Int,
                            parent: RecyclerView
                        ) {
                            super.getItemOffsets(outRect, itemPosition, parent)
                            outRect?.bottom = UtilHelper.dip2px(this@HomeNewRefleshFragment.context, 15f)
                            outRect?.left = UtilHelper.dip2px(this@HomeNewRefleshFragment.context, 4f)
                            outRect?.right = UtilHelper.dip2px(this@HomeNewRefleshFragment.context, 4f)
                        }
                    })
                }
                catalog_recycler?.adapter = mCatalogAdapter
                // The horizontal indicator is bound to the catalog list once, when the adapter is
                // created.
                hIndicator?.bindRecyclerView(catalog_recycler)
                mCatalogAdapter?.setOnItemClickListener { _, _, position ->
                    val ename = mCatalogAdapter!!.data[position].ename
                    println("----林一一  在他乡-----$ename------")
                    // Routes by the item's ename. Unknown names fall to StartBusinessActivity with
                    // the item's id and name. Some branches require login through
                    // SPUtils.isLogin() and send logged-out users to the login screen.
                    when (ename) {
                        "add" -> mARouter.build("/com/HomeCatalogSortActivity")
                            .withString("company_manage", company_manage)
                            .withString("user_type", user_type)
                            .navigation()
                        //点击全部
                        "quanbu" -> {
                            mARouter.build("/com/AllClassifyActivity")
                                .withString("fid", mCatalogAdapter!!.data[position].id)
                                .navigation()
                        }
                        "allBack" -> {//"请升级最新版体验"
                            ToastUtils.showCustomToast("请升级最新版体验", Gravity.CENTER)
                        }
                        "h5" -> {
                            mARouter.build("/com/CommonWebViewActivity")
                                .withString("url", mCatalogAdapter!!.data[position].url)
                                .withString("shareTitle", mCatalogAdapter!!.data[position].shareTitle)
                                .withString(
                                    "shareUrl",
                                    if (mCatalogAdapter!!.data[position].shareurl.isNullOrBlank()) ""
                                    else mCatalogAdapter!!.data[position].shareurl
                                )
                                .withString("shareContent", mCatalogAdapter!!.data[position].shareword)
                                .withString("title", mCatalogAdapter!!.data[position].name)
                                .navigation()
                        }
                        "article" -> {
                            mARouter.build("/com/FArticleActivity")
                                .withString("title", mCatalogAdapter!!.data[position].name)
                                .navigation()
                        }
                        "agent" -> {
                            if (SPUtils.isLogin()) {
                                // An agent user with user_type "1" gets an "agentFragment"
                                // broadcast instead of the web page.
                                if ("1" == user_type) {
                                    val intent = Intent("agentFragment")
                                    mActivity?.sendBroadcast(intent)
                                } else {
                                    mARouter.build("/com/CommonWebViewActivity")
                                        .withString("url", mCatalogAdapter!!.data[position].url)
                                        .withString("shareTitle", mCatalogAdapter!!.data[position].shareTitle)
                                        .withString("shareUrl", mCatalogAdapter!!.data[position].shareurl)
                                        .withString("shareContent", mCatalogAdapter!!.data[position].shareword)
                                        .withString("title", mCatalogAdapter!!.data[position].shareTitle)
                                        .navigation()
                                }
                            } else {
                                ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                            }

                        }
                        //数字资料
                        "data" -> {
                            if (SPUtils.isLogin()) {
                                ARouter.getInstance().build("/com/MaterialFileActivity").navigation()

                            } else {
                                ARouter.getInstance().build("/com/LoginNewActivity").navigation()

                            }
                        }
                        "indexDS" -> {
                            ARouter.getInstance().build("/com/VipActivity")
                                .withString("type", "2")
                                .withString("title", "大师课")
                                .navigation()
                        }
                        "indexVip" -> {
                            ARouter.getInstance().build("/com/VipActivity")
                                .withString("type", "1")
                                .withString("title", "VIP课程")
                                .navigation()
                        }
                        "indexAll" -> {
                            ARouter.getInstance().build("/com/VipActivity")
                                .withString("type", "3")
                                .withString("title", "全部课程")
                                .navigation()
                        }
                        "company" -> {
                            if (SPUtils.isLogin()) {
                                // A company manager with company_manage "1" opens the enterprise
                                // screen. Others see the item's web page.
                                if (company_manage == "1") {
                                    ARouter.getInstance().build("/com/MEnterpriseManagerActivity")
                                        .navigation()
                                } else {
                                    ARouter.getInstance().build("/com/CommonWebViewActivity")
                                        .withString("title", mCatalogAdapter!!.data[position].name)
                                        .withString("url", mCatalogAdapter!!.data[position].url)
                                        .withString("shareTitle", mCatalogAdapter!!.data[position].shareTitle)
                                        .withString("shareUrl", mCatalogAdapter!!.data[position].shareurl)
                                        .withString("shareContent", mCatalogAdapter!!.data[position].shareword)
                                        .navigation()
                                }
                            } else {
                                ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                            }
                        }
                        "freeAudio" -> {
                            mARouter.build("/com/AudioListActivity").navigation()
                        }
                        "indexKz" -> {
                            mARouter.build("/com/ExamListActivity").navigation()
                        }
                        "mianfeikecheng" -> {
                            mARouter.build("/com/FreeZoneActivity").navigation()
                        }
                        "indexHd" -> {
                            if (SPUtils.isLogin()) {
                                ARouter.getInstance().build("/com/ActiveFragmentActivity").navigation()
                            } else {
                                ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                            }
                        }
                        "activity" -> {
                            //活动
                            mARouter.build("/com/ActiveFragmentActivity").navigation()

                        }
                        "indexZb" -> {
                            //直播
                            if (SPUtils.isLogin(true)) {
                                ARouter.getInstance().build("/com/LiveListActivity").navigation()
                            }

                        }
                        else -> {
                            mARouter.build("/com/StartBusinessActivity")
                                .withString("fid", mCatalogAdapter!!.data[position].id)
                                .withString("title", mCatalogAdapter!!.data[position].name)
                                .navigation()
                        }
                    }
                }
                // Pull-to-refresh is off while the catalog is dragged or settling and back on when
                // idle, so sideways swipes do not refresh.
                catalog_recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        when (newState) {
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled =
                                        true
                            }

                            RecyclerView.SCROLL_STATE_DRAGGING -> {
                                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled =
                                        false
                            }

                            RecyclerView.SCROLL_STATE_SETTLING -> {
                                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled =
                                        false
                            }
                        }
                    }
                })
            } else {
                mCatalogAdapter?.setNewData(catalog)
            }
        }
    }




    /**
     * 先排偶数位置的元素，再排奇数位置的元素
     */
    private fun getNewcatalog(catalog:ArrayList<HomeNewBean.CateData>):List<HomeNewBean.CateData>{
        // Reorders the catalog so that even positions come first, then odd positions. For example,
        // [a, b, c, d, e] becomes [a, c, e, b, d].
        val liResult = ArrayList<HomeNewBean.CateData>()
        val liBefore = ArrayList<HomeNewBean.CateData>() // 前
        var liOdd = ArrayList<HomeNewBean.CateData>()   // 奇
        val fpage = catalog.size/2


        for (i in 0 until catalog.size){
            if (i % 2 == 0) liBefore.add(catalog[i])
        }
        for (i in 0 until catalog.size){
            if (i % 2 == 1) liOdd.add(catalog[i])
        }

        liResult.addAll(liBefore)
        liResult.addAll(liOdd)
        for (i in 0 until liResult.size){
        }

        return liResult
    }

    /**
     * A null top block hides the top list. Otherwise MtopData is updated and the adapter is
     * created or refreshed.
     */
    private fun setTopData(topData: HomeNewBean.TopData?){
        if(topData == null) {
            view?.findViewById<RecyclerView>(R.id.top_recycler)?.visibility = View.GONE
            return
        }
        view?.findViewById<RecyclerView>(R.id.top_recycler)?.visibility = View.VISIBLE
        MtopData = topData
        if(mCTopAdapter==null) {
            val linearLayoutManager = LinearLayoutManager(getMActivity())
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            view?.findViewById<RecyclerView>(R.id.top_recycler)?.layoutManager =
                    linearLayoutManager
            //为每一项添加左右间距
            view?.findViewById<RecyclerView>(R.id.top_recycler)?.addItemDecoration(object : RecyclerView.ItemDecoration() {

                override fun getItemOffsets(outRect: Rect, itemPosition: Int,
                                            parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    // Both branches give every item 16dp on the left and 16dp on the right.
                    if (itemPosition === 0) {
                        outRect.left = UtilHelper.dip2px(this@HomeNewRefleshFragment.getMActivity(), 16f)
                    } else {
                        outRect.left = UtilHelper.dip2px(this@HomeNewRefleshFragment.getMActivity(), 16f)

                    }
                    if (itemPosition === parent.adapter!!.itemCount - 1) { // 最后一个
                        outRect.right = UtilHelper.dip2px(this@HomeNewRefleshFragment.getMActivity(), 16f)

                    } else {
                        outRect.right = UtilHelper.dip2px(this@HomeNewRefleshFragment.getMActivity(), 16f)
                    }
                }
            })

            mCTopAdapter = CTopAdapter(R.layout.fragment_home_top_item, topData.top_course)
            view?.findViewById<RecyclerView>(R.id.top_recycler)?.adapter  = mCTopAdapter

        }else{
            mCTopAdapter!!.setNewData(topData.top_course)
        }

        // Re-set on every call, so the click indexes the newest top_course list. It requires login
        // before switchRouter handles the item's link.
        mCTopAdapter?.setOnItemClickListener { _, _, i ->
            if(SPUtils.isLogin(true)) {
                topData.top_course[i].link?.let { switchRouter(it) }
            }
        }



    }


    /**
     * Page 1 creates or replaces the like list. Later pages append, and an empty later page adds
     * the slogan footer once.
     */
    override fun setLikeData(data: ArrayList<HomeNewBean.CourseLike>) {
        if(getPage() == 1) {
           
            if(mCourseLikeAdapter == null) {
                view?.findViewById<RecyclerView>(R.id.common_recycler)?.layoutManager =
                        LinearLayoutManager(getMActivity())
                mCourseLikeAdapter = CCourseLikeAdapter(R.layout.fragment_home_course_like_item,
                        data)
                // The whole home header is added as this adapter's header view, so all sections
                // scroll inside common_recycler. The header exists only after the first page-1
                // call.
                mCourseLikeAdapter!!.addHeaderView(getHeader())
                mCourseLikeAdapter?.openLoadAnimation(2)
                view?.findViewById<RecyclerView>(R.id.common_recycler)?.adapter = mCourseLikeAdapter
                mCourseLikeAdapter?.setOnItemClickListener { _, _, i ->
                    IntentUtil.toVideoDetail(mCourseLikeAdapter!!.data[i].id,
                            mCourseLikeAdapter!!.data[i].course_position)
                }
            }else{
                mCourseLikeAdapter?.setNewData(data)
                // Removing the footer on page 1 lets a refreshed list show the end slogan again
                // when it is reached.
                mCourseLikeAdapter?.removeAllFooterView()
            }

        }else {
            if(data.size > 0) {
                mCourseLikeAdapter?.addData(data)
            }else{
                // The footer needs headerPage of at least 3, no existing footer and a non-empty
                // list.
                if(headerPage >= 3){
                    if(mCourseLikeAdapter?.footerLayoutCount == 0 &&
                            mCourseLikeAdapter?.data != null &&
                            mCourseLikeAdapter?.data!!.isNotEmpty()) {
                        mCourseLikeAdapter?.addFooterView(UtilHelper.addFooterAppSlogan(getMActivity()!!,
                                view!!.findViewById<RecyclerView>(R.id.common_recycler),16f))
                    }
                }
            }
        }
    }

    override fun showLoading() {
        // The loading view shows only before the like adapter exists, so later refreshes keep the
        // content on screen.
        if(mCourseLikeAdapter == null )
        view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
    }

    override fun dismissLoading() {
        // Switches to content only when the status view shows something else.
        if( view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.viewStatus != MultipleStatusView.STATUS_CONTENT )
            view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    /**
     * Always shows a toast. The full-screen error or no-network view is used only when nothing has
     * loaded yet.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if(null == mCourseLikeAdapter) {
            if(errorCode === ErrorStatus.NETWORK_ERROR)
                view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
            else
                view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    /**
     * 显示关于我们模块并记录跳转链接
     */
    private fun setAboutUs(homeCustomz : HomeNewBean.HomeCustomz?, homeCustomy : HomeNewBean.HomeCustomy?) {
        // Both objects are stored for the click handlers before the show check. The section is
        // shown only when home_customz.show is "1".
        mHomeCustomy = homeCustomy
        mHomeCustomz = homeCustomz
        if (homeCustomz?.show != "1") {
            getHeader()?.findViewById<View>(R.id.layout_about_us)?.visibility = View.GONE
        } else {
            getHeader()?.findViewById<View>(R.id.layout_about_us)?.visibility = View.VISIBLE
            getHeader()?.findViewById<TextView>(R.id.tv_about_us_context)?.text = homeCustomz?.title
            getHeader()?.findViewById<TextView>(R.id.tv_about_crouse_context)?.text = homeCustomy?.title
            about_us_url = homeCustomz!!.url
            // The course url comes from home_customy, which may be null, so about_course_url can
            // become null here.
            about_course_url = homeCustomy?.url
        }
    }

    /**
     * A null or empty list keeps the previous slides. Entries with blank images are dropped, and
     * if none are left, or the slider is absent, nothing changes.
     */
    private fun setBanner(bannerList: ArrayList<HomeNewBean.WonderfulSpecial>?) {
        if (bannerList.isNullOrEmpty()) return
        if (mBannerList == null)
            mBannerList = ArrayList()
        mBannerList!!.clear()
        for (index in 0 until bannerList.size) {
            if (bannerList[index].img.isNullOrBlank()) continue
            mBannerList!!.add(bannerList[index])
        }
        if (mBannerList.isNullOrEmpty()) return
        if(null == slider)
            return
        slider!!.removeAllSliders()
        //多张图片滚动
        for (i in 0 until mBannerList!!.size) {
            val banner = RoundSliderView(MyApplication.context)
            banner
                    .description(mBannerList!![i].name)
                    .image(mBannerList!![i].img)
                    .setOnSliderClickListener(this)
            //add your extra information
            banner.bundle(Bundle())
            // Each slide carries its banner under "extra", which onSliderClick uses to tell top
            // slides from bottom ones.
            banner.bundle.putParcelable("extra", mBannerList!![i])
            slider!!.addSlider(banner)
        }

        // Styling, auto-cycle and the page listener are applied only while the fragment is
        // attached. The listener is added on every successful call.
        if (isAdded) {

            slider!!.setPresetTransformer(
                    MyApplication.context!!.resources.getStringArray(R.array.silder)[0])
            slider!!.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
            slider!!.setCustomAnimation(DescriptionAnimation(false))
            slider!!.setDuration(3000)
            slider!!.startAutoCycle()
            slider!!.addOnPageChangeListener(this)
        }
    }


    /**
     * * 底部banner的处理方式
     */
    private fun setBottomBanner(topicDataArr: ArrayList<HomeNewBean.NewTopData>?) {
        // No topic data hides the bottom ad. One item shows a single image. Two or more items
        // build the bottom slider.
        if (topicDataArr.isNullOrEmpty()) {
            ViewUtils.visibility(false, layout_new_ad)
        } else {
            ViewUtils.visibility(true, layout_new_ad)
        }
        // This first branch handles only lists of two or more, because the empty case does nothing
        // inside it.
        if (topicDataArr.isNullOrEmpty() || topicDataArr.size != 1) {
            if (!topicDataArr.isNullOrEmpty()) {
                ViewUtils.visibility(true, bottom_slider)
                ViewUtils.visibility(false, invite_img)
                if (mBottomBannerList == null) {
                    mBottomBannerList = arrayListOf()
                }
                mBottomBannerList!!.clear()
                for (i in topicDataArr.indices) {
                    if (!topicDataArr[i].img.isNullOrBlank()) {
                        mBottomBannerList!!.add(topicDataArr[i])
                    }
                }
                val bannerList = mBottomBannerList
                if (bannerList.isNullOrEmpty()) {
                    return
                }
                if (bottom_slider != null) {
                    bottom_slider!!.removeAllSliders()
                    for (i in bannerList.indices) {
                        val view = RoundSliderView(MyApplication.context)
                        view.description(bannerList[i].name)
                                .image(bannerList[i].img)
                                .setOnSliderClickListener(this)
                        view.bundle(Bundle())
                        // Slides are keyed "bottom_extra", so onSliderClick sends them to
                        // bottomBoutiqueIntent. Auto-cycle is not started here; onSliderClick
                        // starts it for both sliders.
                        view.bundle.putParcelable("bottom_extra", bannerList[i])
                        bottom_slider!!.addSlider(view)
                    }
                    if (isAdded) {
                        val silder_item = MyApplication.context!!.resources.getStringArray(R.array.silder)
                        bottom_slider!!.setPresetTransformer(silder_item[0])
                        bottom_slider!!.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
                        bottom_slider!!.setCustomAnimation(DescriptionAnimation(false))
                        val duration = 4500L

                        bottom_slider!!.setDuration(duration)

                    }
                }
            }
        } else if (!topicDataArr.isNullOrEmpty()) {
            // With a single topic, the invite image shows it and routes clicks through
            // bottomBoutiqueIntent.
            if (topicDataArr.size == 1) {
                ViewUtils.visibility(false, bottom_slider)
                ViewUtils.visibility(true, invite_img)
                GlideHelper.load(activity, topicDataArr[0].img, invite_img, 14)
                invite_img?.setOnClickListener {
                    bottomBoutiqueIntent(topicDataArr[0])
                }
            }
        }
    }

// 单个的轮播跳转

    override fun onSliderClick(baseSliderView: BaseSliderView?) {
        // Both sliders restart their auto-cycle on any slide click. The bundle key then decides
        // whether the banner or the bottom topic handler runs.
        slider?.startAutoCycle()
        bottom_slider?.startAutoCycle()
        val na = baseSliderView?.bundle?.get("extra")
        na?.also { it ->
            boutiqueIntent(it as HomeNewBean.WonderfulSpecial)
        }
        val no = baseSliderView?.bundle?.get("bottom_extra")
        no?.also { it ->
            bottomBoutiqueIntent(it as HomeNewBean.NewTopData)
        }

    }

    /*
    * 顶部轮播监听
    * */
    override fun onPageSelected(position: Int) {
        // Recolours the arc header with the selected banner's color, and when topTextColor is true
        // it applies top_color to every top course before refreshing the top list.
        if (!mBannerList.isNullOrEmpty()) {

            // The position indexes mBannerList, the filtered list the slider was built from. The
            // color must be a string Color.parseColor accepts, such as
            // "#FF8800", otherwise it throws IllegalArgumentException.
            if (!mBannerList!![position].color.isNullOrBlank()) {
                view!!.findViewById<ArcHeaderView>(R.id.arc_head_home)?.setColor(Color.parseColor(mBannerList!![position].color))
                // This runs only when the banner has a non-blank color. Otherwise the arc and the
                // top list keep their previous colours.
                if (topTextColor) {
                    MtopData?.top_course!!.forEach {
                        it.color = mBannerList!![position].top_color.toString()
                        it.lineColor = mBannerList!![position].top_color.toString()
                    }
                }
                mCTopAdapter?.also {  adapter ->
                    adapter.setNewData(MtopData?.top_course)
                }
            }
        }
    }

    /**
     * State 1 disables pull-to-refresh. State 2 enables it again. State 0 leaves it unchanged.
     */
    override fun onPageScrollStateChanged(state: Int) {
        //1是开始滚动
        if (view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) != null) {
            if (state == 1) {
                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled = false
            } else if (state == 2) {
                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled = true
            }
        }
    }
    /*
   * 顶部轮播监听结束
   * */
    private fun boutiqueIntent(bannerBean: HomeNewBean.WonderfulSpecial) {
        // isLogin is passed true for new_type "0" to "12" and false otherwise. Navigation happens
        // only when it returns true, and a null new_type skips everything.
        if (bannerBean.new_type != null && SPUtils.isLogin(when (bannerBean.new_type) {

                    "0", "1", "2", "3", "4", "5",
                    "6", "7", "8", "9", "10", "11", "12" -> true
                    else -> false
                }
                )) {
            when (bannerBean.new_type) {
                "0" -> {
                    // For a user with a non-blank user_type, user_type "1" with banner type "2"
                    // switches MainActivity to tab 4. Banner type "1" opens the enterprise screen
                    // for company managers.
                    if (!user_type.isNullOrBlank()) {
                        if (user_type == "1") {
                            if (bannerBean.type == "2" && mActivity is MainActivity) {
                                (mActivity as MainActivity).switchFragment(4, true)
                                return
                            }
                            if (bannerBean.type == "1" && company_manage == "1") {
                                (ARouter.getInstance().build("/com/MEnterpriseManagerActivity").navigation())
                                return
                            }
                        } else if (bannerBean.type == "1" && company_manage == "1") {
                            (ARouter.getInstance().build("/com/MEnterpriseManagerActivity").navigation())
                            return
                        }
                    }
                    // Type "3" opens activities. inside "2" hands the url to an external viewer.
                    // Everything else opens the in-app web view.
                    if (bannerBean.type == "3") {
                        mARouter.build("/com/ActiveFragmentActivity").navigation()
                    } else if (bannerBean.inside == "2") {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(bannerBean.url)
                        startActivity(intent)
                    } else {
                        //url
                        val url = if ((bannerBean.type == "2")) bannerBean.url
                                ?: ""
                        else
                            if (UtilHelper.isMyUrlHost(bannerBean.url) == true)
                                (bannerBean.url + "${getData("uid")}&source=2&version=3")
                            else bannerBean.url
                        //shareUrl
                        val shareurl = if ((bannerBean.type == "2")) bannerBean.shareurl
                                ?: ""
                        else if (UtilHelper.isMyUrlHost(bannerBean.url) == true)
                            "${bannerBean.shareurl}${getData("uid")}"
                        else bannerBean.shareurl
                        // For hosts UtilHelper recognises, the stored uid followed by
                        // "&source=2&version=3" is appended to the url, and the uid alone to the
                        // share url. A blank shareurl always sends "" as the share url.
                        mARouter.build("/com/CommonWebViewActivity")
                                .withString("url", url)
                                .withString("shareTitle", bannerBean.shareTitle)
                                .withString("shareUrl", if (bannerBean.shareurl.isNullOrBlank()) "" else shareurl)
                                .withString("shareImage", bannerBean.share_img)
                                .withString("shareContent", bannerBean.shareword)
                                .withString("title", bannerBean.name)
                                .navigation()
                    }
                }
                "1" ->      //课程
                    IntentUtil.toVideoDetail(bannerBean.wid, bannerBean.course_position)
                "2" ->
                    //活动
                    mARouter.build("/com/FActiveNewDetailActivity").withString("id", bannerBean.wid).navigation()
                "3" ->
                    //电台
                    mARouter.build("/com/AudioDetailActivity")
                            .withString("id", bannerBean.wid)
                            .withString("title", bannerBean.name)
                            .navigation()
                "4" -> {
                    //文章
                    val fArtcleDetail = ARouter.getInstance().build("/com/FArticleDetailActivity")
                    fArtcleDetail.withString("id", bannerBean.wid).navigation()
                }
                "5" ->
                    //直播详情
                    (ARouter.getInstance().build("/com/LiveDescDetailActivity").withString("liveId", bannerBean.wid).navigation())
                "6" ->
                    //训练营
                    (ARouter.getInstance().build("/com/TrainingCampLiveDescDetailActivity").withString("liveId", bannerBean.wid).navigation())
                "7" ->
                    if (company_manage == "1") {
                        (ARouter.getInstance().build("/com/MEnterpriseManagerActivity").navigation())
                        // The return only ends this method early. It has no further effect because
                        // nothing follows the when.
                        return
                    } else {
                        (ARouter.getInstance().build("/com/CommonWebViewActivity")
                                .withString("title", bannerBean.name).withString("url", bannerBean.url)
                                .withString("shareTitle", bannerBean.shareTitle)
                                .withString("shareUrl", bannerBean.shareurl)
                                .withString("shareContent", bannerBean.shareword)
                                .navigation())
                    }
                "8" ->
                    if (getData("currentFlag") == "3") {
                        // When the stored currentFlag is "3", the agent page is shown through an
                        // "agentFragment" broadcast instead of the web view.
                        val intent = Intent("agentFragment")
                        mActivity?.sendBroadcast(intent)
                    } else {
                        mARouter.build("/com/CommonWebViewActivity")
                                .withString("url", bannerBean.url.toString())
                                .withString("shareTitle", bannerBean.shareTitle)
                                .withString("shareUrl", bannerBean.shareurl)
                                .withString("shareContent", bannerBean.shareword)
                                .withString("title", bannerBean.shareTitle)
                                .withString("shareImage", bannerBean.share_img)
                                .navigation()
                    }
                "9" ->
                    //活动跳到单独的Activity
                    ARouter.getInstance().build("/com/ActiveFragmentActivity").navigation()
                "10" ->
                    //邀请好友
                    (ARouter.getInstance().build("/com/MInviteFriendsActivity").navigation())
                "11" ->
                    ARouter.getInstance().build("/com/MaterialFileDatilActivity")
                            .withString("id", bannerBean.id).navigation()
                "12" -> //跳到购买页面
                    (ARouter.getInstance().build("/com/VipOpenActivity").withString("position","1").navigation())
            }
        }
    }



    /**
     * Drives the toolbar and header look from the scroll of common_recycler. mDistanceY sums every
     * dy, so it tracks total scroll since the listener was added.
     */
    private fun setBarBg() {
        view!!.findViewById<RecyclerView>(R.id.common_recycler).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var mDistanceY: Int = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mDistanceY += dy
                // The first visible child is the header until it scrolls away. Its top is then
                // compared with the slider height.
                val childAt = recyclerView.getChildAt(0)
                val top = childAt.getTop()
                val height = slider!!.getHeight()
                // While the header is above the top edge, each scroll event sets the top courses
                // to fixed colours and refreshes the adapter. An empty or null top list recolours
                // nothing.
                if (top < 0) {
                    topTextColor = false
                    // Nothing is recoloured while no top data is loaded. Every course is recoloured and
                    // the adapter data is replaced on each scroll event while top is negative.
                    for (course in MtopData?.top_course.orEmpty()) {
                        course.color = "FF333333"
                        course.lineColor = "D5100A"
                    }
                    mCTopAdapter?.setNewData(MtopData?.top_course)
                } else {
                    topTextColor = true
                }
                // Below one slider height of total scroll, the toolbar fades. At or beyond it, the
                // toolbar is solid white and the message icon replaces the message text.
                if (mDistanceY < height) {
                    // A top of exactly 0 means the header is at rest, so the toolbar and list
                    // become transparent and the rest is skipped.
                    if (top == 0) {
                        view!!.findViewById<Toolbar>(R.id.toolbar).setBackgroundResource(R.color.transparent)
                        recyclerView.setBackgroundColor(resources.getColor(R.color.transparent))
                        return
                    }
                    //根据当前滑动距离改变alpha值
                    val heightScroll = view!!.findViewById<Toolbar>(R.id.toolbar).getHeight()
                    val headerViewHeight = slider!!.getHeight()
                    // Example: a slider height of 400 and a child top of 200 give alpha 0.5, which
                    // is 127 after scaling. A top of -100 gives 1.25, which is scaled to 318 and
                    // clamped to 255.
                    val alpha = Math.max((height.toFloat() - top) / height.toFloat(), 0f)
                    view!!.findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(Color.argb((alpha * 255).toInt().coerceIn(0, 255), 255, 255, 255))
                    view!!.findViewById<TextView>(R.id.tv_home_user_name).setTextColor(resources.getColor(R.color.c_33))
                    view!!.findViewById<ArcHeaderView>(R.id.arc_head_home).scrollTo(0, mDistanceY)
                    // The list background is made transparent only while scrolling up within the
                    // first 220px of total scroll.
                    if (dy < 0 && mDistanceY < 220) {
                        recyclerView.setBackgroundColor(resources.getColor(R.color.transparent))
                    }
                    view!!.findViewById<TextView>(R.id.tv_home_user_name).setTextColor(resources.getColor(R.color.white))
                    view!!.findViewById<TextView>(R.id.tv_home_msg).visibility = View.VISIBLE
                    view!!.findViewById<ImageView>(R.id.iv_home_msg).visibility = View.GONE
                } else {
                    // Past the slider height the toolbar and list get solid backgrounds, and the
                    // message text gives way to the message icon.
                    view!!.findViewById<Toolbar>(R.id.toolbar).setBackgroundResource(R.color.white)
                    view!!.findViewById<TextView>(R.id.tv_home_user_name).setTextColor(resources.getColor(R.color.c_33))
                    view!!.findViewById<ImageView>(R.id.iv_home_msg).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_home_msg).visibility = View.GONE
                    recyclerView.setBackgroundColor(resources.getColor(R.color.m_white))
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops near the top, with the child top above -200 and less than
                // 260 total scroll, the arc header scrolls back to 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 停止滚动
                    val childTop = recyclerView?.getChildAt(0)?.getTop()
                    if (childTop != null && childTop > -200 && mDistanceY < 260) {
                        //自动滚向顶部
                        view!!.findViewById<ArcHeaderView>(R.id.arc_head_home).scrollTo(0, 0)
                    }
                }
            }
        })
    }

    /**
     * Handles bottom topics. Type "4" opens invite friends at once with no login check. Otherwise
     * the same new_type codes as boutiqueIntent decide the login requirement and the destination.
     */
    private fun bottomBoutiqueIntent(data: HomeNewBean.NewTopData) {
        var isLogin = true
        when (data.type) {
            "4" -> {
                ARouter.getInstance()
                        .build("/com/MInviteFriendsActivity")
                        .navigation()
                return
            }
        }
        // Codes "0" to "12" call isLogin(true). Other codes call isLogin(false) and then match no
        // branch.
        when (data.new_type) {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" -> isLogin = true
            else -> isLogin = false
        }
        if (SPUtils.isLogin(isLogin)) {
            when (data.new_type) {
                "0" -> if (UtilHelper.isMyUrlHost(data.url) == true) {
                    // For recognised hosts the uid is appended to the url and the share url. A
                    // blank shareurl becomes "".
                    var mShareUrl = data.shareurl + getData("uid")
                    val mUrl = data.url + getData("uid")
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
                    // Other non-empty urls open in an external viewer through ACTION_VIEW. An
                    // empty url does nothing.
                    val uri = Uri.parse(data.url)
                    val it = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(it)
                }
                "1" -> {
                    // Course topics always open with course_position "1", unlike banners, which
                    // pass their own position.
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
                        // Company managers get the native enterprise screen. Everyone else gets
                        // the topic's web page.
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
                    // A stored currentFlag of "3" switches to the agent page through a broadcast.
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

    /**
     * Undoes initUI's registrations: the receiver, the EventBus subscription and the location
     * client.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != mReceiver) {
            mActivity?.unregisterReceiver(mReceiver)
        }
        EventBus.getDefault().unregister(this)
        LocationUtil.destroyLocation()
    }

    /**
     * Listens for "PAY_SUCCRESS" and "REFRESH_AUDIO" on the host activity. It must pair with the
     * unregister call in onDestroy.
     */
    private fun addReceiver() {
        val filter = IntentFilter()
        filter.addAction("PAY_SUCCRESS")
        filter.addAction("REFRESH_AUDIO")
        mActivity?.registerReceiver(mReceiver, filter)
    }

    /**
     * Shows the button as ordered and marks the first bean whose id equals limit_id as is_mark
     * "1". A later day click then shows the ordered text for that day.
     */
    override fun orderSuccess(limit_id: Int) {
        tv_free_limit_order?.text = context!!.getString(R.string.free_had_order)
        if (this.freeLimitTimeAdapter != null) {
            for (data in this.freeLimitTimeAdapter!!.data)
                if (data.id == limit_id.toString()) {
                    data.is_mark = "1"
                    break
                }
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
        // The right button requests the permissions with request code 10001 only when some are
        // still missing. The left button only closes the dialog.
        DialogHelper.normalDialog(mActivity!!, "温馨提示", content, "不同意", "同意", object : DialogHelper.DialogClickListener {
            override fun onClickRight() {
                if (!EasyPermissions.hasPermissions(mActivity!!, *params)) {
                    EasyPermissions.requestPermissions(mActivity!!, content, 10001, *params)
                }
            }

            override fun onClickLeft() {

            }
        })
    }

    /**
     * Root layout of the fragment. initUI finds mRefreshLayout, multipleStatusView,
     * common_recycler and the toolbar views through the fragment's view.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_new
    }


    /**
     * Needed to satisfy ViewPagerEx.OnPageChangeListener. Nothing happens during page scrolling.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }
}
