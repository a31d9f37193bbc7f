package com.xf.activity.ui.fragment

import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.lzx.starrysky.StarrySky
import com.xf.activity.R
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseNewFragment
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.iface.AudioCallBack
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.ui.MainActivity
import com.xf.activity.ui.adapter.CFreeAudioAdapter
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.ViewUtils
import io.rong.imkit.utilities.PermissionCheckUtil

/**
 * Home tab fragment that routes its click targets to other screens through ARouter, gating some of
 * them on login.
 */
class HomeNewRefleshFragment : BaseNewFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    private var userId = ""
    private var mHomeCustomz: HomeNewBean.HomeCustomz? = null
    private var mHomeCustomy: HomeNewBean.HomeCustomy? = null
    private var about_us_url: String? = null
    private var about_course_url = "2"
    private var mCFreeAudioAdapter: CFreeAudioAdapter? = null
    private var audioCallBack: AudioCallBack? = null
    private var localmodule: ArrayList<HomeNewBean.NewModule>? = null

    @BindView(id = R.id.cl_course_daiding)
    private var cl_course_daiding: ConstraintLayout? = null
    @BindView(clickable = true, id = R.id.more_big)
    private var more_big: TextView? = null
    @BindView(clickable = true, id = R.id.more_new)
    private var more_new_Text: TextView? = null
    @BindView(clickable = true, id = R.id.more_new_daiding)
    private var more_new_daiding: TextView? = null
    @BindView(clickable = true, id = R.id.more_value)
    private var more_value: TextView? = null
    @BindView(id = R.id.tv_course_heavy_title)
    private var tv_course_heavy_title: TextView? = null
    @BindView(id = R.id.tv_course_hot_title)
    private var tv_course_hot_title: TextView? = null
    @BindView(id = R.id.tv_course_teacher_title)
    private var tv_course_teacher_title: TextView? = null
    @BindView(clickable = true, id = R.id.tv_free_limit_order)
    private var tv_free_limit_order: TextView? = null
    @BindView(id = R.id.tv_voice_area_title)
    private var tv_voice_area_title: TextView? = null


    override fun onClick(v: View) {
        when (v.id) {
            // play all free audio
            2131296538 -> {
                if (SPUtils.isLogin(true)) {
                    audioCallBack?.let {
                        // The player's list is replaced before playAll so playback starts from the
                        // current free audio data. Nothing happens, even when logged in, if
                        // audioCallBack is unset.
                        StarrySky.with().updatePlayList(getFinalMusicData())
                        it.playAll(mCFreeAudioAdapter)
                        mCFreeAudioAdapter?.notifyDataSetChanged()
                    }
                }
            }
            // The current search bar text is passed on as the default query.
            R.id.search_layout -> getMARouter().build("/com/CourseSearchActivity").withString("defaultContent", view!!.findViewById<TextView>(R.id.search_layout).text.toString()).navigation()
            R.id.iv_home_unread_msg, R.id.more_news -> {
                if (SPUtils.isLogin(true)) {
                    getMARouter().build("/com/MNewsActivity").navigation()
                    // Opening messages clears the unread badge at once, only after the login check
                    // passes.
                    onUnReadNum(0)
                }

            }
            // user entry: own homepage when logged in, otherwise login
            2131297528, 2131297530, 2131299626, 2131299627 -> {
                // A non-blank userId means a known user, so open their homepage and stop here.
                if (!userId.isBlank()) {
                    getMARouter().build("/com/MHomepageActivity").withString("did", userId).navigation()
                    return
                }
                // Without the phone state permission, a tips dialog is shown and login is not
                // attempted.
                if (!PermissionCheckUtil.checkPermissions(getMActivity()!!, PermissionsUtil.READ_PHONE_STATE)) {
                    showTipsDialog(getString(R.string.one_key_login_permission), PermissionsUtil.READ_PHONE_STATE)
                    return
                }
                // The return value is ignored; the call is made only for what isLogin does when
                // given true.
                SPUtils.isLogin(true)
            }
            R.id.more_teacher -> getMARouter().build("/com/TeacherManagerActivity").navigation()
            R.id.more_new_teacher -> getMARouter().build("/com/TeacherManagerActivity").withString("title", tv_course_teacher_title?.text.toString()).navigation()

            R.id.more_hot -> getMARouter().build("/com/HotNewCourseActivity").withString("title", tv_course_hot_title?.text.toString()).withString("type", "hot").navigation()
            // Uses the tag as the title only when it is a String, otherwise the fixed fallback
            // title.
            R.id.more_new -> getMARouter().build("/com/HotNewCourseActivity").withString("title", if (more_new_Text!!.tag != null && more_new_Text!!.tag is String) more_new_Text!!.tag as String else "每周课堂").withString("type", "new").navigation()
            R.id.more_live -> {
                if (SPUtils.isLogin(true)) {
                    ARouter.getInstance().build("/com/LiveListActivity").navigation()
                }
            }
            R.id.tv_free_limit_order -> {
                if (SPUtils.isLogin(true)) {

                    // When the button already shows the ordered text, only a toast is shown and no
                    // order is sent.
                    if (tv_free_limit_order?.text ?: null == context!!.getString(R.string.free_had_order)) {

                        ToastUtils.showCustomToast(context!!.getString(R.string.free_had_order), Gravity.CENTER)
                    } else {
                        // The course id comes from the clicked view's String tag. A non-numeric
                        // tag makes parseInt throw NumberFormatException.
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
                // Only a String tag navigates; any other tag, or none, makes the click do nothing.
                // Type "2" here, "3" for more_value and "1" for more_new_daiding.
                more_big?.tag?.let {
                    when (it) {
                        is String -> {
                            ARouter.getInstance().build("/com/DaidingListActivity").withString("title", more_big?.tag as String).withString("type", "2").navigation()
                        }
                    }
                }
            }
            R.id.more_value -> {
                more_value?.tag?.let {
                    when (it) {
                        is String -> {
                            ARouter.getInstance().build("/com/DaidingListActivity").withString("title", more_value?.tag as String).withString("type", "3").navigation()
                        }
                    }
                }
            }
            R.id.more_new_daiding -> {
                more_new_daiding?.tag?.let {
                    when (it) {
                        is String -> {
                            // The cast requires cl_course_daiding to carry a String tag as the
                            // module id.
                            ARouter.getInstance().build("/com/NewDaidingListActivity").withString("title", more_new_daiding?.tag as String).withString("mid", cl_course_daiding?.tag as String).withString("type", "1").navigation()
                        }
                    }
                }
            }
            R.id.tv_about_crouse -> {
                ARouter.getInstance().build("/com/CommonWebViewActivity").withString("url", about_course_url).withString("shareTitle", mHomeCustomy?.title).withString("shareContent", mHomeCustomy?.title).withString("shareword", mHomeCustomy?.shareword).withString("shareUrl", about_course_url).withString("title", mHomeCustomy?.title).navigation()
            }
            R.id.tv_about_us -> {
                ARouter.getInstance().build("/com/CommonWebViewActivity").withString("url", about_us_url).withString("shareTitle", mHomeCustomz?.title).withString("shareContent", mHomeCustomz?.title).withString("shareword", mHomeCustomz?.shareword).withString("shareUrl", about_us_url).withString("title", mHomeCustomz?.title).navigation()
            }
            R.id.more_outline -> {
                (mActivity as MainActivity).jumpTarget(2)
            }
            R.id.more_all_new_daiding -> {
                // The "all" entry reads module 4; the numbered entries below read modules 0 to 3
                // and 5. A null localmodule passes null title and mid, and a shorter list throws
                // on get.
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
                // The module id is read from the tag of the clicked "more" view itself.
                ARouter.getInstance().build("/com/NewDaidingListActivity").withString("title", tv_course_heavy_title?.text as String?).withString("mid", view!!.findViewById<TextView>(R.id.tv_course_heavy_more)?.tag as String).withString("type", "1").navigation()
            }
        }
    }

    fun switchRouter(link: String) {
        // This path calls isLogin without an argument and opens the login screen itself when the
        // user is not logged in.
        if (!SPUtils.isLogin()) {
            ARouter.getInstance().build("/com/LoginNewActivity").navigation()
            return
        }
        // Unknown link values fall through and do nothing. "live" passes type "3" while "liveList"
        // passes type "2" to the same screen.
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


    /**
     * The badge shows only for a positive count, so 0 or a negative value hides it.
     */
    fun onUnReadNum(message_amount: Int) {
        ViewUtils.visibility(view!!.findViewById<ImageView>(R.id.iv_home_unread_msg), message_amount > 0)

    }

    /**
     * A positive count shows the badge directly. Zero or less is handed to dealShowMsgUnread
     * instead of hiding the badge here.
     */
    override fun onRequestUnReadNum(message_amount: Int) {
        if (message_amount > 0) {
            onUnReadNum(message_amount)
        } else {
            dealShowMsgUnread()
        }
    }
}
