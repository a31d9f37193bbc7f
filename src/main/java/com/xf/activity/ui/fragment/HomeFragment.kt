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

/**
 * Home page fragment. It acts as its own presenter view and as the click and page-change listener
 * for its image sliders, so those callbacks all arrive on this one instance.
 */
class HomeFragment : BaseFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    companion object {
        /**
         * The attached bundle is empty. Title and callback live only in plain fields set here, so
         * any other way of creating the fragment leaves them null.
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
    @BindView(id = R.id.arc_head_home)
    private var arc_head_home: ArcHeaderView? = null

    /**
     * These three lists are created empty, so code reading them before any data arrives sees no
     * elements rather than null.
     */
    var topCourses:ArrayList<HomeNewBean.TopCourse> = arrayListOf<HomeNewBean.TopCourse>()
    var topViewes:ArrayList<TextView> = arrayListOf<TextView>()
    var topImages:ArrayList<CardView> = arrayListOf<CardView>()


    @BindView(id = R.id.tv_about_us)
    private var tv_about_us: LinearLayout? = null
    @BindView(id = R.id.tv_about_us)
    private var tv_about_crouse: LinearLayout? = null
    private var user_type: String? = null
    private var company_manage: String = "2"
    private var about_course_url: String = "2"
    private var about_us_url: String? = null

    @BindView(id = R.id.slider)
    private var slider: SliderLayout? = null
    private var mCNewCourseAdapter: CNewCourseAdapter? = null
    private var mDaidingCourseAdapter: CNewCourseAdapter? = null
    private var freeLimitContentAdapter: CFreeTimeContentAdapter? = null
    private var freeLimitTimeAdapter: CFreeTimeAdapter? = null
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
     * Holds the banner data behind the slider. It stays null until data has been received.
     */
    private var mBannerList: ArrayList<HomeNewBean.WonderfulSpecial>? = null
    private var mCCourseOutlineAdapter: CCourseOutlineAdapter? = null
    private var mTitle: String? = null
    private var audioCallBack: AudioCallBack? = null
    /**
     * Starts empty rather than null until a user is known.
     */
    private var userId: String? = ""
    private var mCFreeCourseAdapter: CFreeCourseAdapter? = null
    private var mCVoiceAreaAdapter: CVoiceAreaAdapter? = null
    private var mCTeacherAdapter: CTeacherAdapter? = null
    private var mCBigShotCourseAdapter: CBigShotCourseAdapter? = null
    var wonderful_special: ArrayList<HomeNewBean.WonderfulSpecial>? = null

    /**
     * "0" means more home pages remain. While it holds, getPagedData keeps requesting home pages
     * instead of liked courses.
     */
    var is_end: String = "0"
    /**
     * Starts at 1 because lazyLoad and page 1 of getPagedData always load the first home page.
     */
    var headerPage: Int = 1

    /**
     * The presenter is created and attached when the fragment is constructed, so it already exists
     * when lazyLoad or getPagedData first call it.
     */
    init {
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
    }

    // Refreshes the audio and live lists on playback changes, and reloads the home page after a payment
    private var mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The two actions are checked independently; an audio refresh only redraws the audio
            // and live lists and never refetches data.
            if ("REFRESH_AUDIO" == intent.action) {
                mCFreeAudioAdapter?.notifyDataSetChanged()
                mCLiveAdapter?.notifyDataSetChanged()
            }
            // A payment reloads the home page only while one of these three activities is still
            // alive. A payment broadcast with none of them open is ignored.
            if ("PAY_SUCCRESS" == intent.action
                    && (ActivityUtils.isActivityExist(CommonWebViewActivity::class.java)
                    || ActivityUtils.isActivityExist(MMemberCenterActivity::class.java)
                    || ActivityUtils.isActivityExist(VipOpenActivity::class.java))) {
                // Paging starts over from the first page, so a later scroll continues from page 2
                // instead of from wherever the list had reached.
                page = 1
                mPresenter?.getHome("1")
            }
        }
    }


    // While the home pages are not exhausted ("0") the next one is loaded, afterwards the liked courses
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Page 1 restarts the whole feed. headerPage is reset so that counting home pages begins
        // again.
        if (page == 1) {
            headerPage = 1
            mPresenter?.getHome("1")

        } else {
            System.out.println("---isend-----" + is_end + "-----" + headerPage + "------" + page + "----")
            // Any is_end value other than "0" or "1" loads nothing, so the list stops growing.
            when (is_end) {
                "0" -> {
                    // headerPage counts the home pages requested. The request itself uses the page
                    // number passed in, not headerPage.
                    headerPage++
                    mPresenter?.getHome(page.toString())
                }
                "1" -> {
                    // Once home paging has ended, liked courses follow on a shifted page number,
                    // five at a time. For example, page 3 requests like page 1 and page 4 requests
                    // like page 2.
                    mPresenter?.getLike("5", page - 2)
                }
            }
        }
    }

    override fun lazyLoad() {
        mPresenter?.getHome("1")
        // The unread count is requested only for a logged-in user. Otherwise zero is passed
        // directly, so no stale count stays on screen.
        if (SPUtils.isLogin(false)) {
            mPresenter?.getUnReadNum()
        } else {
            onUnReadNum(0)
        }
    }

}
