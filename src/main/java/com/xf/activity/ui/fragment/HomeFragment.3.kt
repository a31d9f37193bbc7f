package com.xf.activity.ui.fragment

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.lzx.starrysky.StarrySky
import com.xf.activity.R
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.bean.event.UserHeadEvent
import com.xf.activity.iface.AudioCallBack
import com.xf.activity.im.ImUtils
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.MainActivity
import com.xf.activity.ui.adapter.CFreeAudioAdapter
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import kotlinx.android.synthetic.main.fragment_home.*
import org.greenrobot.eventbus.EventBus

class HomeFragment : BaseFragment<HomePresenter>(), HomeContract.View,
    BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    @BindView(clickable = true, id = R.id.more_new)
    private var more_new_Text: TextView? = null

    @BindView(clickable = true, id = R.id.more_new_daiding)
    private var more_new_daiding: TextView? = null

    @BindView(clickable = true, id = R.id.more_big)
    private var more_big: TextView? = null

    @BindView(clickable = true, id = R.id.more_value)
    private var more_value: TextView? = null

    @BindView(clickable = true, id = R.id.tv_free_limit_order)
    private var tv_free_limit_order: TextView? = null

    @BindView(id = R.id.tv_course_teacher_title)
    private var tv_course_teacher_title: TextView? = null

    @BindView(id = R.id.tv_course_hot_title)
    private var tv_course_hot_title: TextView? = null

    @BindView(id = R.id.tv_voice_area_title)
    private var tv_voice_area_title: TextView? = null

    @BindView(id = R.id.ll_course_outline)
    private var ll_course_outline: View? = null

    @BindView(id = R.id.tv_cn_like_title)
    private var tv_cn_like_title: TextView? = null

    private var userId: String = ""
    private var user_type: String? = null
    private var about_course_url: String? = "2"
    private var about_us_url: String? = null
    private var company_manage: String = "2"
    private var wonderful_special: ArrayList<HomeNewBean.WonderfulSpecial>? = null
    private var topCourses: ArrayList<HomeNewBean.TopCourse>? = arrayListOf()
    private var mCFreeAudioAdapter: CFreeAudioAdapter? = null
    private var mHomeCustomz:HomeNewBean.HomeCustomz? = null
    private var mHomeCustomy:HomeNewBean.HomeCustomy? = null
    private var audioCallBack: AudioCallBack? = null


    fun onUnReadNum(message_amount: Int) {
        ViewUtils.visibility(iv_home_unread_msg, message_amount > 0)
    }

    /**
     * A positive count shows the badge straight away. Zero or less does not hide it here;
     * dealShowMsgUnread decides the badge state instead.
     */
    override fun onRequestUnReadNum(message_amount: Int) {
        if (message_amount > 0) {
            onUnReadNum(message_amount)
        } else {
            dealShowMsgUnread()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            // The homepage opens only when setUserContent has stored a non-blank userId; otherwise
            // the click falls back to SPUtils.isLogin(true).
            R.id.iv_home_portrait,
            R.id.iv_home_user_tag,
            2131299626,
            2131299627 -> if (userId.isNotBlank()) getMARouter()
                .build("/com/MHomepageActivity")
                .withString("did", userId)
                .navigation() else SPUtils.isLogin(true)

            // After opening the message screen the badge is cleared locally with onUnReadNum(0),
            // without waiting for a fresh count.
            R.id.iv_home_msg -> if (SPUtils.isLogin(true)) {
                getMARouter().build("/com/MNewsActivity").navigation()
                onUnReadNum(0)

            }
            R.id.search_layout -> {
                getMARouter().build("/com/CourseSearchActivity").withString("defaultContent", search_layout.text.toString()).navigation()
            }

            R.id.tv_about_us -> {
                ARouter.getInstance().build("/com/CommonWebViewActivity")
                    .withString("url", about_us_url)
                    .withString("title", "一分钟了解我们")
                    .withString("shareword", mHomeCustomz?.shareword)
                    .withBoolean("hasShare",true)
                    .navigation()
            }

            R.id.tv_about_crouse -> {
                ARouter.getInstance().build("/com/CommonWebViewActivity")
                    .withString("url", about_course_url)
                    .withString("title", "一分钟选课指南")
                    .withString("shareword", mHomeCustomy?.shareword)
                    .withBoolean("hasShare",true)
                    .navigation()
            }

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

            // A String tag on more_new_Text supplies the list title; any other tag, or none, gives
            // the fixed title. The view is dereferenced with !!, so it must be bound before this
            // click arrives.
            R.id.more_new -> {
                getMARouter().build("/com/HotNewCourseActivity")
                    .withString("title", if (more_new_Text!!.tag != null && more_new_Text!!.tag is String) more_new_Text!!.tag as String else "每周课堂")
                    .withString("type", "new")
                    .navigation()
            }
            // Unlike more_new, this and the next two blocks do nothing when the tag is missing or
            // not a String. The type values "1", "2" and "3" tell the daiding, big and value lists
            // apart.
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

            R.id.more_audio -> {
                ////首页免费语音跳转语音列表所带的标签为当前语音专区名称
                getMARouter().build("/com/AudioListActivity")
                    .withString("title", tv_voice_area_title?.text.toString())
                    .navigation()
            }

            // This uses isLogin() without the flag and routes to LoginNewActivity itself when the
            // user is logged out.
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
            // If the label already reads free_had_order, the tap only shows that text as a toast
            // and returns. Otherwise the view's tag must be a numeric String, because
            // Integer.parseInt throws NumberFormatException on other text.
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


            // Playback needs both a login and an AudioCallBack. The playlist is replaced before
            // playAll so it plays getFinalMusicData's list, and the adapter is refreshed
            // afterwards.
            R.id.iv_audio_free_show -> {
                if (SPUtils.isLogin(true)) {
                    if (audioCallBack != null) {
                        StarrySky.with().updatePlayList(getFinalMusicData())
                        audioCallBack?.playAll(mCFreeAudioAdapter)
                        mCFreeAudioAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Every link requires a login, and logged-out users go to LoginNewActivity whatever the link.
     * Unrecognised link values do nothing. "indexVip" sends a "switchTab" broadcast instead of
     * routing.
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
        // Both fields are reset first, so a null or partial user leaves user_type empty and
        // company_manage at "2".
        user_type = ""
        company_manage = "2"
        if (user != null && !user.id.isNullOrBlank()) {
            userId = user.id
            // A null img is passed as an empty string, so the load call always receives a non-null
            // value.
            GlideHelper.load(mActivity!!, user.img?:"", iv_home_portrait, 7)
            if (!user.img.isNullOrBlank()) saveData("head", user.img)
            if (!user.nickname.isNullOrBlank()) {
                saveData("name", user.nickname)
                tv_home_user_name.text = user.nickname
            }
            // company_manage is copied whenever the id is present, whether or not nickname or
            // user_type are set.
            company_manage = user.company_manage
            if (!user.user_type.isNullOrBlank()) {
                user_type = user.user_type
                GlideHelper.load(mActivity, user.icon,iv_home_user_tag, 14)

                iv_home_user_tag.visibility = View.VISIBLE
                // UserHeadEvent is posted only for users with a non-blank user_type.
                EventBus.getDefault().post(UserHeadEvent(user.img, user.nickname))
            } else {
                iv_home_user_tag.visibility = View.GONE
            }
        } else {
            // A null user or a blank id counts as logged out. The stored uid, session and user
            // type are cleared, IM is logged out, a logout is sent, and audio is stopped. Any home
            // refresh without user info therefore ends the local session.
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
            // stopMusic runs only when something is playing or paused.
            if (StarrySky.with().isPlaying() || StarrySky.with().isPaused()) StarrySky.with().stopMusic()
        }
    }

    /**
     * User state is applied first, so a logged-out response clears the session before the
     * remaining sections are filled.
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

        // These are stored only after every section has rendered. top_data must be non-null, or !!
        // throws before topCourses and the top section are updated.
        wonderful_special = data.data.wonderful_special
        topCourses = data.data.top_data!!.top_course
        setTopData(data.data.top_data)

    }
}
