package com.xf.activity.ui.fragment

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import cn.jiguang.junion.data.user.JGUser
import com.ccr.achengimagesilderlibrary.Animations.DescriptionAnimation
import com.ccr.achengimagesilderlibrary.Indicators.PagerIndicator
import com.ccr.achengimagesilderlibrary.SliderLayout
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.lzx.starrysky.StarrySky
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xf.activity.R
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseNewFragment
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.bean.event.UserHeadEvent
import com.xf.activity.im.ImUtils
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.CCourseLikeAdapter
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.LiveSliderView
import org.greenrobot.eventbus.EventBus

class HomeNewRefleshFragment : BaseNewFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    @BindView(id = R.id.cl_course_live)
    private var cl_course_live: View? = null
    @BindView(id = R.id.tv_course_live_title)
    private var tv_course_live_title: TextView? = null
    @BindView(clickable = true, id = R.id.more_live)
    private var more_live: TextView? = null
    @BindView(id = R.id.slider_live)
    private var slider_live: SliderLayout? = null
    @BindView(id = R.id.ll_live_points)
    private var ll_live_points: LinearLayout? = null
    @BindView(id = R.id.iv_notifition)
    private var iv_notifition: ImageView? = null
    @BindView(id = R.id.linear_vf)
    private var linear_vf: LinearLayout? = null
    @BindView(id = R.id.viewFlipper)
    private var viewFlipper: ViewFlipper? = null
    @BindView(id = R.id.ll_course_outline)
    private var ll_course_outline: View? = null
    @BindView(id = R.id.tv_cn_like_title)
    private var tv_cn_like_title: TextView? = null

    /**
     * An empty userId means no user is logged in.
     */
    private var userId: String? = ""
    private var wonderful_special: ArrayList<HomeNewBean.WonderfulSpecial>? = null
    private var topCourses: ArrayList<HomeNewBean.TopCourse>? = ArrayList()
    private var company_manage: String? = "2"
    private var user_type: String? = null
    private var localmodule: ArrayList<HomeNewBean.NewModule>? = null
    private var mCourseLikeAdapter: CCourseLikeAdapter? = null

    private fun setUserContent(user: HomeNewBean.User?) {
        // Both values are reset before branching, so a logout or a different user never keeps the
        // previous user's type or manage flag.
        user_type = ""
        company_manage = "2"
        // A missing or blank id counts as logged out. The whole local session is cleared: stored
        // uid and flags, IM chat and JGUser, and any playing or paused audio.
        if (user == null || user.id.isNullOrBlank()) {
            userId = ""
            requireView().findViewById<ImageView>(R.id.iv_home_user_tag).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_home_user_name).text = "未登录"
            requireView().findViewById<ImageView>(R.id.iv_home_portrait).setImageResource(R.mipmap.icon_home_face_nor) //清除头像
            SPUtils.setUid("")

            //APP内聊天退出
            ImUtils.logout()
            JGUser.getInstance().logout()

            saveData("login", false)
            saveData("sid", "")
            saveData("ordinary", "")
            saveData("userType", "")

            UtilHelper.sendOutLogin(mActivity!!)

            if (StarrySky.with().isPlaying || StarrySky.with().isPaused) { //停止音乐
                StarrySky.with().stopMusic()
            }
        } else {
            userId = user.id
            // A null image is passed as an empty string so that Glide still runs and replaces the
            // old portrait.
            GlideHelper.load(mActivity!!, user.img ?: "", requireView().findViewById<ImageView>(R.id.iv_home_portrait), 7)

            if (!user.img.isNullOrBlank()) saveData("head", user.img)
            if (!user.nickname.isNullOrBlank()) {
                saveData("name", user.nickname)
                requireView().findViewById<TextView>(R.id.tv_home_user_name).text = user.nickname
            }

            company_manage = user.company_manage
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

    private var is_end = "0"

    /**
     * This overload fills every section from one response in a single pass, in top-to-bottom page
     * order.
     */
    override fun setHomeData(data: BaseResponse<HomeNewBean>) {
        setUserContent(data.data.user)
        setBanner(data!!.data.wonderful_special)
        setAboutUs(data.data.home_customz, data.data.home_customy)
        setCatalog(data.data.cate_data, data.data.other_cate_data)
        setMoreAdAndInviterImg(data)
        setLiveCourse(data.data.live_data)
        setNewTeacher(data.data.home_lecturer, data.data.msjt_title)
        setDaidingCourse(data.data.home_daiding_block)
        setVoiceArea(data.data.voice_area, data.data.ypzq_title)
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
        // In this full load, top_data and course_like must both be non-null, because !! throws
        // otherwise.
        topCourses = data.data.top_data!!.top_course
        setTopData(data.data.top_data)
    }

    override fun setHomeData(data: BaseResponse<HomeNewBean>, screen: String) {
        // is_end is kept as a string for later paging checks and is updated on every screen,
        // including the last.
        is_end = data.data.is_end.toString()
        // The screen string must be a plain integer or toInt() throws. Screens 1 to 3 each fill a
        // different part of the home page, and any other value is treated as a further page of the
        // "guess you like" list.
        when (screen.toInt()) {
            1 -> {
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
                topCourses = data.data.top_data!!.top_course

                // Reloading screen 1 or 2 empties the like list first, so the items that screen 3
                // and later pages add start from a clean list.
                setLikeData(ArrayList())
                requireView().findViewById<TextView>(R.id.search_layout).text = data.data.search_keyword
            }
            2 -> {
                localmodule = data.data.module

                setDaidingCourse(data.data.home_daiding_block)
                setVoiceArea(data.data.voice_area, data.data.ypzq_title)
                ll_course_outline?.visibility = View.GONE
                setOutLineCourse(data.data.offline_class)
                setHeavyCourse(data.data.old_course, data.data.zbtj_title)
                setNewHeavyCourse(data.data.new_old_course)
                setFreeLimitTime(data.data.course_time_limit, data.data.xsmf_title)
                setBigShotCourse(data.data.home_big_block)
                setSuperCourse(data.data.home_value_block)
                setModule(data.data.module)

                setLikeData(ArrayList())
            }
            3 -> {
                setHotCourse(data.data.course_hot, data.data.rmph_title)
                setTeacher(data.data.home_lecturer)
                setLabelCourse(data.data.course_lable, data.data.rmbq_title)
                setLikeData(data.data.course_like!!)
                ViewUtils.setText(tv_cn_like_title, data.data.cnxh_title)
                ViewUtils.visibility(tv_cn_like_title, true)
            }
            else -> {
                // A null course_like on a later page ends the list. The slogan footer is added
                // only when the adapter has no footer yet and already holds items, so repeated end
                // pages never stack footers and an empty list gets none.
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

    private fun setRollMessage(buyData: HomeNewBean.BuyData?) {
        // An empty notice list hides the scrolling message bar. Each notice becomes one flipper
        // item whose click handler gets the notice's index.
        if (buyData != null && buyData.notice?.size != 0) {
            linear_vf?.visibility = View.VISIBLE

            GlideHelper.load(mActivity, buyData.icon, iv_notifition, 17)

            for (i in buyData.notice?.indices!!) {
                val noticeView = View.inflate(mActivity, R.layout.item_view_flipper, null)
                val noticeName = noticeView.findViewById<TextView>(R.id.tv_main_notice_name)
                noticeName.text = buyData!!.notice[i].title
                noticeName.setOnClickListener(RollMessageClickListener(buyData, i))

                viewFlipper?.addView(noticeView);
            }
        } else {
            linear_vf?.visibility = View.GONE
        }
    }

    private fun setLiveCourseNew(liveData: HomeNewBean.LiveData?) {
        // The live block is shown only when the server flag is "1" and there is at least one
        // course. Otherwise it is hidden and nothing else is set up.
        if (liveData == null || liveData.live_course.isNullOrEmpty() || liveData.live_block_display != "1") {
            cl_course_live?.visibility = View.GONE
            return
        }

        ViewUtils.visibility(more_live, liveData.live_more_display == "1")
        ViewUtils.setText(tv_course_live_title, liveData.live_block_name)

        val liveCourse = liveData.live_course

        // One dot is created per live course. ll_live_points must already be bound, because the !!
        // throws otherwise.
        initPoint(liveCourse.size, ll_live_points!!)

        if (slider_live != null) {
            // Old slides are removed first so that a refresh replaces the carousel instead of
            // adding to it.
            slider_live?.removeAllSliders()
            for (p in 0 until liveCourse.size) {
                slider_live?.addSlider(LiveSliderView(mActivity!!, liveCourse[p]))
            }

            if (isAdded) {
                //幻灯片切换方式
                val animationList = MyApplication.context!!.resources.getStringArray(R.array.silder)
                // The first preset transformer listed in the silder array is used.
                slider_live?.setPresetTransformer(animationList[0])
                slider_live?.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom) //显示方式
                slider_live?.setCustomAnimation(DescriptionAnimation(false))
                slider_live?.setDuration(3000L)
                slider_live?.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible)

                slider_live?.addOnPageChangeListener(object : ViewPagerEx.OnPageChangeListener {
                    override fun onPageScrollStateChanged(p0: Int) {
                        if (requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) != null) {
                            // Scroll state 1 is dragging and 2 is settling. Pull-to-refresh is
                            // turned off while a slide is being dragged, so a sideways swipe does
                            // not start a refresh, and it is turned back on once the pager
                            // settles.
                            if (p0 == 1) {
                                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled = false
                            } else if (p0 == 2) {
                                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled = true
                            }
                        }
                    }

                    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                    }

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


}
