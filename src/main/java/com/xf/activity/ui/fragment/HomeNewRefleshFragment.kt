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

/**
 * This is the home screen fragment. It receives home data as a HomeContract.View, and it also
 * listens to slider clicks and slider page changes.
 */
class HomeNewRefleshFragment : BaseNewFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    private val userId = ""
    private var company_manage = "2"
    private var about_us_url: String? = null
    var MtopData: HomeNewBean.TopData? = null
    var topCourses = ArrayList<HomeNewBean.TopCourse>()
    var topViewes = ArrayList<TextView>()
    var topImages = ArrayList<CardView>()
    var wonderful_special: ArrayList<HomeNewBean.WonderfulSpecial>? = null
    /**
     * mTop starts at 0 until a value is assigned.
     */
    private var mTop = 0
    private var mTitle: String? = null
    var localmodule: ArrayList<HomeNewBean.NewModule>? = null
    var is_end = "0"
    /**
     * headerPage starts at the first page, numbered 1.
     */
    var headerPage = 1
    var topTextColor = true

    var mHomeCustomz: HomeNewBean.HomeCustomz? = null
    var mHomeCustomy: HomeNewBean.HomeCustomy? = null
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
    @BindView(clickable = true, id = R.id.tv_free_limit_order)
    private var tv_free_limit_order: TextView? = null


    @BindView(clickable = true, id = R.id.more_free)
    private var more_free_Text: TextView? = null
    @BindView(clickable = true, id = R.id.more_new)
    private var more_new_Text: TextView? = null
    @BindView(clickable = true, id = R.id.more_live)
    private var more_live: TextView? = null
    @BindView(clickable = true, id = R.id.more_big)
    private var more_big: TextView? = null
    @BindView(clickable = true, id = R.id.more_value)
    private var more_value: TextView? = null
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

    private var about_course_url = "2"

    @BindView(id = R.id.bottom_slider)
    private var bottom_slider: SliderLayout? = null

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
     * The six module sections share a single adapter type. Each section gets its own instance so
     * that their data sets stay separate.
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
    private var mCourseLikeAdapter: CCourseLikeAdapter? = null
    private var mCFreeAudioAdapter: CFreeAudioAdapter? = null
    /**
     * The daiding section reuses CNewCourseAdapter. Any change to that adapter therefore affects
     * both the new-course list and this list.
     */
    private var mDaidingCourseAdapter: CNewCourseAdapter? = null


    /**
     * Both banner lists start as null, distinct from an empty list.
     */
    private var mBannerList: ArrayList<HomeNewBean.WonderfulSpecial>? = null
    private var mBottomBannerList: ArrayList<HomeNewBean.NewTopData>? = null

    // 免费限时抢购
    private var freeLimitTimeAdapter: CFreeTimeAdapter? = null
    private var freeLimitContentAdapter: CFreeTimeContentAdapter? = null

    /**
     * audioCallBack is set only by getInstance, so it stays null for instances created any other
     * way.
     */
    private var audioCallBack: AudioCallBack? = null
    @BindView(id = R.id.audio_recycler)
    private var audio_recycler: RecyclerView? = null

    private var user_type: String? = null

    private lateinit var mReceiver: BroadcastReceiver

    /**
     * This runs at construction, so the presenter is attached to this view before getInstance
     * returns and before any view exists.
     */
    init {
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)

        // Refreshes audio lists on playback changes and reloads the home page after a payment
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // These action strings must match the sending side character for character. An
                // unmatched action falls through and is ignored.
                when (intent.action) {
                    "REFRESH_AUDIO" -> {
                        // Both adapters may still be null if the lists have not been built yet. In
                        // that case the safe calls turn the broadcast into a no-op instead of a
                        // crash.
                        mCFreeAudioAdapter?.notifyDataSetChanged()
                        mCLiveAdapter?.notifyDataSetChanged()
                    }
                    "PAY_SUCCRESS" -> {
                        // The page reloads after a payment only when ActivityUtils reports one of
                        // these three activities as existing. A payment finished from any other
                        // screen leaves the current data in place.
                        if (ActivityUtils.isActivityExist(CommonWebViewActivity::class.java)
                                || ActivityUtils.isActivityExist(MMemberCenterActivity::class.java)
                                || ActivityUtils.isActivityExist(VipOpenActivity::class.java)
                        ) {
                            // page is reset before the request so that the reload starts again
                            // from the first page rather than appending to the last one loaded.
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
         * The title and callback are stored only in fields, and the arguments Bundle stays empty.
         * A fragment that the system re-creates from its arguments therefore starts with mTitle
         * and audioCallBack both null.
         */
        fun getInstance(title: String, callback: AudioCallBack): HomeNewRefleshFragment {
            val sf = HomeNewRefleshFragment()
            // An empty Bundle is attached so that arguments is non-null from the start.
            sf.arguments = Bundle()
            sf.mTitle = title
            sf.audioCallBack = callback
            return sf
        }
    }
}
