/*
 * Drives the home screen. Presenter replies fill a header view holding the banner, category, live,
 * teacher, course, voice and free-limit sections, and the liked-course list below carries that
 * header as its adapter header. Paging is shared: page 1 reloads the first home segment, later
 * pages ask for further segments while is_end is "0" and for liked-course pages once it is "1".
 * Most section setters hide their block for empty data, build the RecyclerView adapter, spacing
 * and click routing on first use, and afterwards only swap the list. EventBus events, a broadcast
 * receiver and slider or list scroll callbacks trigger reloads and toggle pull-to-refresh. Taps go
 * through onClick, switchRouter and boutiqueIntent to other screens. initUI has to run before data
 * arrives, because it inflates and binds the header.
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
import com.xf.activity.ui.main.CommonWebViewActivity
import com.xf.activity.ui.mine.MMemberCenterActivity
import com.xf.activity.ui.vip.VipOpenActivity
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.SPUtils
import com.xf.activity.view.ArcHeaderView
import com.xf.activity.view.HIndicator
import android.annotation.SuppressLint
import android.view.MotionEvent
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.classic.common.MultipleStatusView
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
import com.xf.activity.bean.event.UserHeadEvent
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.MainActivity
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.fragment_home.*
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import com.ccr.achengimagesilderlibrary.Animations.BaseAnimationInterface
import com.ccr.achengimagesilderlibrary.Animations.DescriptionAnimation
import com.ccr.achengimagesilderlibrary.Indicators.PagerIndicator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.base.MyApplication
import com.xf.activity.view.LiveSliderView
import android.support.v7.widget.GridLayoutManager
import com.xf.activity.bean.LimitTimeBean
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.DataServer
import com.xf.activity.view.recyclerview.MultipleItem
import com.xf.activity.bean.HomeClassifyBean
import java.io.Serializable
import android.graphics.Color
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.view.RoundSliderView
import android.content.IntentFilter
import android.net.Uri
import android.support.v7.widget.Toolbar

/**
 * The fragment is its own banner click listener and page-change listener. setBanner passes it to
 * every slide and to the top slider, so onSliderClick, onPageSelected and onPageScrollStateChanged
 * below serve the top banner. The live slider gets a separate anonymous listener.
 */
class HomeFragment : BaseFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    companion object {
        /**
         * The bundle stays empty. Title and audio callback are assigned straight to the new
         * instance's fields instead of being stored as arguments. The free-audio list and the
         * play-all button hand playback to this callback, and both do nothing while it is null.
         */
        fun getInstance(title: String, callback: AudioCallBack): HomeFragment {
            val fragment = HomeFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            fragment.mTitle = title
            fragment.audioCallBack = callback
            return fragment
        }
    }

    /**
     * setAboutUs sets both from each home response. onClick reads their shareword when it opens
     * the two about pages, so a null bean just sends a null share word.
     */
    var mHomeCustomz: HomeNewBean.HomeCustomz? = null
    var mHomeCustomy: HomeNewBean.HomeCustomy? = null

    @BindView(id = R.id.slider_live)
    private var slider_live: SliderLayout? = null

    @BindView(id = R.id.tv_course_live_title)
    private var tv_course_live_title: TextView? = null

    @BindView(id = R.id.cl_course_live)
    private var cl_course_live: View? = null

    @BindView(id = R.id.more_live, clickable = true)
    private var more_live: TextView? = null

    @BindView(id = R.id.live_recycler)
    private var live_recycler: RecyclerView? = null

    @BindView(id = R.id.ll_live_points)
    private var ll_live_points: LinearLayout? = null

    @BindView(id = R.id.catalog_recycler)
    private var catalog_recycler: RecyclerView? = null

    @BindView(id = R.id.free_recycler)
    private var free_recycler: RecyclerView? = null

    @BindView(id = R.id.tv_course_more_value_title)
    private var tv_course_more_value_title: TextView? = null

    @BindView(id = R.id.more_value, clickable = true)
    private var more_value: TextView? = null

    @BindView(id = R.id.more_free, clickable = true)
    private var more_free_Text: TextView? = null

    @BindView(id = R.id.tv_course_daiding_title)
    private var tv_course_daiding_title: TextView? = null

    @BindView(id = R.id.more_new_daiding, clickable = true)
    private var more_new_daiding: TextView? = null

    @BindView(id = R.id.new_recycler_teacher)
    private var new_recycler_teacher: RecyclerView? = null

    @BindView(id = R.id.cl_course_daiding)
    private var cl_course_daiding: ConstraintLayout? = null

    @BindView(id = R.id.invite_img_1)
    private var invite_img_1: ImageView? = null

    @BindView(id = R.id.tv_course_every_week_title)
    private var tv_course_every_week_title: TextView? = null

    @BindView(id = R.id.cl_course_every_week)
    private var cl_course_every_week: View? = null

    /**
     * Its tag holds the weekly block title written by setNewCourse. onClick passes that tag as the
     * list title and uses a fixed title when the tag is missing or not a String.
     */
    @BindView(id = R.id.more_new, clickable = true)
    private var more_new_Text: TextView? = null

    @BindView(id = R.id.new_recycler_daiding)
    private var new_recycler_daiding: RecyclerView? = null

    @BindView(id = R.id.cl_ad_two)
    private var cl_ad_two: ConstraintLayout? = null

    @BindView(id = R.id.invite_img_2)
    private var invite_img_2: ImageView? = null

    @BindView(id = R.id.tv_free_limit_time_title)
    private var tv_free_limit_time_title: TextView? = null

    /**
     * Text and tag follow the selected free-limit day. setFreeLimitTime and its item click set the
     * ordered or not-ordered label and store the day's id in the tag. onClick parses that id and
     * sends it to courseLimitOrder.
     */
    @BindView(id = R.id.tv_free_limit_order, clickable = true)
    private var tv_free_limit_order: TextView? = null

    @BindView(id = R.id.cl_free_limit)
    private var cl_free_limit: ConstraintLayout? = null

    @BindView(id = R.id.rv_free_limit_content)
    private var rv_free_limit_content: RecyclerView? = null

    @BindView(id = R.id.ll_more_before)
    private var ll_more_before: LinearLayout? = null

    @BindView(id = R.id.rv_more_ad)
    private var rv_more_ad: RecyclerView? = null

    @BindView(id = R.id.rv_free_limit_time)
    private var rv_free_limit_time: RecyclerView? = null

    @BindView(id = R.id.tv_hot_label_title)
    private var tv_hot_label_title: TextView? = null

    @BindView(id = R.id.ll_course_label)
    private var ll_course_label: View? = null

    @BindView(id = R.id.label_recycler)
    private var label_recycler: RecyclerView? = null

    @BindView(id = R.id.tv_course_teacher_title)
    private var tv_course_teacher_title: TextView? = null

    @BindView(id = R.id.ll_course_teacher)
    private var ll_course_teacher: View? = null

    @BindView(id = R.id.more_new_teacher, clickable = true)
    private var more_new_teacher: TextView? = null

    @BindView(id = R.id.new_recycler)
    private var new_recycler: RecyclerView? = null

    @BindView(id = R.id.cl_course_new_teacher)
    private var cl_course_new_teacher: ConstraintLayout? = null

    @BindView(id = R.id.invite_img)
    private var invite_img: ImageView? = null

    @BindView(id = R.id.top_recycler)
    private var top_recycler: RecyclerView? = null

    @BindView(id = R.id.tv_cn_like_title)
    private var tv_cn_like_title: TextView? = null

    @BindView(id = R.id.heavy_recycler)
    private var heavy_recycler: RecyclerView? = null

    @BindView(id = R.id.teacher_recycler)
    private var teacher_recycler: RecyclerView? = null

    @BindView(id = R.id.tv_course_hot_title)
    private var tv_course_hot_title: TextView? = null

    @BindView(id = R.id.ll_course_hot)
    private var ll_course_hot: View? = null

    @BindView(id = R.id.hot_recycler)
    private var hot_recycler: RecyclerView? = null

    @BindView(id = R.id.ll_course_audio)
    private var ll_course_audio: View? = null

    @BindView(id = R.id.audio_recycler)
    private var audio_recycler: RecyclerView? = null

    @BindView(id = R.id.cl_voice_area)
    private var cl_voice_area: ConstraintLayout? = null

    @BindView(id = R.id.tv_voice_area_title)
    private var tv_voice_area_title: TextView? = null

    @BindView(id = R.id.more_voice_area, clickable = true)
    private var more_voice_area: TextView? = null

    @BindView(id = R.id.recycler_voice_area)
    private var recycler_voice_area: RecyclerView? = null

    @BindView(id = R.id.tv_course_big_title)
    private var tv_course_big_title: TextView? = null

    @BindView(id = R.id.ll_course_big_shot)
    private var ll_course_big_shot: View? = null

    @BindView(id = R.id.big_recycler)
    private var big_recycler: RecyclerView? = null

    @BindView(id = R.id.ll_course_outline)
    private var ll_course_outline: View? = null

    @BindView(id = R.id.outline_recycler)
    private var outline_recycler: RecyclerView? = null

    @BindView(id = R.id.ll_course_heavy)
    private var ll_course_heavy: View? = null

    @BindView(id = R.id.linearLayout)
    private var linearLayout: LinearLayout? = null

    /**
     * setCatalog binds it to catalog_recycler and hides or shows it together with that list.
     */
    @BindView(id = R.id.hIndicator)
    private var hIndicator: HIndicator? = null

    @BindView(id = R.id.horizonScroll)
    private var horizonScroll: HorizontalScrollView? = null

    @BindView(id = R.id.tv_course_heavy_title)
    private var tv_course_heavy_title: TextView? = null

    @BindView(id = R.id.ll_course_super)
    private var ll_course_super: View? = null

    @BindView(id = R.id.more_big, clickable = true)
    private var more_big: TextView? = null

    @BindView(id = R.id.super_recycler)
    private var super_recycler: RecyclerView? = null
    /**
     * onPageSelected recolours it from the color string of the banner that became current.
     */
    @BindView(id = R.id.arc_head_home)
    private var arc_head_home: ArcHeaderView? = null

    private var topCourses: ArrayList<HomeNewBean.TopCourse>? = arrayListOf()
    var topViewes:ArrayList<TextView> = arrayListOf<TextView>()
    var topImages:ArrayList<CardView> = arrayListOf<CardView>()


    @BindView(id = R.id.tv_about_us)
    private var tv_about_us: LinearLayout? = null
    @BindView(id = R.id.tv_about_us)
    private var tv_about_crouse: LinearLayout? = null
    /**
     * setUserContent resets user_type and company_manage on each home response and then fills them
     * from the user. boutiqueIntent reads both to decide whether a region "0" banner opens the
     * enterprise screens. company_manage starts as "2", which never matches the "1" those checks
     * look for.
     */
    private var user_type: String? = null
    private var company_manage: String = "2"
    /**
     * Web page addresses opened by the two about entries in onClick. setAboutUs replaces them only
     * when the about block is shown, so a hidden block leaves the earlier values in place.
     */
    private var about_course_url: String? = "2"
    private var about_us_url: String? = null

    /**
     * Top banner slider, filled by setBanner. setBarBg also uses its height as the scroll distance
     * over which the toolbar background fades in.
     */
    @BindView(id = R.id.slider)
    private var slider: SliderLayout? = null
    private var mCNewCourseAdapter: CNewCourseAdapter? = null
    private var mDaidingCourseAdapter: CNewCourseAdapter? = null
    private var freeLimitContentAdapter: CFreeTimeContentAdapter? = null
    private var freeLimitTimeAdapter: CFreeTimeAdapter? = null
    /**
     * The free-limit day click listener is created once. Keeping the list here lets it index the
     * newest list instead of the one captured at creation.
     */
    private var mCourseTimeLimit: ArrayList<HomeNewBean.courseTimeLimit>? = null
    private var cHomeMoreAdAdapter: CHomeMoreAdAdapter? = null

    private var mCFreeAudioAdapter: CFreeAudioAdapter? = null

    private var mCCourseHotAdapter: CCourseHotAdapter? = null

    private var mCCourseLabelAdapter: CCourseLabelAdapter? = null
    private var mCourseHeavyAdapter: CCourseHeavyAdapter? = null

    private var mCSuperCourseAdapter: CSuperCourseAdapter? = null
    private var mCTopAdapter: CTopAdapter? = null

    private var mCatalogAdapter: CCatalogAdapter? = null
    private var mCourseLikeAdapter: CCourseLikeAdapter? = null

    private var mCLiveAdapter: CLiveAdapter? = null

    /**
     * Banners from the last response that have a non-blank image, in response order. Slides are
     * added from this list, so onPageSelected can use a slide position as a direct index into it.
     */
    private var mBannerList: ArrayList<HomeNewBean.WonderfulSpecial>? = null
    private var mCCourseOutlineAdapter: CCourseOutlineAdapter? = null
    private var mTitle: String? = null
    private var audioCallBack: AudioCallBack? = null
    /**
     * Id of the user in the last home response. Blank means no user; the portrait and name clicks
     * then call SPUtils.isLogin(true) instead of opening the profile page.
     */
    private var userId: String = ""
    private var mCFreeCourseAdapter: CFreeCourseAdapter? = null
    private var mCVoiceAreaAdapter: CVoiceAreaAdapter? = null
    private var mCTeacherAdapter: CTeacherAdapter? = null
    private var mCBigShotCourseAdapter: CBigShotCourseAdapter? = null
    /**
     * The unfiltered banner list of the latest response, stored after setBanner has already built
     * its own filtered copy.
     */
    var wonderful_special: ArrayList<HomeNewBean.WonderfulSpecial>? = null

    /**
     * Shows whether the server has more home segments: "0" while more exist, "1" after.
     * setHomeData(data, screen) overwrites it from every segmented reply, and getPagedData reads
     * it to choose between another home segment and a page of liked courses.
     */
    var is_end: String = "0"
    /**
     * Counts the home segments requested in the current refresh cycle. It is reset to 1 on page 1
     * and raised before each further getHome. setLikeData treats an empty page as the end only
     * once it has reached 3.
     */
    var headerPage: Int = 1

    /**
     * The presenter is created and attached in the constructor, so it exists before lazyLoad or
     * any paging callback asks it for data.
     */
    init {
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
    }

    // Refreshes the audio and live lists on playback changes, and reloads the home page after a payment
    private var mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // addReceiver registers it on the host activity for the two actions below, and onDestroy
        // unregisters it.
        override fun onReceive(context: Context, intent: Intent) {
            // Audio playback changed: both adapters are rebound with the data they already hold,
            // and nothing is fetched.
            if ("REFRESH_AUDIO" == intent.action) {
                mCFreeAudioAdapter?.notifyDataSetChanged()
                mCLiveAdapter?.notifyDataSetChanged()
            }
            // A payment reloads the first home page only while ActivityUtils reports one of the
            // three listed screens as existing. With none of them present, the broadcast is
            // ignored.
            if ("PAY_SUCCRESS" == intent.action
                    && (ActivityUtils.isActivityExist(CommonWebViewActivity::class.java)
                    || ActivityUtils.isActivityExist(MMemberCenterActivity::class.java)
                    || ActivityUtils.isActivityExist(VipOpenActivity::class.java))) {
                // The inherited page counter is reset first, so any setLikeData that follows takes
                // its page-1 branch and replaces the list instead of appending to it.
                page = 1
                mPresenter?.getHome("1")
            }
        }
    }


    // While the home pages are not exhausted ("0") the next one is loaded, afterwards the liked courses
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Page 1 is a full refresh: headerPage goes back to 1 and the first home segment is
        // requested. The reply sets is_end afresh when it passes through setHomeData(data,
        // screen).
        if (page == 1) {
            headerPage = 1
            mPresenter?.getHome("1")

        } else {
            System.out.println("---isend-----" + is_end + "-----" + headerPage + "------" + page + "----")
            // An is_end other than "0" or "1" sends no request at all.
            when (is_end) {
                "0" -> {
                    // Example: after a refresh headerPage is 1. Load-more for page 2 with is_end
                    // "0" raises it to 2 and asks for segment "2"; page 3 raises it to 3 and asks
                    // for "3".
                    headerPage++
                    mPresenter?.getHome(page.toString())
                }
                "1" -> {
                    // Once segments are exhausted, the page number is shifted by two for the
                    // liked-course request, with "5" as the first argument. Page 3 asks for like
                    // page 1 and page 4 for like page 2.
                    mPresenter?.getLike("5", page - 2)
                }
            }
        }
    }

    /**
     * Loads the first home segment. The unread count is requested only for a logged-in user;
     * otherwise the dot is hidden straight away through onUnReadNum(0).
     */
    override fun lazyLoad() {
        mPresenter?.getHome("1")
        if (SPUtils.isLogin(false)) {
            mPresenter?.getUnReadNum()
        } else {
            onUnReadNum(0)
        }
    }

    //刷新当前页面，从第一页重新加载
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeRefreshEvent(it: HomeRefreshEvent) {
        // Only events with isRefresh set act. setPage(1) resets the inherited page counter before
        // lazyLoad, so setLikeData treats the home reply as page 1.
        if (it.isRefresh) {
            setPage(1)
            lazyLoad()
            //未登录时清空消息数
            if (!SPUtils.isLogin(false)) {
                onUnReadNum(0)
            }
        }
    }

    /**
     * The same reload as homeRefreshEvent, triggered by catalog changes, without the extra unread
     * reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onRefreshEvent(event: HomeCatalogRefreshEvent) {
        if (event.isRefresh) {
            setPage(1)
            lazyLoad()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onHomeUserInfoEvent(event: HomeUserInfoEvent) {
        // findViewById here only checks that the portrait exists. The image is loaded through
        // GlideHelper as a circle, with an empty string when headImg is null, and the name is set
        // through ViewUtils.
        requireView().findViewById<ImageView>(R.id.iv_home_portrait)?.let {
            GlideHelper.load(mActivity!! as Context, event.headImg
                    ?: "", requireView().findViewById<ImageView>(R.id.iv_home_portrait), GlideHelper.TYPE_CIRCLE)
            ViewUtils.setText(requireView().findViewById<TextView>(R.id.tv_home_user_name), event.userName)
        }
    }

    /**
     * 消息通知提示：按消息图标位置打开群聊提示页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onHomeMsgTipShowEvent(event: HomeMsgTipShowEvent) {
        // Events with isShow false are ignored. The wait-later button of the group dialog in
        // onMainPopupBeanEvent posts this event with true.
        if (event.isShow) {
            // The posted runnable runs after the icon has been laid out, so left, top, right and
            // bottom hold real positions, relative to the icon's parent. The rectangle is widened
            // by 8dp on both sides and moved up by 36dp at the top and 26dp at the bottom.
            requireView().findViewById<ImageView>(R.id.iv_home_msg)?.post {
                val right = requireView().findViewById<ImageView>(R.id.iv_home_msg).right + UtilHelper.dip2px(mActivity, 8f)
                val left = requireView().findViewById<ImageView>(R.id.iv_home_msg).left - UtilHelper.dip2px(mActivity, 8f)
                val top = requireView().findViewById<ImageView>(R.id.iv_home_msg).top - UtilHelper.dip2px(mActivity, 36f)
                // The order is left, top, right, bottom. Example at density 2 with the icon at
                // left 300, top 40, right 360, bottom 100 px: the array is 284, -32, 376, 48.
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
        // Events without a group id do nothing. The dialog is reused: each event rewrites the
        // banner, the text and both button listeners, and makes the dialog visible if it was gone.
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
            // Choosing later closes the dialog and posts HomeMsgTipShowEvent(true). This fragment
            // receives it in onHomeMsgTipShowEvent and opens the tips screen placed on the message
            // icon.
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
        // Only events with isRefresh set reach dealShowMsgUnread.
        if (event.isRefresh) {
            dealShowMsgUnread()
        }
    }

    override fun onResume() {
        super.onResume()
        dealShowMsgUnread()
        // The live slider's auto-cycling restarts on every resume, but only when the live block
        // exists and is visible.
        if(cl_course_live!=null && cl_course_live?.visibility == View.VISIBLE)slider_live?.startAutoCycle()
    }

    override fun initUI() {
        EventBus.getDefault().register(this)
        //******************一级分类label部分******************
        setHeader(layoutInflater.inflate(R.layout.fragment_home_header, null))
        // Binds every @BindView field against the header. The header reaches the page later, as
        // the header view of the liked-course adapter in setLikeData.
        AnnotationHelper.initBindView(this, header!!)
        //状态栏高度适配
        UtilHelper.setStatusBarHeightPCL(requireView().findViewById<View>(R.id.status_bar_view), mActivity)
        setRefreshLayout(requireView().findViewById<RefreshLayout>(R.id.mRefreshLayout))
        requireView().findViewById<RefreshLayout>(R.id.mRefreshLayout).apply {
            // BOTH lets the refresh layout react at the top edge and at the bottom edge.
            direction = RefreshLayoutDirection.BOTH
        }
        setMLayoutStatusView(requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView))
        // setBarBg attaches the toolbar fade to common_recycler and reads slider inside its
        // callback, so it has to run after the header has been bound.
        setBarBg()

        //音频播放控件跟随列表显示
        AudioUtil.isShowAudioFromRecyclerView(requireView().findViewById<RecyclerView>(R.id.common_recycler))
        //登记事件
        addReceiver()
        //开启定位
        if (EasyPermissions.hasPermissions(mActivity!! as Context, *PermissionsUtil.getLocation())) {
            // With location permission, a single fix is requested and delivered to
            // HomeFragmentLocationListener. Without it, an empty LocationInfo is stored under
            // SPKey.LOCATION_INFO, so readers of that key still find a value, with empty fields.
            LocationUtil()
            LocationUtil.startOnceLocation(HomeFragmentLocationListener())
        } else SPUtils.putObject(SPKey.LOCATION_INFO, LocationInfo("", "", ""))
        //触摸顶部列表时暂停下拉刷新
        top_recycler?.setOnTouchListener(object : View.OnTouchListener {
            // Returning false for down, move, up and cancel leaves the touch to the top list, so it
            // still scrolls. Any other action returns true and is consumed here.
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    // Disabling on down keeps the refresh layout from taking a drag on the top
                    // list as a pull.
                    MotionEvent.ACTION_DOWN -> {
                        requireView().findViewById<RefreshLayout>(R.id.mRefreshLayout).isEnabled = false
                        return false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        return false
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Refresh is switched back on when the finger lifts or the gesture is cancelled.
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

    /**
     * ClickUtil sends taps on these views to onClick. The first seven are looked up in the header
     * and the last six in the fragment's own layout.
     */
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


    /**
     * Shows the red dot by the message icon for any positive count and hides it for zero or less.
     * The number itself is not displayed.
     */
    fun onUnReadNum(message_amount: Int) {
        ViewUtils.visibility(iv_home_unread_msg, message_amount > 0)
    }

    /**
     * Presenter reply for the unread count. A positive value shows the dot directly; anything else
     * is left to dealShowMsgUnread.
     */
    override fun onRequestUnReadNum(message_amount: Int) {
        if (message_amount > 0) {
            onUnReadNum(message_amount)
        } else {
            dealShowMsgUnread()
        }
    }

    /**
     * One dispatcher for all registered and clickable views. Each branch checks login on its own
     * where its target needs it.
     */
    override fun onClick(v: View) {
        when (v.id) {

            // Portrait, name and tag open the profile page of userId, which setUserContent fills.
            // With no user the branch only calls SPUtils.isLogin(true).
            R.id.iv_home_portrait,
            R.id.iv_home_user_tag,
            R.id.tv_home_user_name,
            R.id.tv_home_user_tag -> if (userId.isNotBlank()) getMARouter()
                .build("/com/MHomepageActivity")
                .withString("did", userId)
                .navigation() else SPUtils.isLogin(true)

            R.id.iv_home_msg -> if (SPUtils.isLogin(true)) {
                getMARouter().build("/com/MNewsActivity").navigation()
                // The dot is cleared right after navigating, without waiting for a new count.
                onUnReadNum(0)

            }
            R.id.search_layout -> {
                // Passes the current hint text as the default search content; setHomeData sets
                // that text from search_keyword.
                getMARouter().build("/com/CourseSearchActivity").withString("defaultContent", search_layout.text.toString()).navigation()
            }

            // The url comes from setAboutUs and the share text from mHomeCustomz. If setAboutUs
            // never saw the block shown, a null url is passed on.
            R.id.tv_about_us -> {
                ARouter.getInstance().build("/com/CommonWebViewActivity")
                    .withString("url", about_us_url)
                    .withString("title", "一分钟了解我们")
                    .withString("shareword", mHomeCustomz?.shareword)
                    .withBoolean("hasShare",true)
                    .navigation()
            }

            // Works like tv_about_us but uses about_course_url and mHomeCustomy. about_course_url
            // holds "2" until setAboutUs overwrites it.
            R.id.tv_about_crouse -> {
                ARouter.getInstance().build("/com/CommonWebViewActivity")
                    .withString("url", about_course_url)
                    .withString("title", "一分钟选课指南")
                    .withString("shareword", mHomeCustomy?.shareword)
                    .withBoolean("hasShare",true)
                    .navigation()
            }

            // Switches the host to index 2 instead of starting a new screen, so the host has to be
            // MainActivity.
            R.id.more_outline -> {
                (mActivity as MainActivity).jumpTarget(2)
            }

            R.id.more_teacher ->
                getMARouter().build("/com/TeacherManagerActivity")
                    .navigation()

            R.id.more_new_teacher ->
                getMARouter().build("/com/TeacherManagerActivity")
                    .withString("title", tv_course_teacher_title?.text.toString())
                    .navigation()

            R.id.more_hot -> {
                getMARouter().build("/com/HotNewCourseActivity")
                    .withString("title", tv_course_hot_title?.text.toString())
                    .withString("type", "hot")
                    .navigation()
            }

            R.id.more_new -> {
                getMARouter().build("/com/HotNewCourseActivity")
                    .withString("title", if (more_new_Text!!.tag != null && more_new_Text!!.tag is String) more_new_Text!!.tag as String else "每周课堂")
                    .withString("type", "new")
                    .navigation()
            }
            // The three block-list buttons share DaidingListActivity and differ only by type "1",
            // "2" or "3". Each one navigates only when its tag holds the block name stored by
            // setDaidingCourse, setBigShotCourse or setSuperCourse, so a button whose block never
            // loaded does nothing.
            R.id.more_new_daiding -> {
                if (more_new_daiding?.tag != null && more_new_daiding?.tag is String) {
                    ARouter.getInstance().build("/com/DaidingListActivity")
                        .withString("title", more_new_daiding?.tag as String)
                        .withString("type", "1")
                        .navigation()
                }
            }
            R.id.more_big -> {
                if (more_big?.tag != null && more_big?.tag is String) {
                    ARouter.getInstance().build("/com/DaidingListActivity")
                        .withString("title", more_big?.tag as String)
                        .withString("type", "2")
                        .navigation()
                }
            }

            R.id.more_value -> {
                if (more_value?.tag != null && more_value?.tag is String) {
                    ARouter.getInstance().build("/com/DaidingListActivity")
                        .withString("title", more_value?.tag as String)
                        .withString("type", "3")
                        .navigation()
                }
            }

            R.id.more_voice_area -> {
                ////首页语音专区跳转语音列表所带的标签为当前语音专区名称
                ARouter.getInstance().build("/com/AudioListActivity")
                    .withString("title", tv_voice_area_title?.text.toString())
                    .navigation()
            }

            // Both the voice-area button and the free-audio button pass the voice-area title as
            // the list title.
            R.id.more_audio -> {
                ////首页免费语音跳转语音列表所带的标签为当前语音专区名称
                getMARouter().build("/com/AudioListActivity")
                    .withString("title", tv_voice_area_title?.text.toString())
                    .navigation()
            }

            // A logged-out user is sent to the login screen instead of the live list.
            R.id.more_live -> {
                if (SPUtils.isLogin()) {
                    ARouter.getInstance().build("/com/LiveListActivity").navigation()
                } else {
                    ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                }
            }

            R.id.more_free ->{
                getMARouter().build("/com/FreeZoneActivity").navigation()
            }
            // SPUtils.isLogin(true) gates the booking. When the label already reads as ordered,
            // only a centred toast appears. Otherwise the tag, which holds the selected day's id,
            // is parsed as an int and sent to courseLimitOrder, and orderSuccess then updates the
            // label and the day list.
            R.id.tv_free_limit_order -> {
                if (SPUtils.isLogin(true)) {
                    if (tv_free_limit_order?.text == context!!.getString(R.string.free_had_order)){
                       ToastUtils.showCustomToast(context!!.getString(R.string.free_had_order),Gravity.CENTER)
                        return
                    }
                    if (v.tag != null && v.tag is String)
                        mPresenter?.courseLimitOrder(Integer.parseInt(v.tag as String))

                }
            }


            R.id.iv_audio_free_show -> {
                if (SPUtils.isLogin(true)) {
                    if (audioCallBack != null) {
                        // The player list is replaced by getFinalMusicData() before the callback's
                        // playAll, so playback starts from the home audio list. The adapter is
                        // redrawn afterwards.
                        StarrySky.with().updatePlayList(getFinalMusicData())
                        audioCallBack?.playAll(mCFreeAudioAdapter)
                        mCFreeAudioAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Maps a top-entry link to a destination. Every link needs a logged-in user; otherwise the
     * login screen opens, whatever the link. A logged-in user with an unlisted link gets no
     * navigation.
     */
    fun switchRouter(link: String) {
        if (SPUtils.isLogin()) {
            if (link == "liveList") {

                getMARouter().build("/com/LiveListActivity")
                    .withString("type", "2")
                    .navigation()

            } else if (link == "activityHomeData") {

                ARouter.getInstance().build("/com/ActiveFragmentActivity")
                    .navigation()

            } else if (link == "teacModule") {
                getMARouter().build("/com/TeacherManagerActivity")
                    .navigation()
            } else if (link == "indexVip") {
                // The VIP tab is reached through a "switchTab" broadcast sent via the activity,
                // not through a route.
                val intent = Intent("switchTab")
                mActivity?.sendBroadcast(intent)

            } else if (link == "article") {
                getMARouter().build("/com/FArticleActivity").navigation()
            } else if (link == "freeAudio") {
                getMARouter().build("/com/AudioListActivity").navigation()
            }  else if (link == "mianfeikecheng") {
                getMARouter().build("/com/FreeZoneActivity").navigation()
            }  else if (link == "live") {
                getMARouter().build("/com/LiveListActivity").withString("type","3").navigation()
            }
        } else {
            ARouter.getInstance().build("/com/LoginNewActivity").navigation()
        }
    }
    /*获取用户信息*/
    private fun setUserContent(user: HomeNewBean.User?) {
        // Both fields are reset first, so a reply without a user, or with a blank user_type, never
        // keeps the previous user's values for boutiqueIntent.
        user_type = ""
        company_manage = "2"
        // A user counts as present only with a non-blank id. Image and nickname go through
        // saveData only when non-blank, so blank fields leave the earlier stored values alone.
        if (user != null && !user.id.isNullOrBlank()) {
            userId = user.id
            GlideHelper.load(mActivity!!, user.img?:"", iv_home_portrait, GlideHelper.TYPE_CIRCLE)
            if (!user.img.isNullOrBlank()) saveData("head", user.img)
            if (!user.nickname.isNullOrBlank()) {
                saveData("name", user.nickname)
                tv_home_user_name.text = user.nickname
            }
            company_manage = user.company_manage
            // The tag icon appears only for a non-blank user_type, and UserHeadEvent with image
            // and nickname is posted only in that case.
            if (!user.user_type.isNullOrBlank()) {
                user_type = user.user_type
                GlideHelper.load(mActivity, user.icon,iv_home_user_tag, 14)

                iv_home_user_tag.visibility = View.VISIBLE
                EventBus.getDefault().post(UserHeadEvent(user.img, user.nickname))
            } else {
                iv_home_user_tag.visibility = View.GONE
            }
        } else {
            // A reply without a user is handled as a logout. The header falls back to the default
            // face and "未登录". The stored uid and login flags are cleared, ImUtils.logout and
            // UtilHelper.sendOutLogin are called, and any playing or paused audio is stopped.
            userId = ""
            iv_home_user_tag.visibility = View.GONE
            tv_home_user_name.text = "未登录"
            iv_home_portrait.setImageResource(R.mipmap.icon_home_face_nor)
            /*退出登录*/
            SPUtils.setUid("")
            ImUtils.logout()
            saveData("login", false)
            saveData("sid", "")
            saveData("ordinary", "")

            saveData("userType", "")
            UtilHelper.sendOutLogin(mActivity!!)
            if (StarrySky.with().isPlaying() || StarrySky.with().isPaused()) StarrySky.with().stopMusic()
        }
    }

    /**
     * Single-reply variant: the whole home payload is applied at once, section by section.
     * top_data and course_like are dereferenced with !!, so this path expects both in the payload.
     */
    override fun setHomeData(data: BaseResponse<HomeNewBean>) {
        //用户信息
        setUserContent(data.data.user)

        //上方banner
        setBanner(data.data.wonderful_special)

        setAboutUs(data.data.home_customz,data.data.home_customy)

        //设置课程分类
        setCatalog(data.data.cate_data, data.data.other_cate_data)

        //线上直播
        setLiveCourse(data.data.live_data)

        setNewTeacher(data.data.home_lecturer, data.data.msjt_title)

        setDaidingCourse(data.data.home_daiding_block)

        //语音专区
        setVoiceArea(data.data.voice_area, data.data.ypzq_title)

        //课程大纲标题
        ll_course_outline?.visibility = View.GONE

        setHeavyCourse(data.data.old_course, data.data.zbtj_title)

        setBigShotCourse(data.data.home_big_block)

        setSuperCourse(data.data.home_value_block)

        //热门排行课
        setHotCourse(data.data.course_hot, data.data.rmph_title)

        //热门标签课
        setLabelCourse(data.data.course_lable, data.data.rmbq_title)

        //限时免费
        setFreeLimitTime(data.data.course_time_limit, data.data.xsmf_title)

        //你可能喜欢
        setLikeData(data.data.course_like!!)
        ViewUtils.setText(tv_cn_like_title, data.data.cnxh_title)

        //搜索栏提示关键字
        search_layout.text = data.data.search_keyword

        // Both fields are stored after their setters ran, and the setters have already consumed
        // the same lists.
        wonderful_special = data.data.wonderful_special
        topCourses = data.data.top_data!!.top_course
        setTopData(data.data.top_data)

    }

    /**
     * Segmented variant: the screen argument names the part of the page this reply carries. "1"
     * fills the upper blocks and "2" the middle ones. "3" fills the hot, label and liked blocks.
     * Any other value carries only liked courses or marks their end.
     */
    override fun setHomeData(data: BaseResponse<HomeNewBean>, screen: String) {
        // is_end is taken from every segment, so the next load-more in getPagedData follows the
        // latest reply.
        is_end = data.data.is_end.toString()
        if (screen == "1") {
            setUserContent(data.data.user)
            setBanner(data.data.wonderful_special)
            data.data.top_data
                    ?.let { setTopData(it) }
            setAboutUs(data.data.home_customz, data.data.home_customy)
            setCatalog(data.data.cate_data, data.data.other_cate_data)
            setLiveCourse(data.data.live_data)
            setNewTeacher(data.data.home_lecturer, data.data.msjt_title)
            wonderful_special = data.data.wonderful_special
            data.data.top_data?.let { topCourses = it.top_course }
            // An empty liked list is still applied. On page 1 this creates the liked-course
            // adapter that carries the header, so the header sections appear with the first
            // segment.
            setLikeData(ArrayList())
            view!!.findViewById<TextView>(R.id.search_layout).text = data.data.search_keyword
        } else if (screen == "2") {
            setDaidingCourse(data.data.home_daiding_block)
            setVoiceArea(data.data.voice_area, data.data.ypzq_title)
            ll_course_outline?.visibility = View.GONE
            setHeavyCourse(data.data.old_course, data.data.zbtj_title)
            setFreeLimitTime(data.data.course_time_limit, data.data.xsmf_title)
            setBigShotCourse(data.data.home_big_block)
            setSuperCourse(data.data.home_value_block)
            // When page is above 1, the empty list falls into setLikeData's append branch. It adds
            // nothing and, while headerPage is below 3, does not end loading.
            setLikeData(ArrayList())
        } else if (screen == "3") {
            setHotCourse(data.data.course_hot, data.data.rmph_title)
            setLabelCourse(data.data.course_lable, data.data.rmbq_title)
            // course_like is dereferenced with !!, so a "3" segment has to carry it. The liked
            // title is set and shown here because the earlier segments leave it alone.
            setLikeData(data.data.course_like!!)
            ViewUtils.setText(tv_cn_like_title, data.data.cnxh_title)
            ViewUtils.visibility(tv_cn_like_title, true)
        } else {
            // Replies after the segments: liked courses are appended, and a reply without them
            // ends loading.
            if (data.data.course_like != null) {
                setLikeData(data.data.course_like!!)
            } else {
                loadFinish()
                if (mCourseLikeAdapter != null) {
                    // The slogan footer is added once, only when the adapter exists, has no footer
                    // yet and already holds liked courses.
                    if (mCourseLikeAdapter!!.footerLayoutCount == 0) {
                        // 添加没有更多数据的页脚
                        if (mCourseLikeAdapter?.data == null || mCourseLikeAdapter?.data?.isEmpty()!!) {

                        } else {
                            mCourseLikeAdapter?.addFooterView(UtilHelper.addFooterAppSlogan(mActivity!!, view!!.findViewById(R.id.common_recycler), 16F))
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理现场课程数据
     */
    private fun setLiveCourseNew(liveData: HomeNewBean.LiveData?) {
        // Slider variant of the live block, with one slide and one dot per course. The block is
        // hidden when liveData or its course list is null or empty, or when live_block_display is
        // not "1".
        if (liveData == null || liveData?.live_course == null || liveData?.live_course!!.isEmpty() || liveData?.live_block_display != "1") {
            // 不显示
            cl_course_live?.visibility = View.GONE
        } else {
            ViewUtils.visibility(this.more_live, liveData.live_more_display == "1")
            ViewUtils.setText(tv_course_live_title, liveData.live_block_name)
            val pointSize = liveData.live_course?.size!!
            // One dot per course is built in ll_live_points before the slides are added.
            // onPageSelected below moves the selected state between the dots.
            initPoint(pointSize, this.ll_live_points!!)
            if (slider_live != null) {
                // Old slides are removed first, so a refresh replaces the slides instead of adding
                // to them.
                slider_live?.removeAllSliders()
                for (i in 0 until liveData.live_course?.size!!) {
                    val liveSliderView = LiveSliderView(mActivity!!, liveData?.live_course!![i])
                    this.slider_live?.addSlider(liveSliderView)
                }
                // The styling reads resources, so it runs only while the fragment is attached. The
                // first entry of R.array.silder is used as transformer, and the built-in indicator
                // is set invisible while the dot row is shown.
                if (isAdded) {
                    val transformerArray = MyApplication.context?.getResources()!!.getStringArray(R.array.silder)
                    slider_live?.setPresetTransformer(transformerArray[0])
                    slider_live?.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
                    slider_live?.setCustomAnimation(DescriptionAnimation(false) as BaseAnimationInterface)
                    slider_live?.setDuration(3000)
                    slider_live?.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible)
                    slider_live?.addOnPageChangeListener(object : ViewPagerEx.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {
                            if (view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout) != null) {
                                // State 1 turns pull-to-refresh off and state 2 turns it back on.
                                // Any other state leaves it unchanged.
                                if (state == 1) {
                                    view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).setEnabled(false)
                                } else if (state == 2) {
                                    view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).setEnabled(true)
                                }
                            }
                        }

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                        }

                        // All dots are cleared, then the dot at the new position is selected when
                        // that many dots exist.
                        override fun onPageSelected(position: Int) {
                            if (ll_live_points != null) {
                                for (i in 0 until ll_live_points!!.childCount) {
                                    ll_live_points!!.getChildAt(i).isSelected = false
                                }
                            }
                            if (position < ll_live_points!!.childCount) {
                                ll_live_points?.getChildAt(position)?.isSelected = true
                            }
                        }
                    })
                }
            }
            // 显示
            cl_course_live?.visibility = View.VISIBLE
        }
    }

    /**
     * 处理现场课程数据
     */
    private fun setLiveCourse(liveData: HomeNewBean.LiveData?) {
        // Live block as a horizontal list. The more button and the title follow the payload, and
        // the block is made visible even when the list is null or empty.
        ViewUtils.visibility(this.more_live, liveData?.live_more_display == "1")
        ViewUtils.setText(tv_course_live_title, liveData?.live_block_name)
        // Layout manager, spacing and click listener are attached only when the adapter is first
        // created; later replies only swap the list.
        if (mCLiveAdapter == null) {
            val linearLayoutManager = LinearLayoutManager(mActivity)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            live_recycler?.layoutManager = linearLayoutManager
            live_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                // 8dp at both outer edges and 4dp on each side between items, so neighbours sit
                // 8dp apart. With three items: item 0 gets 8 left and 4 right, item 1 gets 4 and
                // 4, item 2 gets 4 left and 8 right.
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    if (itemPosition == 0) {
                        outRect.left = UtilHelper.dip2px(mActivity, 8F)
                    } else {
                        outRect.left = UtilHelper.dip2px(mActivity, 4F)
                    }
                    if (itemPosition == parent.adapter!!.itemCount - 1) {
                        outRect.right = UtilHelper.dip2px(mActivity, 8F)
                    } else {
                        outRect.right = UtilHelper.dip2px(mActivity, 4F)
                    }
                }
            })
            mCLiveAdapter = CLiveAdapter(R.layout.fragment_home_course_live_item_new, liveData?.live_course).apply {
                live_recycler?.adapter = this
            }

            mCLiveAdapter!!.setOnItemClickListener(HomeFragmentLiveCourseClickListener(liveData))
        } else {
            mCLiveAdapter!!.setNewData(liveData?.live_course)
        }
        cl_course_live?.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the dot row. Old dots are removed, then pointSize views of 6dp by 6dp are added,
     * each after the first with an 8dp left margin, and the first is selected. Three dots take
     * 6+8+6+8+6 = 34dp. With pointSize 0 the row is emptied but still made visible.
     */
    private fun initPoint(pointSize: Int, ll: LinearLayout) {
        ll.visibility = View.VISIBLE
        ll.removeAllViews()
        for (position in 0 until pointSize) {
            val view = View(context)
            view.setBackgroundResource(R.drawable.active_recommed_point_selector)
            view.isSelected = false
            val params = LinearLayout.LayoutParams(UtilHelper.dip2px(context, 6F), UtilHelper.dip2px(context, 6F))
            if (position != 0) {
                params.leftMargin = UtilHelper.dip2px(context, 8F)
            }
            view.layoutParams = params
            ll.addView(view)
        }
        if (ll.childCount > 0) {
            ll.getChildAt(0).isSelected = true
        }
    }

    /**
     * Horizontal strip of extra ads; each tap goes through boutiqueIntent like a banner tap. A
     * null or empty list hides the strip.
     */
    private fun setMoreAd(moreAds: ArrayList<HomeNewBean.WonderfulSpecial>?) {
        if (moreAds == null || moreAds.isEmpty()) {
            ViewUtils.visibility(rv_more_ad, false)
        } else {
            if (null == cHomeMoreAdAdapter) {
                rv_more_ad?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                rv_more_ad?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    // The first item gets 16dp on the left and 8dp on the right. The last gets
                    // 16dp on the right and nothing on the left, and every other item gets 8dp on
                    // the right. A single item follows the first-item rule, so its right edge is
                    // 8dp.
                    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        if (itemPosition == 0) {
                            outRect?.left = UtilHelper.dip2px(context, 16F)
                            outRect?.right = UtilHelper.dip2px(context, 8F)
                        } else if (itemPosition == cHomeMoreAdAdapter!!.getData().size - 1) {
                            outRect?.right = UtilHelper.dip2px(context, 16F)
                        } else {
                            outRect?.right = UtilHelper.dip2px(context, 8F)
                        }
                    }
                })
                cHomeMoreAdAdapter = CHomeMoreAdAdapter(R.layout.item_home_more_ad, moreAds)
                rv_more_ad?.adapter = cHomeMoreAdAdapter
                cHomeMoreAdAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                        // 跳转精品活动的通用
                        boutiqueIntent(cHomeMoreAdAdapter!!.getItem(position)!!)
                    }
                })
            } else {
                cHomeMoreAdAdapter?.setNewData(moreAds)
            }
            ViewUtils.visibility(rv_more_ad, true)
        }
    }


    /**
     * Fills the two-image ad row. With one banner, the first image shows only if its img is
     * non-blank and the second image is hidden. With two, both show and each routes to
     * boutiqueIntent. Any non-empty list makes the row visible.
     */
    private fun setTwoAd(banners: ArrayList<HomeNewBean.WonderfulSpecial>?) {
        if (banners == null || banners.isEmpty()) {//为空不显示
            ViewUtils.visibility(cl_ad_two, false)
            return
        }
        if (banners.size == 1) {
            val url = banners[0].img
            if (url == null || url.isBlank()) {
                ViewUtils.visibility(invite_img_1, false)
            } else {
                ViewUtils.setImageLoadUrlNoDefault(invite_img_1, banners[0].img)
                ViewUtils.visibility(invite_img_1, true)
                invite_img_1?.setOnClickListener { view -> boutiqueIntent(banners[0])}
            }
            ViewUtils.visibility(invite_img_2, false)
        } else if (banners.size == 2) {
            ViewUtils.setImageLoadUrlNoDefault(invite_img_1, banners[0].img)
            ViewUtils.setImageLoadUrlNoDefault(invite_img_2, banners[1].img)
            invite_img_1?.setOnClickListener { view -> boutiqueIntent(banners[0])}
            invite_img_2?.setOnClickListener { view -> boutiqueIntent(banners[1])}
            ViewUtils.visibility(invite_img_1, true)
            ViewUtils.visibility(invite_img_2, true)
        }
        ViewUtils.visibility(cl_ad_two, true)
    }

    /**
     * Shows the single invite image and routes its tap to boutiqueIntent. A missing bean or a
     * blank img hides it. The two-image row cl_ad_two is hidden on both paths.
     */
    private fun setInvite(shareBean: HomeNewBean.WonderfulSpecial?) {
        if (shareBean == null
                || shareBean.img == null || shareBean.img!!.isBlank()) {
            invite_img?.visibility = View.GONE
            ViewUtils.visibility(cl_ad_two, false)
            return
        }
        GlideHelper.load(MyApplication.getContext(), shareBean.img!!, invite_img!!, 14)
        invite_img?.visibility = View.VISIBLE
        invite_img?.setOnClickListener { view -> boutiqueIntent(shareBean) }
        ViewUtils.visibility(cl_ad_two, false)
    }

    //免费限时
    private fun setFreeLimitTime(courseTimeLimit: ArrayList<HomeNewBean.courseTimeLimit>?, title: String) {
        // The order button gets its rounded red background before the empty check, so it is styled
        // even when the block is hidden.
        ShapeUtils.setShapeCorner2Color(tv_free_limit_order, R.color.c_f44336, UtilHelper.dip2pxBackFloat(context, 12f))
        if (courseTimeLimit == null || courseTimeLimit.isEmpty()) {
            cl_free_limit?.visibility = View.GONE
            return
        }
        ViewUtils.setText(tv_free_limit_time_title, title)
        mCourseTimeLimit = courseTimeLimit
        val mData = ArrayList<LimitTimeBean>()
        // One LimitTimeBean per day, copying id, day, date and is_mark. Only index 0 starts
        // selected, which matches the content shown below.
        courseTimeLimit.indices.forEach {
            mData.add(LimitTimeBean(courseTimeLimit[it].id, courseTimeLimit[it].day, courseTimeLimit[it].date, courseTimeLimit[it].is_mark, it == 0))
        }
        if (freeLimitTimeAdapter == null) {
            rv_free_limit_time?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rv_free_limit_time?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    // The spacing repeats in groups of three. Positions 0, 1 and 2 get 10dp on the
                    // left, and 2 also 10dp on the right. Position 3 gets nothing, 4 gets 10dp
                    // left, 5 gets 10dp left and right, 6 gets nothing, and so on.
                    if (itemPosition > 0 && itemPosition % 3 == 0) return
                    outRect?.let { it.left = UtilHelper.dip2px(context, 10f) }
                    if ((itemPosition + 1) % 3 == 0) {
                        outRect?.let { it.right = UtilHelper.dip2px(context, 10f) }
                    }
                }
            })
            freeLimitTimeAdapter = CFreeTimeAdapter(R.layout.fragment_home_course_free_time_item, mData)
            rv_free_limit_time?.adapter = freeLimitTimeAdapter
            freeLimitTimeAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    // Selection is exclusive: every bean is flagged from its index. Then the
                    // tapped day's courses, its order label from is_mark and its id in the tag
                    // replace the previous ones.
                    freeLimitTimeAdapter!!.data.indices.forEach {
                        (freeLimitTimeAdapter!!.data[it] as LimitTimeBean).isSelect = (it == i)
                    }
                    freeLimitTimeAdapter!!.notifyDataSetChanged()
                    setFreeLimitContent(mCourseTimeLimit?.get(i)?.course)
                    if (tv_free_limit_order != null) {
                        tv_free_limit_order!!.text = if ((freeLimitTimeAdapter!!.data[i] as LimitTimeBean).is_mark == "1") context!!.getString(R.string.free_had_order) else context!!.getString(R.string.free_order)
                    }
                    if (tv_free_limit_order != null) {
                        tv_free_limit_order!!.tag = (freeLimitTimeAdapter!!.data[i] as LimitTimeBean).id
                    }
                }
            }
        } else {
            freeLimitTimeAdapter?.setNewData(mData)
        }
        // Every fill shows the first day again, whatever day was selected before.
        setFreeLimitContent(courseTimeLimit[0].course)
        if (tv_free_limit_order != null) {
            tv_free_limit_order!!.text = if (courseTimeLimit[0].is_mark == "1") context!!.getString(R.string.free_had_order) else context!!.getString(R.string.free_order)
        }
        if (tv_free_limit_order != null) {
            // The tag comes from the adapter's first bean, which at this point is the first entry
            // of mData.
            tv_free_limit_order!!.tag = (freeLimitTimeAdapter!!.data[0] as LimitTimeBean).id
        }
        cl_free_limit?.visibility = View.VISIBLE
    }

    /**
     * Two-column grid of the selected day's courses. The first call builds it, later calls only
     * swap the list, and a tap opens the course's video detail.
     */
    private fun setFreeLimitContent(data: ArrayList<HomeNewBean.CidOne>?) {

        if (freeLimitContentAdapter == null) {
            rv_free_limit_content?.layoutManager = GridLayoutManager(context, 2)
            rv_free_limit_content?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    // Even positions get 7dp on the right and odd ones 7dp on the left, so the two
                    // columns sit 14dp apart. Every item also gets 10dp below.
                    if (itemPosition % 2 == 0) {
                        outRect?.let { it.right = UtilHelper.dip2px(context, 7f) }
                    }
                    if (itemPosition % 2 != 0) {
                        outRect?.let { it.left = UtilHelper.dip2px(context, 7f) }
                    }
                    outRect?.let { it.bottom = UtilHelper.dip2px(context, 10f) }
                }
            })
            freeLimitContentAdapter = CFreeTimeContentAdapter(R.layout.fragment_home_course_free_limit_content_item, data)
            rv_free_limit_content?.adapter = freeLimitContentAdapter
            freeLimitContentAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    IntentUtil.toVideoDetail((freeLimitContentAdapter!!.data[i] as HomeNewBean.CidOne).id, (freeLimitContentAdapter!!.data[i] as HomeNewBean.CidOne).course_position)
                }
            }
        } else {
            freeLimitContentAdapter?.setNewData(data)
        }
    }

    //热门标签
    private fun setLabelCourse(hotLabel: ArrayList<HomeNewBean.CourseLable>?, title: String) {
        if (hotLabel == null || hotLabel.isEmpty()) {
            ll_course_label?.visibility = View.GONE
            return
        }
        ViewUtils.setText(tv_hot_label_title, title)
        if (mCCourseLabelAdapter == null) {
            // Four-column grid of hot labels. A tap opens AllClassifyActivity with the label's id
            // as fid.
            label_recycler?.layoutManager = GridLayoutManager(mActivity, 4)
            mCCourseLabelAdapter = CCourseLabelAdapter(R.layout.fragment_home_course_label_item, hotLabel)
            label_recycler?.adapter = mCCourseLabelAdapter
            mCCourseLabelAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    mARouter.build("/com/AllClassifyActivity")//标签详情
                            .withString("fid", (mCCourseLabelAdapter!!.data[i] as HomeNewBean.CourseLable).id)
                            .navigation()
                }
            }
        } else {
            mCCourseLabelAdapter!!.setNewData(hotLabel)
        }
        ll_course_label?.visibility = View.VISIBLE
    }


	/**
	 * Horizontal lecturer list for the new-teacher block. mCTeacherAdapter is shared with
	 * setTeacher. Whichever runs first creates it on its own recycler, and later calls from either
	 * method only replace its data.
	 */
	private fun setNewTeacher(teacherData: ArrayList<HomeNewBean.HomeLecturer>?, title: String) {
        if (teacherData.isNullOrEmpty()) {
            this.cl_course_new_teacher?.setVisibility(View.GONE)
            return
        }
        ViewUtils.setText(this.tv_course_teacher_title, title)
        if (this.mCTeacherAdapter != null) {
            this.mCTeacherAdapter!!.setNewData(teacherData)
        } else {
            val linearLayoutManager: LinearLayoutManager? = LinearLayoutManager(this.getMActivity())
            linearLayoutManager!!.setOrientation(LinearLayoutManager.HORIZONTAL)
            this.new_recycler_teacher?.setLayoutManager(linearLayoutManager)
            // 16dp at the outer edges and 8dp on each side between items, so neighbours sit 16dp
            // apart.
            this.new_recycler_teacher?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                public override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    if (itemPosition == 0) {
                        outRect.left = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 16.0f)
                    } else {
                        outRect.left = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 8.0f)
                    }
                    val adapter: RecyclerView.Adapter<*> = parent.getAdapter()!!
                    if (itemPosition == adapter.getItemCount() - 1) {
                        outRect.right = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 16.0f)
                    } else {
                        outRect.right = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 8.0f)
                    }
                }
            })
            this.mCTeacherAdapter = CTeacherAdapter(R.layout.fragment_home_course_teacher_item_new, teacherData!!, true)
            this.new_recycler_teacher?.setAdapter(this.mCTeacherAdapter)
            this.mCTeacherAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                public override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // Opening a lecturer needs login. The id comes from the adapter's current data
                    // at the tapped position.
                    if (SPUtils.isLogin(true)) {
                        this@HomeFragment.getMARouter()!!.build("/com/TeacherManagerNewActivity").withString("tid", (this@HomeFragment.mCTeacherAdapter!!.getData()!!.get(position) as HomeNewBean.HomeLecturer).getId()).navigation()
                    }
                }
            })
        }
        this.cl_course_new_teacher?.setVisibility(View.VISIBLE)
    }

    /**
     * The same lecturer list on teacher_recycler with the plain item layout. Spacing and click
     * routing match setNewTeacher, and the adapter field is the shared one.
     */
    private fun setTeacher(teacherData: ArrayList<HomeNewBean.HomeLecturer>?) {
        if (teacherData.isNullOrEmpty()) {
            this.ll_course_teacher?.setVisibility(View.GONE)
            return
        }
        if (this.mCTeacherAdapter != null) {
            this.mCTeacherAdapter!!.setNewData(teacherData)
        } else {
            val linearLayoutManager: LinearLayoutManager? = LinearLayoutManager(this.getMActivity())
            linearLayoutManager!!.setOrientation(LinearLayoutManager.HORIZONTAL)
            this.teacher_recycler?.setLayoutManager(linearLayoutManager)
            this.teacher_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                public override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    if (itemPosition == 0) {
                        outRect.left = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 16.0f)
                    } else {
                        outRect.left = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 8.0f)
                    }
                    val adapter: RecyclerView.Adapter<*> = parent.getAdapter()!!
                    if (itemPosition == adapter.getItemCount() - 1) {
                        outRect.right = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 16.0f)
                    } else {
                        outRect.right = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 8.0f)
                    }
                }
            })
            this.mCTeacherAdapter = CTeacherAdapter(R.layout.fragment_home_course_teacher_item, teacherData!!)
            this.teacher_recycler?.setAdapter(this.mCTeacherAdapter)
            this.mCTeacherAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                public override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    if (SPUtils.isLogin(true)) {
                        this@HomeFragment.getMARouter()!!.build("/com/TeacherManagerNewActivity").withString("tid", (this@HomeFragment.mCTeacherAdapter!!.getData()!!.get(position) as HomeNewBean.HomeLecturer).getId()).navigation()
                    }
                }
            })
        }
        this.ll_course_teacher?.setVisibility(View.VISIBLE)
    }

    /**
     * Hot courses pass through DataServer.getMultipleItemData before they reach the adapter, both
     * on creation and on each refresh. A tap opens the item's cid.
     */
    private fun setHotCourse(hotCourseData: ArrayList<HomeNewBean.OldCourse>?, title: String) {
        if (hotCourseData.isNullOrEmpty()) {
            this.ll_course_hot?.setVisibility(View.GONE)
            return
        }
        ViewUtils.setText(this.tv_course_hot_title, title)
        if (this.mCCourseHotAdapter != null) {
            this.mCCourseHotAdapter!!.setNewData(DataServer.getMultipleItemData(hotCourseData!!))
        } else {
            this.hot_recycler?.setLayoutManager(LinearLayoutManager(this.getMActivity()))
            this.mCCourseHotAdapter = CCourseHotAdapter(DataServer.getMultipleItemData(hotCourseData!!))
            this.hot_recycler?.setAdapter(this.mCCourseHotAdapter)
            this.mCCourseHotAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                public override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
					IntentUtil.toVideoDetail(this@HomeFragment.mCCourseHotAdapter!!.getData()!!.get(position).cid, this@HomeFragment.mCCourseHotAdapter!!.getData()!!.get(position).course_position)
                }
            })
        }
        this.ll_course_hot?.setVisibility(View.VISIBLE)
    }

    private fun setSuperCourse(superValueData: HomeNewBean.HomeValueBlock?) {
        if (superValueData != null) {
            val value_course: ArrayList<HomeNewBean.CourseSuperValueArea>? = superValueData.getValue_course()
            // Hidden when the course list is null or empty, or when value_block_display is "2".
            // Any other display value shows it.
            if (value_course.isNullOrEmpty() || superValueData.getValue_block_display() == "2") {
                this.ll_course_super?.setVisibility(View.GONE)
                return
            }
            // setText is chained on the result of ViewUtils.visibility. The more button shows only
            // for value_more_display "1".
            ViewUtils.visibility(this.more_value, superValueData.getValue_more_display() == "1").setText(this.tv_course_more_value_title, superValueData.getValue_block_name())
            // onClick passes the block name stored here as the list title for more_value.
            this.more_value?.setTag(superValueData.getValue_block_name())
            if (this.mCSuperCourseAdapter != null) {
                this.mCSuperCourseAdapter!!.setNewData(value_course)
            } else {
                this.super_recycler?.setLayoutManager(LinearLayoutManager(this.getMActivity(), LinearLayoutManager.HORIZONTAL, false))
                this.super_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    public override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        if (itemPosition == 0) {
                            outRect.left = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 16.0f)
                        } else {
                            outRect.left = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 8.0f)
                        }
                        val adapter: RecyclerView.Adapter<*> = parent.getAdapter()!!
                        if (itemPosition == adapter.getItemCount() - 1) {
                            outRect.right = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 16.0f)
                        } else {
                            outRect.right = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 8.0f)
                        }
                        // Outer edges 16dp, 8dp on each side between items, plus 10dp under every
                        // item.
                        outRect.bottom = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 10.0f)
                    }
                })
                this.mCSuperCourseAdapter = CSuperCourseAdapter(R.layout.fragment_home_course_big_shot_item, value_course!!)
                this.super_recycler?.setAdapter(this.mCSuperCourseAdapter)
                this.mCSuperCourseAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    public override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                        IntentUtil.toVideoDetail(this@HomeFragment.mCSuperCourseAdapter!!.getData()!!.get(position).id, this@HomeFragment.mCSuperCourseAdapter!!.getData()!!.get(position).course_position)
                    }
                })
            }
            this.ll_course_super?.setVisibility(View.VISIBLE)
            return
        } else {
            this.ll_course_super?.setVisibility(View.GONE)
        }
    }


    /**
     * 设置大咖课程
     */
    private fun setBigShotCourse(bigStaData: HomeNewBean.HomeBigBlock?) {
        // Hidden for a null block, a null or empty course list, or big_block_display "2". The item
        // layout is the one setSuperCourse also uses.
        if (bigStaData == null || bigStaData.big_course == null || bigStaData.big_course!!.isEmpty() ||
                bigStaData.big_block_display == "2") {
            ll_course_big_shot?.visibility = View.GONE
        } else {
            ViewUtils.visibility(more_big, bigStaData.big_more_display == "1").setText(tv_course_big_title, bigStaData.big_block_name)
            more_big?.tag = bigStaData.big_block_name
            if (mCBigShotCourseAdapter == null) {
                big_recycler?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
                big_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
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
                mCBigShotCourseAdapter = CBigShotCourseAdapter(R.layout.fragment_home_course_big_shot_item, bigStaData.big_course)
                big_recycler?.adapter = mCBigShotCourseAdapter
                // A tap opens the video detail for the item's id and course_position.
                mCBigShotCourseAdapter?.setOnItemClickListener { adapter, view, position -> IntentUtil.toVideoDetail(mCBigShotCourseAdapter!!.data[position].id, mCBigShotCourseAdapter!!.data[position].course_position) }
            } else {
                mCBigShotCourseAdapter!!.setNewData(bigStaData.big_course)
            }
            ll_course_big_shot?.visibility = View.VISIBLE
        }
    }


    /**
     * 设置重磅课程
     */
    private fun setHeavyCourse(heavyRecommend: ArrayList<HomeNewBean.OldCourse>?, title: String?) {
        // Heavy courses pass through DataServer.getMultipleItemData like the hot list. A tap reads
        // cid and course_position from the converted MultipleItem.
        if (heavyRecommend == null || heavyRecommend.isEmpty()) {
            ll_course_heavy?.visibility = View.GONE
        } else {
            ViewUtils.setText(tv_course_heavy_title, title)
            if (mCourseHeavyAdapter == null) {
                heavy_recycler?.layoutManager = LinearLayoutManager(mActivity)
                mCourseHeavyAdapter = CCourseHeavyAdapter(DataServer.getMultipleItemData(heavyRecommend))
                heavy_recycler?.adapter = mCourseHeavyAdapter
                mCourseHeavyAdapter?.setOnItemClickListener { adapter, view, position -> IntentUtil.toVideoDetail((mCourseHeavyAdapter!!.data[position] as MultipleItem).getCid(), (mCourseHeavyAdapter!!.data[position] as MultipleItem).getCourse_position()) }
            } else {
                mCourseHeavyAdapter!!.setNewData(DataServer.getMultipleItemData(heavyRecommend))
            }
            ll_course_heavy?.visibility = View.VISIBLE
        }
    }

    /**
     * 设置课程下线
     */
    private fun setOutLineCourse(offLineClassList: ArrayList<HomeNewBean.OfflineClas>?) {
        if (offLineClassList == null || offLineClassList.isEmpty()) {
            ll_course_outline?.visibility = View.GONE
        } else {
            if (mCCourseOutlineAdapter == null) {
                outline_recycler?.layoutManager = LinearLayoutManager(mActivity)
                mCCourseOutlineAdapter = CCourseOutlineAdapter(R.layout.fragment_home_course_outline_item, offLineClassList)
                outline_recycler?.adapter = mCCourseOutlineAdapter
                // Opening an offline class needs login and goes to FActiveNewDetailActivity with
                // the class id.
                mCCourseOutlineAdapter?.setOnItemClickListener { adapter, view, position ->
                    if (SPUtils.isLogin(true)) {
                        mARouter.build("/com/FActiveNewDetailActivity")
                                .withString("id", mCCourseOutlineAdapter!!.data[position].id)
                                .navigation()
                    }
                }
            } else if (mCCourseOutlineAdapter != null) {
                mCCourseOutlineAdapter!!.setNewData(offLineClassList)
            }
            ll_course_outline?.visibility = View.VISIBLE
        }


    }


    /**
     * 设置带鼎课程
     */
    private fun setDaidingCourse(newCourseData: HomeNewBean.HomeDaidingBlock?) {
        // The block needs daiding_block_display "1" and a non-empty course list; anything else
        // hides it.
        if (newCourseData == null || newCourseData.daiding_block_display != "1" ||
                newCourseData.daiding_course == null || newCourseData.daiding_course!!.isEmpty()) {
            ViewUtils.visibility(cl_course_daiding, false)
        } else {
            // This branch is reached only when daiding_block_display is "1", so this call always
            // shows the block.
            ViewUtils.visibility(cl_course_daiding, newCourseData.daiding_block_display == "1")
            ViewUtils.visibility(more_new_daiding, newCourseData.daiding_more_display == "1")
            ViewUtils.setText(tv_course_daiding_title, newCourseData.daiding_block_name)
            // onClick reads this tag as the list title for more_new_daiding.
            more_new_daiding?.tag = newCourseData.daiding_block_name
            if (mDaidingCourseAdapter == null) {
                new_recycler_daiding?.layoutManager = LinearLayoutManager(mActivity)
                // Uses the same item layout and adapter class as the weekly course list, but as a
                // separate adapter instance.
                mDaidingCourseAdapter = CNewCourseAdapter(R.layout.fragment_home_course_new_item_two, newCourseData.daiding_course, true)
                new_recycler_daiding?.adapter = mDaidingCourseAdapter
                mDaidingCourseAdapter?.setOnItemClickListener { parent, view, position -> IntentUtil.toVideoDetail((mDaidingCourseAdapter!!.data[position]).id, mDaidingCourseAdapter!!.data[position].course_position) }
            } else {
                mDaidingCourseAdapter!!.setNewData(newCourseData.daiding_course)
            }
        }
    }

    /**
     * 设置语音专区
     * @param voice_area 语音集合
     */
    private fun setVoiceArea(voice_area: ArrayList<HomeNewBean.VoiceArea>?, title: String?) {
        // Horizontal voice list. A null or empty list hides the block. A tap opens the audio
        // detail only when SPUtils.isLogin(true) returns true.
        if (voice_area == null || voice_area.isEmpty()) {
            ViewUtils.visibility(cl_voice_area, false)
        } else {
            ViewUtils.setText(tv_voice_area_title, title)
            if (mCVoiceAreaAdapter == null) {
                val linearLayoutManager = LinearLayoutManager(mActivity)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                recycler_voice_area?.layoutManager = linearLayoutManager//创建布局管理
                mCVoiceAreaAdapter = CVoiceAreaAdapter(R.layout.fragment_home_voice_area_item, voice_area)
                recycler_voice_area?.adapter = mCVoiceAreaAdapter
                recycler_voice_area?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        // Every item gets 16dp on the left and the last one also 16dp on the
                        // right, so neighbours sit 16dp apart.
                        outRect.left = UtilHelper.dip2px(mActivity, 16f)

                        //最后一项需要 right
                        if (itemPosition == mCVoiceAreaAdapter!!.getData().size - 1) {
                            outRect.right = UtilHelper.dip2px(mActivity, 16f)
                        }
                    }
                })
                mCVoiceAreaAdapter?.setOnItemClickListener { adapter, view, position ->
                    when {
                        SPUtils.isLogin(true) -> {
                            ARouter.getInstance().build("/com/AudioDetailActivity")
                                    .withString("id", mCVoiceAreaAdapter!!.data[position].id)
                                    .navigation()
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
 * The code below fills the home screen's new-course, free-audio and catalog lists and handles
 * clicks on their items.
 */

    private fun setNewCourse(
        newestCourse: ArrayList<HomeNewBean.NewestCourse>?,
        total: String,
        newestcoursearray: HomeNewBean.NewestCourseArray?
    ) {
        // The block is visible only for a non-empty list. The more text is hidden for
        // newest_course_more_display "2". Otherwise it is set and shown only when the more word is
        // non-blank, and left as it was when the word is blank.
        ViewUtils.visibility(cl_course_every_week,newestCourse !=null && !newestCourse.isEmpty())
        if (newestcoursearray != null && newestcoursearray.newest_course_more_display == "2"){
            more_new_Text?.visibility= View.GONE
        }else{
            if (newestcoursearray?.newest_course_more_word?.isBlank() == false){
                ViewUtils.setText(more_new_Text,newestcoursearray?.newest_course_more_word)
                more_new_Text?.visibility= View.VISIBLE
            }
        }
        // A non-blank title becomes both the heading and the tag that onClick for more_new uses as
        // the list title.
        if (newestcoursearray?.newest_course_title?.isBlank() == false){
            more_new_Text?.tag = newestcoursearray?.newest_course_title
            ViewUtils.setText(tv_course_every_week_title,newestcoursearray?.newest_course_title)
        }

        if (mCNewCourseAdapter == null) {
            new_recycler?.layoutManager = LinearLayoutManager(mActivity)
            mCNewCourseAdapter =
                CNewCourseAdapter(R.layout.fragment_home_course_new_item_two, newestCourse)
            new_recycler?.adapter = mCNewCourseAdapter
            mCNewCourseAdapter?.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    IntentUtil.toVideoDetail(
                        mCNewCourseAdapter!!.data[position].id,mCNewCourseAdapter!!.data[position].course_position
                    )
                }
        } else {
            mCNewCourseAdapter!!.setNewData(newestCourse)
        }

    }

    private fun setAudio(freeVoiceClass: HomeNewBean.FreeVoiceClass?) {
        if (freeVoiceClass == null || freeVoiceClass.course == null || freeVoiceClass.course.isNullOrEmpty()) {
            ll_course_audio?.visibility = View.GONE
        } else {
            //填充歌曲
            finalMusicData.clear()
            // finalMusicData is rebuilt from the courses with AudioUtil.getHomeSongList and pushed
            // to the player at once, and the adapter shows the same list.
            finalMusicData = AudioUtil.getHomeSongList(freeVoiceClass.course!!, freeVoiceClass)

            StarrySky.with().updatePlayList(finalMusicData)
            if (mCFreeAudioAdapter == null) {
                audio_recycler?.layoutManager = LinearLayoutManager(mActivity)
                mCFreeAudioAdapter =
                    CFreeAudioAdapter(R.layout.fragment_home_course_audio_item,finalMusicData)
                audio_recycler?.adapter = mCFreeAudioAdapter
                mCFreeAudioAdapter?.onItemClickListener =object: BaseQuickAdapter.OnItemClickListener
                {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                        view: View?,
                        position: Int
                    ) {
                        if (SPUtils.isLogin(true)) {
                            audioCallBack?.let {
                                // The player list is replaced again before playPosition, so a tap
                                // plays from this home list even if another list was loaded in
                                // between.
                                StarrySky.with().updatePlayList(finalMusicData)
                                it.playPosition(position,mCFreeAudioAdapter)
                                mCFreeAudioAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
                ll_course_audio?.visibility = View.VISIBLE
            } else {
                mCFreeAudioAdapter!!.setNewData(finalMusicData)
                ll_course_audio?.visibility = View.VISIBLE
            }

        }

    }

    /**
     * Category grid. A null or empty list hides it together with its indicator. Otherwise both
     * lists are saved under "home_cate_data" as a HomeClassifyBean. The adapter, spacing,
     * indicator binding and listeners are attached only on first use.
     */
    private fun setCatalog(cateData: ArrayList<HomeNewBean.CateData>?, otherCateData: ArrayList<HomeNewBean.CateData>?) {
        if (cateData == null || cateData.isEmpty()){
            ViewUtils.visibility(false, catalog_recycler)
            ViewUtils.visibility(false, hIndicator)
        }else{
            ViewUtils.visibility(true, catalog_recycler)
            ViewUtils.visibility(true, hIndicator)
            //保存首页分类
            SPUtils.putObject("home_cate_data", HomeClassifyBean(cateData, otherCateData) as Serializable)
            if (mCatalogAdapter == null) {
                mCatalogAdapter = CCatalogAdapter(
                    R.layout.fragment_home_course_catalog_item,
                    cateData, true
                )
                catalog_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        itemPosition: Int,
                        parent: RecyclerView
                    ) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        // Every category gets 15dp below and 4dp on each side, so neighbours sit
                        // 8dp apart.
                        outRect?.bottom = UtilHelper.dip2px(context, 15f)
                        outRect?.left = UtilHelper.dip2px(context, 4f)
                        outRect?.right = UtilHelper.dip2px(context, 4f)
                    }
                })
                catalog_recycler?.adapter = mCatalogAdapter
                hIndicator?.bindRecyclerView(catalog_recycler)
                mCatalogAdapter?.onItemClickListener =
                    BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                        val ename = mCatalogAdapter!!.data[position].ename
                        println("--------$ename------")
                        // ename picks the destination. Live and activity entries check login and
                        // open the login screen otherwise. h5 opens a web page with its share
                        // fields, sending a blank shareurl as an empty string. Any unlisted ename
                        // opens StartBusinessActivity with the category id and name.
                        when (ename) {
                            "quanbu" -> {
                                mARouter.build("/com/AllClassifyActivity")
                                    .withString("fid", mCatalogAdapter!!.data[position].id)
                                    .navigation()
                            }
                            "indexVip" -> {
                                val intent = Intent("switchTab")
                                mActivity?.sendBroadcast(intent)
                            }
                            "mianfeikecheng" -> {
                                mARouter.build("/com/FreeZoneActivity").navigation()
                            }
                            "indexZb" -> {
                                if (SPUtils.isLogin()) ARouter.getInstance().build("/com/LiveListActivity").navigation()else ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                            }
                            "indexHd" -> {
                                if (SPUtils.isLogin()) ARouter.getInstance().build("/com/ActiveFragmentActivity").navigation()else ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                            }
                            "freeAudio" -> {
                                mARouter.build("/com/AudioListActivity").navigation()
                            }
                            "add" -> {
                                mARouter.build("/com/HomeCatalogSortActivity").navigation()
                            }
                            "h5" -> {
                                mARouter.build("/com/CommonWebViewActivity")
                                    .withString("url", mCatalogAdapter!!.data[position].url)
                                    .withString("shareTitle", mCatalogAdapter!!.data[position].shareTitle)
                                    .withString("shareUrl", if (mCatalogAdapter!!.data[position].shareurl.isNullOrBlank()) "" else  mCatalogAdapter!!.data[position].shareurl)
                                    .withString("shareContent", mCatalogAdapter!!.data[position].shareword)
                                    .withString("title", mCatalogAdapter!!.data[position].name)
                                    .navigation()
                            }
                            "activity" -> {
                                mARouter.build("/com/ActiveFragmentActivity").navigation()
                            }
                            "article" -> {
                                mARouter.build("/com/FArticleActivity")
                                    .withString("title", mCatalogAdapter!!.data[position].name)
                                    .navigation()
                            }
                            else -> mARouter.build("/com/StartBusinessActivity")
                                .withString("fid", mCatalogAdapter!!.data[position].id)
                                .withString("title", mCatalogAdapter!!.data[position].name)
                                .navigation()
                        }
                    }
                //分类列表滚动时禁用下拉刷新，停止后恢复
                catalog_recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // Dragging or settling the category list turns pull-to-refresh off, and idle
                    // turns it back on.
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        when (newState) {
                            RecyclerView.SCROLL_STATE_IDLE -> view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).isEnabled = true
                            RecyclerView.SCROLL_STATE_DRAGGING -> view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).isEnabled = false
                            RecyclerView.SCROLL_STATE_SETTLING -> view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).isEnabled = false
                        }
                    }
                })
            } else {
                mCatalogAdapter?.setNewData(cateData)
            }
        }
    }

    /**
     * Reorders the categories: all even positions first, then all odd ones, each group in its
     * original order. Example: A, B, C, D, E becomes A, C, E, B, D.
     */
    private fun getNewcatalog(oldData: ArrayList<HomeNewBean.CateData>): List<HomeNewBean.CateData> {
        val list: ArrayList<HomeNewBean.CateData> = ArrayList()
        val beforeCount = oldData.size / 2
        //先添加偶数位
        for (i in 0 until oldData.size) {
            if (i % 2 == 0) {
                list.add(oldData[i])
            }
        }
        //添加剩余位置
        for (i in 0 until oldData.size) {
            if (i % 2 == 1) {
                list.add(oldData[i])
            }
        }
        //最后验证
        for (i in 0 until list.size) {
            println("-----${list[i].name}----")
        }
        return list
    }
    /**
     * Top entry strip. The adapter and its listener are created once, and later calls only replace
     * top_course. An empty list hides nothing here.
     */
    private fun setTopData(topData: HomeNewBean.TopData)
    {
        if(mCTopAdapter == null)
        {
            val linearLayoutManager = LinearLayoutManager(getMActivity())
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            top_recycler?.setLayoutManager(linearLayoutManager)

            top_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    // Both branches give 16dp, so every item has 16dp on each side and neighbours
                    // sit 32dp apart.
                    outRect.left = if (itemPosition == 0) {
                        UtilHelper.dip2px(getMActivity(), 16f)
                    } else {
                        UtilHelper.dip2px(getMActivity(), 16f)
                    }
                    outRect.right = if (itemPosition == (parent.adapter!!.itemCount - 1)) {
                        UtilHelper.dip2px(getMActivity(), 16f)
                   } else {
                        UtilHelper.dip2px(getMActivity(), 16f)
                  }
                }
            } )
            mCTopAdapter =  CTopAdapter(R.layout.fragment_home_top_item, topData.top_course)
            top_recycler?.setAdapter(mCTopAdapter)
            mCTopAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>?, v: View?, position: Int) {
                    // A logged-out tap opens the login screen. A logged-in tap passes the entry's
                    // link to switchRouter, and a null link does nothing.
                    if (!SPUtils.isLogin()) {
                        ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                        return
                    }
                    topData.let {
                        val link = (mCTopAdapter!!.data[position] as HomeNewBean.TopCourse).link
                        link?.run {
                            switchRouter(link)
                        }
                    }
                }
            })
        }
        else
        {
           mCTopAdapter?.setNewData(topData.top_course)
        }
    }

    /**
     * Liked courses fill common_recycler, and this adapter carries the home header, so this is
     * where the header enters the page. The inherited page counter decides between replacing and
     * appending.
     */
    override fun setLikeData(data: ArrayList<HomeNewBean.CourseLike>) {
        // Every reply stops the refresh spinner first.
        view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).setRefreshing(false)
        System.out.println("----" + page + "-------" + headerPage + "------")
        if (page == 1) {
            if (mCourseLikeAdapter == null) {
                view!!.findViewById<RecyclerView>(R.id.common_recycler).setLayoutManager(LinearLayoutManager(getMActivity()));
                mCourseLikeAdapter =  CCourseLikeAdapter(R.layout.fragment_home_course_like_item, data)
                // The header is added once, when the adapter is created.
                mCourseLikeAdapter?.addHeaderView(header)
                mCourseLikeAdapter?.openLoadAnimation(BaseQuickAdapter.SCALEIN)
                view!!.findViewById<RecyclerView>(R.id.common_recycler).setAdapter(mCourseLikeAdapter)
                mCourseLikeAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>?, view: View?, position: Int) {
                        val videoId = mCourseLikeAdapter!!.data[position].id
                        IntentUtil.toVideoDetail(
                                videoId,
                                mCourseLikeAdapter!!.data[position].course_position)
                    }
                })
            } else {
                mCourseLikeAdapter?.let {
                    mCourseLikeAdapter?.setNewData(data)
                }
                // On a refresh, any end-of-list footer is removed along with the old data.
                mCourseLikeAdapter?.removeAllFooterView()
            }

        } else {
            if (!data.isEmpty()) {
                mCourseLikeAdapter?.let {
                    mCourseLikeAdapter?.addData(data)
                    val scrollPosition = mCourseLikeAdapter!!.itemCount
                    // After appending, the list jumps to five items before the end (10 subtracted,
                    // 5 added). With 40 items after the append, it jumps to position 35.
                    view!!.findViewById<RecyclerView>(R.id.common_recycler).scrollToPosition(scrollPosition - Integer.parseInt("10") + 5)
                }
            } else if (headerPage >= 3) {
                // An empty page counts as the end only once three home segments have been
                // requested. The slogan footer is then added once, and only when liked courses
                // exist.
                loadFinish()
                if(mCourseLikeAdapter?.footerLayoutCount == 0 && !(mCourseLikeAdapter?.data.isNullOrEmpty()))
                {
                    mCourseLikeAdapter?.addFooterView(UtilHelper.addFooterAppSlogan(getMActivity()!!, view!!.findViewById<RecyclerView>(R.id.common_recycler), 16F))
                }
            }
        }
    }

    /**
     * The full-page loading state appears only before the liked adapter exists, so later refreshes
     * keep the current content on screen.
     */
    override fun showLoading() {
        if (mCourseLikeAdapter == null) {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).showLoading()
        }
    }

    /**
     * Switches to content only when another status is showing.
     */
    override fun dismissLoading() {
        if (view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).viewStatus != MultipleStatusView.STATUS_CONTENT) {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
        }
    }

    /**
     * Every error shows a toast and stops the refresh spinner. The status page switches to a
     * no-network or error screen only before any content exists.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).setRefreshing(false)
        if (mCourseLikeAdapter == null) {
            if (errorCode == ErrorStatus.NETWORK_ERROR) {
                view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).showNoNetwork()
            } else {
                view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).showError()
            }
        }
    }
    /**
     * Stores both beans for onClick's share words, then shows the about row only when data_l.show
     * is "1". Titles and urls are copied only in that case, so a hidden row keeps the earlier
     * urls.
     */
    private fun setAboutUs(data_l:HomeNewBean.HomeCustomz?,data_r:HomeNewBean.HomeCustomy?)
    {
        mHomeCustomy = data_r
        mHomeCustomz = data_l

        when (data_l?.show) {
            "1" -> {
                header?.findViewById<View>(R.id.layout_about_us)?.visibility = View.VISIBLE
                header?.findViewById<TextView>(R.id.tv_about_us_context)?.text = data_l?.title
                header?.findViewById<TextView>(R.id.tv_about_crouse_context)?.text = data_r?.title
                about_us_url = data_l!!.url
                // about_course_url becomes null when data_r is null.
                about_course_url = data_r?.run {
                    data_r!!.url
                }
            }
            else -> {
                header?.findViewById<View>(R.id.layout_about_us)?.visibility = View.GONE
            }
        }

    }
    /**
     * Builds the top banner. Items with a blank img are dropped. When nothing remains, the method
     * returns before touching the slider, so the previous slides stay. mBannerList has already
     * been cleared by then, so onPageSelected ignores pages until the next successful fill.
     */
    private fun setBanner(mBanner: ArrayList<HomeNewBean.WonderfulSpecial>?)
    {
        if (mBanner.isNullOrEmpty()) return
        if (mBannerList == null) {
            mBannerList = ArrayList()
        }
        mBannerList!!.clear()
        var i = 0
        while (i < mBanner!!.size) {
            if (!mBanner[i].img.isNullOrBlank()) {

                mBannerList!!.add(mBanner[i])
            }
            ++i
        }

        if (mBannerList.isNullOrEmpty()) return
        if (slider == null || mBannerList.isNullOrEmpty()) return
        slider?.removeAllSliders()
        var i1 = 0
        while (i1 < mBannerList!!.size) {
            val textSliderView = RoundSliderView(MyApplication.context)
            // initialize a slider view
            textSliderView
                    .description(mBannerList!![i1].name)
                    .image(mBannerList!![i1].img)
                    .setOnSliderClickListener(this)
            textSliderView.bundle(Bundle())
            // Each slide carries its own banner bean in its bundle under "extra", and
            // onSliderClick reads it back from there.
            textSliderView.bundle.putParcelable("extra", mBannerList!![i1])
            slider?.addSlider(textSliderView)
           ++ i1
        }
        // The styling reads resources, so it runs only while attached. It uses the first
        // R.array.silder entry as transformer, the centre-bottom indicator and a duration of 3000,
        // and registers this fragment for page changes.
        if (isAdded) {
            val transformers = MyApplication.context?.let { it.resources.getStringArray(R.array.silder) }
            slider?.setPresetTransformer(transformers!![0])
            slider?.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
            slider?.setCustomAnimation(DescriptionAnimation(false))
            slider?.setDuration(3000)
            slider?.addOnPageChangeListener(this)
        }
    }
    //首页广告位跳转
    override fun onSliderClick(baseSliderView: BaseSliderView?) {
        // Auto-cycling restarts on every banner tap before the tap is routed through
        // boutiqueIntent.
        slider?.startAutoCycle()
        val extra = baseSliderView?.bundle?.get("extra") as HomeNewBean.WonderfulSpecial
        boutiqueIntent(extra)
    }
    override fun onPageSelected(position: Int) {
        if(mBannerList.isNullOrEmpty())return
        // The arc header takes the colour of the banner now showing, and a blank color keeps the
        // previous one. The position indexes mBannerList, which holds the slides in the same
        // order.
        if(!mBannerList!![position].color.isNullOrBlank())
            arc_head_home?.setColor(Color.parseColor(mBannerList!![position].color))
    }

    // 拖动轮播图时禁用下拉刷新
    override fun onPageScrollStateChanged(state: Int) {
        // The same rule as the live slider: state 1 disables pull-to-refresh, state 2 enables it,
        // and other states change nothing. Nothing happens when the refresh layout is not found.
        val refreshLayout = view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout)
        if (refreshLayout == null) {
            return
        }
        if (state == 1) {
            refreshLayout.isEnabled = false
        } else if (state == 2) {
            refreshLayout.isEnabled = true
        }
    }


    /**
     * Common router for banners, ad images and extra ads. region picks the target, and a null
     * region does nothing.
     */
    private fun boutiqueIntent(bannerBean: HomeNewBean.WonderfulSpecial) {
        if (bannerBean.region == null) {
            return
        }
        // Regions "0" to "3" call SPUtils.isLogin with true, any other region with false. A false
        // result ends the tap here.
        val isLogin = SPUtils.isLogin(bannerBean.region in listOf<String>("0", "1", "2", "3"))
        if (!isLogin) {
            return
        }
        when (bannerBean.region) {
            "0" -> {
                // With a user_type of "1", a type "2" banner switches MainActivity to index 4, and
                // a type "1" banner opens enterprise management when company_manage is "1". Other
                // user types get only the enterprise case. Anything not handled falls through to
                // the checks below.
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
                // Type "3" opens the activity list. Otherwise inside chooses between an outside
                // app ("2") and the in-app web view.
                if (bannerBean.type == "3") {
                    mARouter
                            .build("/com/ActiveFragmentActivity")
                            .navigation()
                    return
                }
                when (bannerBean.inside) {
                    "2" -> {
                        // Hands the raw url to whatever app handles ACTION_VIEW.
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(bannerBean.url)
                        startActivity(i)
                    }
                    else -> {
                        // Type "2" urls are used as given, with null becoming an empty string. For
                        // urls accepted by UtilHelper.isMyUrlHost, the stored uid is appended with
                        // no separator, followed by "&source=2&version=3", so such urls must end
                        // where a uid value belongs. Other urls pass through unchanged.
                        val urlStr = if (bannerBean.type == "2") (bannerBean.url
                                ?: "") else if (UtilHelper.isMyUrlHost(bannerBean.url) == true) bannerBean.url + getData("uid") + "&source=2&version=3" else bannerBean.url
                        // The share url gets the uid the same way but without the extra
                        // parameters. A blank shareurl is sent as an empty string.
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

    /**
     * Fades the toolbar to white as the liked list scrolls, measured against the slider height.
     * The name colour and message icon are the same in both branches.
     */
    private fun setBarBg() {
        view!!.findViewById<RecyclerView>(R.id.common_recycler).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var distanceY = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                distanceY += dy
                // The top of the first attached child, normally the header, stands for the scroll
                // position.
                val firstVisiableChildView = recyclerView.getChildAt(0) //获取RecyclerView的第一个子View
                val firstTop = firstVisiableChildView.top
                if (firstTop > -slider!!.height) {
                    // alpha = 255 * (1 - max((h - top) / h, 0)). With a 300px slider, top 150
                    // gives 127, top 300 or more gives 255, and top 0 gives 0. Tops between 0 and
                    // -300 give negative values, which coerceIn clamps to 0. From -300 down, the
                    // else branch paints solid white.
                    val alpha: Float = 255 * (1f - Math.max((slider!!.height.toFloat() - firstTop.toFloat()) / slider!!.height.toFloat(), 0f))
                    view!!.findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(Color.argb(alpha.toInt().coerceIn(0, 255), 255, 255, 255))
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
        // Only these two actions reach mReceiver. It is registered on the host activity and
        // removed again in onDestroy.
        filter.addAction("PAY_SUCCRESS")
        filter.addAction("REFRESH_AUDIO")

        //注册广播接收者
        mActivity?.registerReceiver(mReceiver, filter)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * Undoes what initUI set up: the receiver on the activity, the EventBus subscription and the
     * location client.
     */
    override fun onDestroy() {
        super.onDestroy()
        //在onDestroy()中取消广播的订阅
        if (mReceiver != null) {
            mActivity?.unregisterReceiver(mReceiver)
        }
        EventBus.getDefault().unregister(this)
        LocationUtil.destroyLocation()
    }


    /**
     * Called after courseLimitOrder succeeds. The button shows the ordered label, and the day
     * whose id equals limit_id as a string gets is_mark "1", so tapping that day again also shows
     * the ordered label. Only the first match is changed.
     */
    override fun orderSuccess(limit_id: Int) {
        tv_free_limit_order?.run {
            text = this@HomeFragment.context!!.getString(R.string.free_had_order)

        }
        freeLimitTimeAdapter?.run {
            for (bean in data) {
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

}
