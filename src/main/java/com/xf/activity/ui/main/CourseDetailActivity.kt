/*
 * Runs the course detail screen: it plays a course video, lists the course's sections and
 * recommendations, pages through comments, and handles purchase, sharing, the red-packet reward
 * and the completion certificate. initUI reads the course id from the Intent and registers a
 * PLAY_NEXT receiver, and startRequest asks CourseDetailPresenter for the detail and the catalog.
 * The presenter answers through the set...Result callbacks: setDetailResultData rebuilds the
 * player for the current cid, and setCatalogResultData rebuilds the section and recommendation
 * lists. Player callbacks in videoListener and the progress listener feed back into that loop,
 * auto-advancing sections and submitting play records, whose results refresh the study progress.
 * Most of this flow depends on shared mutable fields (cid, currentPosition, autoPosition, isAuto,
 * isFull, isPlay, isPause and cdBean), and it also reads and writes stored keys such as "speed",
 * "errorPosition", "curCourseId" and "refCourse".
 */
package com.xf.activity.ui.main

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.ccr.ratingbarlibrary.AchengRatingBar
import com.classic.common.MultipleStatusView
import com.lzx.starrysky.StarrySky
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xf.activity.R
import com.xf.activity.audio.AudioUtil
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CourseAddCommentBean
import com.xf.activity.bean.CourseCatalogBean
import com.xf.activity.bean.CourseCommentBean
import com.xf.activity.bean.CourseDetailBean
import com.xf.activity.bean.CourseRedPacketBean
import com.xf.activity.bean.StudyProgressBean
import com.xf.activity.mvp.contract.CourseDetailContract
import com.xf.activity.mvp.presenter.CourseDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.CourseCatalogAdapter
import com.xf.activity.ui.adapter.CourseCommentAdapter
import com.xf.activity.ui.adapter.CourseRecommendAdapter
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.Base64Util
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.ImageUtils
import com.xf.activity.util.LogUtil
import com.xf.activity.util.NotchUtils
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.QRCode
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.VideoUtil
import com.xf.activity.util.ViewUtils
import com.xf.activity.video.LandLayoutVideo
import com.xf.activity.video.VideoListener
import com.xf.activity.view.BadgeImageView
import com.xf.activity.view.DialogList

import pub.devrel.easypermissions.EasyPermissions

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

/**
 * The constructor's init block sets up the presenter, handler, share listener, player listener and
 * receiver, so all of them exist before any lifecycle callback or presenter result can use them.
 */
class CourseDetailActivity : BaseActivity<CourseDetailPresenter>(), CourseDetailContract.View {
    /**
     * Id of the course now shown and sent with every presenter request. It is set from the Intent,
     * then overwritten by every detail response, catalog or recommendation click and auto-advance.
     */
    private var cid: String? = null
    /**
     * Copy of the latest detail response's cid, kept separately for the comment submission in
     * showDialog.
     */
    private var xcid: String? = null
    /**
     * Playable address decoded from cdBean.course_url by Base64Util.getUrl on each detail
     * response.
     */
    private var url: String? = null
    /**
     * True between onEnterFullscreen and onQuitFullscreen. The trial-limit check, onPlayError and
     * onKeyDown read it to leave fullscreen first.
     */
    private var isFull = false
    /**
     * Set to true only in onPrepared and never cleared here. Once any video has prepared,
     * closeAudio, onPause, onDestroy and onConfigurationChanged treat the player as active.
     */
    private var isPlay = false
    /**
     * True after onPause or onStop and false after onResume. It lets onPause and onDestroy act
     * even when no video ever prepared.
     */
    private var isPause = false
    /**
     * Set when the user seeks by touch; nothing here clears it. Once it is true, getRed no longer
     * offers the red envelope for this screen.
     */
    private var isFast = false
    /**
     * True while a comment-dialog request is in flight. It routes showLoading, dismissLoading and
     * showError to handler message codes instead of the page's status view. It is cleared in
     * setCommentResultData or when the dialog is closed.
     */
    private var isComment = false
    /**
     * True after setRedPacketResult. The next click on curriculum_graduation_button then closes
     * the envelope and clears the amount instead of opening the share dialog again.
     */
    private var isGetSuccess = false
    /**
     * False until the first progress callback. Until then the share button uses the shareBig*
     * snapshot; afterwards it uses the current cdBean.
     */
    private var isPlayed = false
    private var msg: Message? = null
    /**
     * Created once, on the first detail response, and reused for every later course. It stays
     * disabled until onPrepared enables it.
     */
    private var orientationUtils: OrientationUtils? = null
    /**
     * Playback position in whole seconds, taken from the progress listener's milliseconds divided
     * by 1000. For example, 83500 ms gives 83.
     */
    private var currentPlayPosition: Int = 0
    /**
     * Index in mCatalogList of the section now playing. updatePlayPosition recomputes it from cid,
     * and catalog clicks set it directly.
     */
    private var currentPosition: Int = 0
    /**
     * Base index for auto-advance. onAutoComplete plays autoPosition + 1 and then advances this
     * field; catalog clicks reset it to the clicked index and recommendation clicks reset it to 0.
     */
    private var autoPosition: Int = 0
    /**
     * Resume point in seconds from cdBean.completed. Only the resume toast reads it.
     */
    private var recordTime: Long = 0
    private var isAuto = false
    /**
     * The detail's isTake value. Only "1" turns on the red-packet flow after a share or a finished
     * video.
     */
    private var isTake: String? = null
    /**
     * Study percentage as a string. Exactly "100" selects the earned-certificate layout and icon;
     * any other value, including null, selects the not-yet-earned one.
     */
    private var bili: String? = null
    private var finish_time: String? = null
    private var share_direct: String? = null
    private var share_indirect: String? = null
    /**
     * Latest detail response. Most click handlers read it, and several dereference its fields with
     * !!, so they expect a detail to have arrived.
     */
    private var cdBean: CourseDetailBean? = null
    private var coverImageView: ImageView? = null
    private var gsyVideoOption: GSYVideoOptionBuilder? = null
    private var mCourseCatalogAdapter: CourseCatalogAdapter? = null
    private var mCourseRecommendAdapter: CourseRecommendAdapter? = null
    private var mCourseCommentAdapter: CourseCommentAdapter? = null
    /**
     * Replaced as a whole by each catalog response, together with a new adapter built on it.
     */
    private var mCatalogList: ArrayList<CourseCatalogBean.Course> = ArrayList()
    private var mRecommendList: ArrayList<CourseCatalogBean.Recommend> = ArrayList()
    private var mCommentList: ArrayList<CourseCommentBean> = ArrayList()
    /**
     * The list the comment adapter shows. Page 1 refills it and later pages append to it, while
     * mCommentList holds only the last page received.
     */
    private var finalCommentList: ArrayList<CourseCommentBean> = ArrayList()
    /**
     * Local copy of a just-written comment, built in showDialog and inserted at the top of the
     * list once the add-comment response arrives.
     */
    private var commentBean: CourseCommentBean? = null
    private var lecturerData: CourseCatalogBean.LecturerData? = null
    /**
     * Last speed chosen through setSpeed. onQuitFullscreen applies it again after leaving
     * fullscreen.
     */
    private var playSpeed: Float = 1.toFloat()
    /**
     * shareBigName through commission_share_url snapshot the first detail response that arrives
     * before any playback progress, and they feed the share dialog while isPlayed is false.
     */
    private var shareBigName: String? = ""
    private var shareBigImg: String? = ""
    private var shareBigUrl: String? = ""
    private var shareBigIntroduce: String? = ""
    private var commission_share_url: String? = ""

    /**
     * Optional live id from the Intent, empty when absent. It is forwarded to every detail request
     * and to the pay screen.
     */
    private var liveId = ""

    /**
     * Receives the numeric codes 1 to 5 posted by showLoading, dismissLoading, showError and
     * setCommentResultData while the comment dialog is in use.
     */
    private val mHandler: CourseDetailHandler

    private val videoListener: VideoListener

    /**
     * Registered in addReceiver during initUI and unregistered in onDestroy. On "PLAY_NEXT" it
     * reloads the detail for whatever cid holds at that moment.
     */
    private var mReceiver: BroadcastReceiver

    override lateinit var umShareListener: UMShareListener

    init {
        mPresenter = CourseDetailPresenter()
        mPresenter?.attachView(this)
        mHandler = CourseDetailHandler(this)
        umShareListener = object : UMShareListener {
            override fun onResult(share_media: SHARE_MEDIA) {
                ToastUtils.showCustomToast("分享成功")
                // A red packet is requested only when the course has isTake "1" and the share
                // reported success. The answer arrives in setRedPacketResult.
                if (isTake == "1") {
                    mPresenter?.getRedPacket(SPUtils.uid, cid.toString())
                }
            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                ToastUtils.showCustomToast("分享失败")
            }

            override fun onCancel(share_media: SHARE_MEDIA) {
                ToastUtils.showCustomToast("分享取消")
            }

            override fun onStart(share_media: SHARE_MEDIA) {
            }
        }
        videoListener = object : VideoListener() {
            /**
             * 点击播放/暂停
             */
            override fun onClickStartIcon(url: String, vararg objects: Any?) {
                // Starting playback stops any background audio, disables seeking until onPrepared
                // re-enables it, and hides the network-error panel.
                super.onClickStartIcon(url, *objects)
                closeAudio()
                val view = curPlay.findViewById<SeekBar>(R.id.progress)
                view.isEnabled = false
                val layout = findViewById<LinearLayout>(R.id.player_error_layout)
                layout.visibility = View.GONE
            }

            override fun onStartPrepared(url: String, vararg objects: Any?) {
                // The same steps as a start click, taken again when preparation begins, so an
                // auto-started video also stops background audio and hides the error panel.
                closeAudio()
                val view = curPlay.findViewById<SeekBar>(R.id.progress)
                view.isEnabled = false
                val layout = findViewById<LinearLayout>(R.id.player_error_layout)
                layout.visibility = View.GONE
                super.onStartPrepared(url, *objects)

            }

            override fun onPrepared(url: String, vararg objects: Any?) {
                // Rotation and seeking are enabled only once the video is ready.
                // setDetailResultData creates orientationUtils disabled.
                orientationUtils?.isEnable = true
                isPlay = true
                val view = curPlay.findViewById<SeekBar>(R.id.progress)
                view.isEnabled = true
                closeAudio()
                val layout = findViewById<LinearLayout>(R.id.player_error_layout)
                layout.visibility = View.GONE

                super.onPrepared(url, *objects)
            }

            override fun onAutoComplete(url: String, vararg objects: Any?) {
                // Marks the section that just finished as watched, matching it by index against
                // currentPosition.
                for (i in 0 until mCatalogList.size) {
                    if (i == currentPosition) {
                        mCatalogList[i].describe = "已看完"
                    }
                }
                mCourseCatalogAdapter?.notifyDataSetChanged()
                // Records "0" for the finished section; the reward check then runs before any
                // advance.
                submitPlayRecord("0")
                getRed()
                // A bought course with a red packet stops here, with no auto-advance, so the
                // envelope that getRed opened stays on screen.
                if (isTake == "1" && cdBean?.isBuy == "1") {
                    return
                } else {
                    if (mCatalogList.size > 1) {
                        // position always equals autoPosition after these lines. For example, with
                        // autoPosition 0 and 3 sections, position is 1, autoPosition becomes 1,
                        // and section 1 loads. When autoPosition is already 2, position and
                        // autoPosition become 3, the size check fails and playback stops.
                        var position = autoPosition + 1
                        if (position < 0) {
                            autoPosition = -1
                            position = 0
                        }
                        autoPosition += 1
                        LogUtil.d("Dev", "+++++>>$position:$autoPosition")
                        if (autoPosition < mCatalogList.size) {
                            ToastUtils.showCustomToast("即将为您播放下一个视频")
                            cid = mCatalogList[position].cid
                            isAuto = true
                            currentPosition = position
                            // The detail request is asynchronous. Because isAuto is true,
                            // setDetailResultData presses start once the new section's data
                            // arrives.
                            mPresenter?.getCourseDetail(SPUtils.uid, cid, liveId)
                            if (isFull) {
                                // In fullscreen the next section is also announced through
                                // UtilHelper.sendPlayNext; the PLAY_NEXT receiver reloads the
                                // detail for the cid set above.
                                UtilHelper.sendPlayNext(mActivity!!)
                            }

                        }
                    } else {
                        // With one section or none, the same course's detail is requested again,
                        // which resets the player to its recorded position.
                        mPresenter?.getCourseDetail(SPUtils.uid, cid, liveId)
                    }
                }
                super.onAutoComplete(url, *objects)
            }

            override fun onPlayError(url: String, vararg objects: Any?) {
                // Fullscreen is left first by clicking its own button, so the error panel and
                // toast appear in the inline layout. reload_player_text later resumes from the
                // stored errorPosition.
                super.onPlayError(url, *objects)
                if (isFull) {
                    curPlay.fullscreenButton.performClick()
                }
                val layout = findViewById<LinearLayout>(R.id.player_error_layout)
                layout.visibility = View.VISIBLE
                ToastUtils.showCustomToast("网络出错啦，请刷新重试。")
            }


            override fun onClickStartError(url: String, vararg objects: Any?) {
                super.onClickStartError(url, *objects)

            }

            override fun onClickStop(url: String, vararg objects: Any?) {
                super.onClickStop(url, *objects)

            }

            /**
             * 点击继续
             */
            override fun onClickResume(url: String, vararg objects: Any?) {
                super.onClickResume(url, *objects)
                closeAudio()
            }

            /**
             * 点击全屏状态暂停
             */
            override fun onClickStopFullscreen(url: String, vararg objects: Any?) {
                super.onClickStopFullscreen(url, *objects)

            }

            override fun onClickResumeFullscreen(url: String, vararg objects: Any?) {
                super.onClickResumeFullscreen(url, *objects)
                closeAudio()
            }

            /**
             * 进入全屏
             */
            override fun onEnterFullscreen(url: String, vararg objects: Any?) {
                super.onEnterFullscreen(url, *objects)
                // Restores the speed label and radio button for the fullscreen player from the
                // stored "speed" key. setSpeed stores 1x as "倍速" rather than "1.0x", so 1x lands
                // in the else branch. speed_one stands for 2.0x and speed_two for 1.5x, matching
                // the click handler.
                val speedText =
                    curPlay.findViewById<TextView>(R.id.speed_text)
                speedText?.setText(getData("speed").toString())
                when (getData("speed")) {
                    "1.5x" -> {
                        curPlay.findViewById<RadioButton>(R.id.speed_two).isChecked =
                            true
                    }
                    "2.0x" -> {
                        curPlay.findViewById<RadioButton>(R.id.speed_one).isChecked =
                            true
                    }
                    "1.0x" -> {
                        curPlay.findViewById<RadioButton>(R.id.speed_four).isChecked =
                            true
                    }
                    "0.75x" -> {
                        curPlay.findViewById<RadioButton>(R.id.speed_five).isChecked =
                            true
                    }
                    "1.25x" -> {
                        curPlay.findViewById<RadioButton>(R.id.speed_three).isChecked =
                            true
                    }
                    else -> {
                        curPlay.findViewById<RadioButton>(R.id.speed_four).isChecked =
                            true
                    }
                }
                // Non-buyers see the trial limit in fullscreen too. cdBean.looktime must be a
                // non-null number here, or toLong throws.
                if (cdBean?.isBuy != "1") {
                    val lookTimeText =
                        findViewById<TextView>(R.id.full_look_time_text)
                    lookTimeText?.text =
                        "可以试看到${UtilHelper.formatTime(cdBean?.looktime!!.toLong())}，购买后可完整观看"
                    lookTimeText.visibility = View.VISIBLE
                }
                isFull = true
                val view = curPlay.findViewById<SeekBar>(R.id.progress)
                // Seeking stays disabled while the player is still idle or preparing.
                view.isEnabled = !(curPlay.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_NORMAL || curPlay.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PREPAREING)
            }


            override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                // On leaving fullscreen this returns the screen to portrait, hides the speed panel
                // and applies playSpeed again through curPlay, so the inline player runs at the
                // chosen speed.
                if (orientationUtils != null) {
                    orientationUtils?.backToProtVideo()
                }
                val tv = findViewById<LinearLayout>(R.id.speed_layout)
                if (tv != null) {
                    if (tv.visibility == View.VISIBLE) {
                        val layout =
                            findViewById<LinearLayout>(R.id.speed_layout)
                        layout?.visibility = View.GONE
                    }
                }
                setSpeed(playSpeed)
                isFull = false
                super.onQuitFullscreen(url, *objects)
            }

            //拖动进度条
            override fun onTouchScreenSeekPosition(url: String, vararg objects: Any?) {
                super.onTouchScreenSeekPosition(url, *objects)
                // Any touch seek marks the session as skipped ahead, which blocks the end-of-video
                // red envelope in getRed.
                isFast = true
            }

        }
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The action must match the one added in addReceiver; other actions are ignored.
                if ("PLAY_NEXT" == intent.action) {
                    mPresenter?.getCourseDetail(SPUtils.uid, cid, liveId)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.main_activity_course_detail
    }

    override fun isUseFullScreenMode(): Boolean {
        return true;
    }

    override fun isBing() = false
    override fun isUserLightMode(): Boolean {
        return true
    }

    /**
     * Reads cid and liveId from the Intent, then stores cid as "curCourseId" so onStart can reload
     * it later. It also resets the stored speed to the 1x label "倍速" each time the screen opens,
     * sizes the header for notched screens, and picks the player engine and receiver before any
     * detail arrives.
     */
    override fun initUI() {
        if (intent.hasExtra("cid")) {
            cid = intent.getStringExtra("cid")
            saveData("curCourseId", cid.toString())
        }
        if (intent.hasExtra("liveId")) {
            liveId = intent.getStringExtra("liveId").toString()
        }
        //设置播放器播放速度
        saveData("speed", "倍速")
        findViewById<TextView>(R.id.course_audio).visibility = View.VISIBLE
        shareDialog = ShareDialog.getInstance()
        findViewById<View>(R.id.course_bar_view).visibility =
            View.VISIBLE
        UtilHelper.setStatusBarHeight(findViewById<View>(R.id.course_bar_view), this)
        // On notched screens a separate notch spacer takes the status-bar height, and the plain
        // bar view is hidden.
        if (NotchUtils.hasBangs(mActivity!!)) {
            ViewUtils.visibility(findViewById<View>(R.id.notch_view), true)
            UtilHelper.setStatusBarHeightPCL(findViewById<View>(R.id.notch_view), mActivity)
            findViewById<View>(R.id.course_bar_view)
                .visibility = View.GONE
        }
        //多状态布局
        mLayoutStatusView = findViewById(R.id.multipleStatusView)
        //刷新
        setRefreshLayout(findViewById(R.id.mRefreshLayout))
        // The refresh layout loads only from the bottom, which drives comment paging through
        // getPagedData.
        findViewById<RefreshLayout>(R.id.mRefreshLayout)
            .direction = RefreshLayoutDirection.BOTTOM
        //视频UI设置
        initVideo()
        //设置评论宽高
        findViewById<LinearLayout>(R.id.frame_layout).measure(
            MyApplication.vw,
            MyApplication.vh
        )
        // frame_layout is measured with the MyApplication vw and vh specs, and the comment panel
        // takes the screen height left below it. For example, a screen height of 2000 with a
        // header of 700 gives a panel 1300 tall.
        val height =
            findViewById<LinearLayout>(R.id.frame_layout).measuredHeight
        val commentLayout = findViewById<LinearLayout>(R.id.comment_layout)
        val param = commentLayout?.layoutParams
        param?.width = MyApplication.width
        param?.height = MyApplication.height - height
        commentLayout?.layoutParams = param
        VideoUtil.frameDropProcess()
        // Sets the Exo2 engine before setDetailResultData builds the first player.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        // Registers the receiver that onDestroy unregisters; the two calls are paired.
        addReceiver()
    }

    override fun onStart() {
        super.onStart()
        // The audio mini-player views are handed to AudioUtil on every start, so returning from
        // another screen rebinds them.
        AudioUtil.initAudio(
            this,
            findViewById(R.id.audio_cover_img),
            findViewById(R.id.audio_play),
            findViewById(R.id.audio_close),
            findViewById(R.id.audio_time_text),
            findViewById(R.id.audio_name_text),
            findViewById(R.id.audio_progress),
            findViewById(R.id.audio_bottom_layout),
            findViewById(R.id.right_layout)
        )
        // The player visibility and scroll hookup come after AudioUtil.initAudio has bound its
        // views.
        showAudio()

        AudioUtil.isShowAudioFromScrollView(findViewById(R.id.course_scroll))

        // Another screen can set "refCourse" to "true" to force a reload of the stored course. The
        // flag is reset right after, so the reload happens once.
        if (getData("refCourse") == "true") {
            mPresenter?.getCourseDetail(SPUtils.uid, getData("curCourseId"), liveId)
            mPresenter?.getCourseCatalog(SPUtils.uid, getData("curCourseId"))
            saveData("refCourse", "false")
        }
    }


    private fun showAudio() {
        StarrySky.with().isPlaying()
        StarrySky.with().isPaused()
        // The bottom audio bar is shown only when StarrySky is playing or paused and the bar is
        // currently hidden; the two calls above it ignore their results.
        if (StarrySky.with().isPlaying() || StarrySky.with().isPaused()) {
            if (findViewById<LinearLayout>(R.id.audio_bottom_layout).visibility == View.GONE) {
                UtilHelper.isShow(
                    this,
                    findViewById<LinearLayout>(R.id.audio_bottom_layout),
                    true
                )
            }
        }
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Comments are fetched 10 per page. cid!! throws if no course id was ever set.
        mPresenter?.getCourseComment(cid!!, page, "10")
    }

    override fun startRequest() {
        // Detail and catalog are requested together and may answer in either order. Both result
        // handlers call updatePlayPosition, so the highlighted section is right whichever arrives
        // last.
        mPresenter?.getCourseDetail(SPUtils.uid, cid, liveId)
        mPresenter?.getCourseCatalog(SPUtils.uid, cid)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back_img -> {
                ActivityUtils.dealPushBack(mActivity)
                findViewById<LinearLayout>(R.id.buy_layout).visibility = View.GONE
            }
            R.id.buy_course_text, R.id.buy_layout_part_text -> {
                // The company-price pay route is taken only for an unbought course that has
                // isPurchase true and non-blank company_price and money; any other case opens the
                // plain pay screen.
                if (cdBean?.isBuy == "0" && cdBean?.isPurchase == true && !cdBean?.company_price.isNullOrBlank() && !cdBean?.money.isNullOrBlank()) {
                    mARouter.build("/com/CoursePayActivity").withString("cid", cid)
                        .withInt("priceType", CoursePayEnsureActivity.COMPANY_PRICE_TYPE)
                        .withString("liveId", liveId)
                        .navigation()
                } else {
                    mARouter.build("/com/CoursePayActivity").withString("cid", cid).withString("liveId", liveId)
                        .navigation()
                }
            }
            R.id.buy_text ->//购买
            {
                findViewById<LinearLayout>(R.id.buy_layout).visibility = View.GONE
                val postcard: Postcard = mARouter.build("/com/CoursePayActivity").withString("cid", cid)
                postcard.navigation()
            }
            R.id.cancel -> {//结业证书保存
                // Saving the certificate needs storage permission, otherwise the permission is
                // requested and nothing is saved. The file name is the course name placed on the
                // cancel view's tag when the certificate was earned, or the current time in
                // milliseconds otherwise.
                if (EasyPermissions.hasPermissions(mActivity!!, *PermissionsUtil.STORAGE)) {
                    if (findViewById<TextView>(R.id.cancel).tag != null && findViewById<TextView>(R.id.cancel).tag is String) {
                        var name = findViewById<TextView>(R.id.cancel).tag as String
                        ImageUtils.saveViewBitmap(
                            mActivity!!,
                            name,
                            findViewById(R.id.cl_content)
                        )
                    } else {
                        ImageUtils.saveViewBitmap(
                            mActivity!!,
                            System.currentTimeMillis().toString(),
                            findViewById(R.id.cl_content)
                        )
                    }
                } else {
                    EasyPermissions.requestPermissions(
                        this,
                        mActivity!!.getString(R.string.write_save_permission),
                        requestCode, *PermissionsUtil.STORAGE
                    )
                }
            }
            R.id.close_img -> {
                UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.comment_dialog), false)
            }
            R.id.close_envelopes_img -> {
                UtilHelper.isShow(this, findViewById<LinearLayout>(R.id.red_envelopes_layout), false)
            }
            R.id.comment_button -> showDialog()
            R.id.catalog_img -> {
                UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.comment_dialog), false)
            }
            R.id.audio_play_img -> {//音频播放
                //判断是否购买
                if (cdBean?.isBuy == "1") {
                    if (cdBean?.isHaveMp3 == "1") {
                        if (StarrySky.with().isPlaying() || StarrySky.with().isPaused()) {
                            if (findViewById<TextView>(R.id.title_text).text.toString() == getData("curCourseName")) {
                                currentPosition = StarrySky.with().getNowPlayingIndex()
                            }
                        }
                        if (currentPosition < 0) {
                            currentPosition = 0
                        }
                        mARouter.build("/com/CourseAudioActivity").withString("cid", cid).withInt(
                            "position",
                            currentPosition
                        )
                            .withLong("playPosition", currentPlayPosition.toLong())
                            .navigation()
                        overridePendingTransition(R.anim.slide_in_bottom, R.anim.bottom_silent)
                        curPlay.onVideoPause()
                        saveData("curCourseName", findViewById<TextView>(R.id.title_text).text.toString())
                    } else {
                        ToastUtils.showCustomToast("该课程暂无音频资源，敬请期待")
                    }
                } else {
                    ToastUtils.showCustomToast("该课程音频需要购买后才能进行播放")
                }
            }
            R.id.course_collection//收藏
            -> mPresenter?.collectCourse(SPUtils.uid, cid.toString())
            R.id.course_button -> {
                // The comment button appears only for buyers. The panel itself toggles on its own
                // visibility.
                if (cdBean?.isBuy == "1") {
                    //评论
                    findViewById<TextView>(R.id.comment_button).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.comment_button).visibility = View.GONE
                }
                when (findViewById<RelativeLayout>(R.id.comment_dialog).visibility) {
                    View.GONE -> {
                        UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.comment_dialog), true)
                        findViewById<RecyclerView>(R.id.common_recycler).visibility =
                            View.GONE
                        isComment = true
                        // Opening the panel hides the old list, waits one second on a new thread,
                        // and then requests page 1. isComment routes the request's loading states
                        // to the handler.
                        object : Thread() {
                            override fun run() {
                                super.run()
                                sleep(1000)
                                page = 1
                                findViewById<RefreshLayout>(R.id.mRefreshLayout)
                                    .direction = RefreshLayoutDirection.BOTTOM
                                mPresenter?.getCourseComment(cid.toString(), page, "10")
                            }
                        }.start()
                    }
                    View.VISIBLE -> {
                        UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.comment_dialog), false)
                        isComment = false
                    }
                }
            }
            R.id.course_outline -> {
                val postcard: Postcard = mARouter.build("/com/CourseResumeActivity").withString("flag", "2")
                postcard.withString("url", cdBean?.outline_url).navigation()
            }
            R.id.course_resume -> {
                val postcard: Postcard = mARouter.build("/com/CourseResumeActivity").withString("flag", "1")
                postcard.withString("url", cdBean?.intro_url).navigation()
            }
            R.id.share_button -> {//分享
                // The course id, the ruanwen text and the share URL are stored before the share
                // dialog opens.
                saveData("cid", cid.toString())
                saveData("rw", cdBean?.ruanwen.toString())
                saveData("c_share_url", cdBean?.share_url.toString())
                // Before any playback progress the dialog uses the snapshot of the first detail;
                // after it, the current course. The second branch needs cdBean.xname to be
                // non-null because of the !!.
                if (!isPlayed) {
                    if (shareBigName.isNullOrBlank()) {
                        ToastUtils.showCustomToast("分享标题不能为空")
                    } else {
                        shareDialog?.share(
                            this, shareBigUrl.toString(),
                            shareBigUrl.toString(),
                            shareBigImg,
                            shareBigName!!,
                            shareBigIntroduce.toString(), 2,
                            umShareListener, commission_share_url, 2, cid, false, share_direct, share_indirect
                        )
                    }
                } else {
                    shareDialog?.share(
                        this, cdBean?.share_url.toString(),
                        cdBean?.share_url.toString(),
                        cdBean?.img,
                        cdBean?.xname!!,
                        cdBean?.introduce.toString(), 2,
                        umShareListener, cdBean?.commission_share_url, 2, cid, false, share_direct, share_indirect
                    )
                }
                shareDialog?.showAsDropDown(
                    findViewById<LandLayoutVideo>(R.id.player),
                    Gravity.CENTER,
                    0,
                    0
                )
            }
            R.id.curriculum_graduation_button -> {//红包
                // After a red packet has been received this button closes the envelope and resets
                // the state; otherwise it opens the share dialog, whose success callback requests
                // the red packet.
                if (isGetSuccess) {
                    UtilHelper.isShow(this, findViewById<LinearLayout>(R.id.red_envelopes_layout), false)
                    findViewById<TextView>(R.id.three_center_text).text = ""
                    isGetSuccess = false
                } else {
                    saveData("cid", cid.toString())
                    saveData("c_share_url", cdBean?.share_url.toString())
                    shareDialog?.share(
                        this, cdBean?.share_url.toString(),
                        cdBean?.share_url.toString(),
                        cdBean?.img,
                        cdBean?.xname!!,
                        cdBean?.introduce.toString(), 2,
                        umShareListener, cdBean?.commission_share_url, 2, cid
                    )
                    shareDialog?.showAsDropDown(
                        findViewById<LandLayoutVideo>(R.id.player),
                        Gravity.CENTER,
                        0,
                        0
                    )
                }
            }
            R.id.course_comment -> {//结业证书
                // Fills the certificate card with the stored avatar, the name and a QR code of the
                // share URL. bili "100" decides between the earned layout and the
                // finish-the-course prompt.
                getData("head")?.let {
                    GlideHelper.load(
                        MyApplication.context,
                        it,
                        findViewById<ImageView>(R.id.user_head),
                        GlideHelper.TYPE_CIRCLE
                    )
                }
                findViewById<TextView>(R.id.nickname_text).text = getData("name")
                findViewById<ImageView>(R.id.qr_img).setImageBitmap(QRCode.createQRCode(cdBean?.share_url.toString()))
                if (bili != "100") {//未获得证书
                    ViewUtils.visibility(
                        false,
                        findViewById<TextView>(R.id.tv_jige_tip),
                        findViewById<TextView>(R.id.tv_text1),
                        findViewById<TextView>(R.id.tv_text2),
                        findViewById<TextView>(R.id.tv_graduation_time_dialog)
                    )
                    ViewUtils.visibility(true, findViewById<TextView>(R.id.tv_teacher))
                    findViewById<ImageView>(R.id.iv_yinzhang).visibility = View.INVISIBLE
                    findViewById<LinearLayout>(R.id.share_layout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.know_layout).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_close_jieye).visibility =
                        View.GONE
                    TvUtils.create()
                        .addSsbColor(
                            "请先完成课程\n",
                            mActivity!!.resources
                                .getColor(R.color.color_666666)
                        )
                        .addSsbBold(
                            "《${cdBean?.name}》",
                            mActivity!!.resources
                                .getColor(R.color.color_D5100A)
                        )
                        .addSsbColor(
                            "\n再来领取证书",
                            mActivity!!.resources
                                .getColor(R.color.color_666666)
                        )
                        .showIn(findViewById<TextView>(R.id.j_content_text))
                    ViewUtils.setText(findViewById<TextView>(R.id.tv_teacher), "讲师: ${lecturerData?.tname}")
                } else {//获得证书
                    ViewUtils.visibility(
                        true,
                        findViewById<TextView>(R.id.tv_jige_tip),
                        findViewById<TextView>(R.id.tv_text1),
                        findViewById<TextView>(R.id.tv_text2),
                        findViewById<TextView>(R.id.tv_graduation_time_dialog), findViewById<ImageView>(R.id.iv_yinzhang)
                    )
                    ViewUtils.visibility(false, findViewById<TextView>(R.id.tv_teacher))
                    findViewById<LinearLayout>(R.id.share_layout).visibility =
                        View.VISIBLE
                    findViewById<LinearLayout>(R.id.know_layout).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_close_jieye).visibility =
                        View.VISIBLE
                    TvUtils.create()
                        .addSsbBold(
                            "《${cdBean?.name}》",
                            mActivity!!.resources
                                .getColor(R.color.color_D5100A)
                        )
                        .showIn(findViewById<TextView>(R.id.j_content_text))
                    findViewById<TextView>(R.id.tv_graduation_time_dialog)
                        .setText(finish_time)
                    // The course name placed here becomes the file name when the cancel click
                    // saves the card.
                    findViewById<TextView>(R.id.cancel).tag = cdBean?.name
                }
                // The same click both opens and closes the certificate panel.
                if (findViewById<RelativeLayout>(R.id.graduation_layout).visibility != View.GONE) {
                    UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.graduation_layout), false)
                } else {
                    UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.graduation_layout), true)
                }
            }
            R.id.iv_close_jieye -> UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.graduation_layout), false)
            R.id.know_text -> UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.graduation_layout), false)
            R.id.redp_pay //去购买
                , R.id.vip_privilege_text
            -> {
                // Company-priced courses that have not been bought go to the pay screen with
                // ONLY_COURSE_PRICE_TYPE; every other course goes to the VIP screen.
                if (cdBean?.isBuy == "0" && cdBean?.isPurchase == true && !cdBean?.company_price.isNullOrBlank() && !cdBean?.money.isNullOrBlank()) {
                    mARouter.build("/com/CoursePayActivity").withString("cid", cid)
                        .withString("liveId", liveId)
                        .withInt("priceType", CoursePayEnsureActivity.ONLY_COURSE_PRICE_TYPE)
                        .navigation()
                } else {
                    val postcard = mARouter.build("/com/VipOpenActivity")
                    postcard.withString("cid", cdBean?.cid).navigation()
                }
            }
            R.id.purchase_pay_button -> mARouter.build("/com/CoursePayActivity").withString("cid", cid)
                .navigation()
            R.id.reload_player_text -> {//重新加载
                // errorPosition holds seconds saved by the progress listener and is multiplied by
                // 1000 for the player. For example, "83" seeks to 83000 ms before playback
                // restarts.
                findViewById<LinearLayout>(R.id.player_error_layout).visibility = View.GONE
                val errorPosition = getData("errorPosition")
                if (!errorPosition.isNullOrBlank()) {
                    val currentPosition = errorPosition.toLong()
                    findViewById<LandLayoutVideo>(R.id.player)?.setSeekOnStart(currentPosition * 1000)
                }
                findViewById<LandLayoutVideo>(R.id.player).startPlayLogic()
            }
            R.id.reload_text -> {
                // Restarts the player that the trial-limit check released, after hiding the buy
                // prompt.
                findViewById<LinearLayout>(R.id.buy_layout).visibility =
                    View.GONE
                findViewById<LandLayoutVideo>(R.id.player).startPlayLogic()
            }
            R.id.test_button -> {
                // Renders the card view into a bitmap and shares that image instead of a link.
                val cardLayout = findViewById<ConstraintLayout>(R.id.card_view_layout)
                val bitmap = PhotoHelper.loadBitmapFromView(cardLayout)
                shareDialog?.shareCard(
                    this,
                    bitmap,
                    cdBean?.share_url.toString(),
                    -1, umShareListener, 2, cid
                )
                shareDialog?.showAsDropDown(
                    findViewById<LandLayoutVideo>(R.id.player),
                    Gravity.CENTER,
                    0,
                    0
                )
            }
            // Each speed button maps to a fixed rate: speed_five 0.75, speed_four 1, speed_three
            // 1.25, speed_two 1.5 and speed_one 2.
            R.id.speed_five -> setSpeed(0.75f)
            R.id.speed_four -> setSpeed(1f)
            R.id.speed_layout -> UtilHelper.isShowRL(this, curPlay.findViewById(R.id.speed_layout), false)
            R.id.speed_one -> setSpeed(2f)
            R.id.speed_text -> UtilHelper.isShowRL(mActivity!!, curPlay.findViewById(R.id.speed_layout), true)
            R.id.speed_three -> setSpeed(1.25f)
            R.id.speed_two -> setSpeed(1.5f)
            R.id.teacher_layout -> {
                if (lecturerData != null) {
                    val postcard = mARouter.build("/com/TeacherManagerNewActivity")
                    postcard.withString("tid", lecturerData?.tid).navigation()
                }
            }
            R.id.vip_text -> {//购买会员
                ARouter.getInstance().build("/com/VipOpenActivity").navigation()
                findViewById<LinearLayout>(R.id.buy_layout).visibility = View.GONE
            }
        }
    }

    private fun setSpeed(f: Float) {
        // The label stored under "speed" is "倍速" for 1x and otherwise the Float text plus "x". For
        // example, 2f stores "2.0x" and 0.75f stores "0.75x", which are the strings
        // onEnterFullscreen and setDetailResultData match.
        if (f == 1.0f) {
            saveData("speed", "倍速")
        } else {
            saveData("speed", "${f}x")
        }
        playSpeed = f //记录已选择倍速
        val speedText = curPlay.findViewById<TextView>(R.id.speed_text)
        speedText?.setText(getData("speed").toString())
        curPlay.setSpeed(f)
    }

    /**
     * 视频播放
     */
    private fun initVideo() {
        // Only the back button is wired here. The player itself is configured in
        // setDetailResultData for each course.
        curPlay.backButton.setOnClickListener { finish() }
    }

    override fun showLoading() {
        // During a comment request, code 1 goes to the handler. Otherwise the full-page loading
        // view appears only when isRefresh is set, and the flag is cleared at once.
        if (isComment) {
            msg = Message()
            msg!!.what = 1
            mHandler.sendMessage(msg!!)
        } else {
            if (isRefresh) {
                isRefresh = false
                findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
            }
        }
    }

    override fun dismissLoading() {
        // Comment requests post code 2; all other requests switch the status view to its content.
        if (isComment) {
            msg = Message()
            msg!!.what = 2
            mHandler.sendMessage(msg!!)
        } else
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        // Network errors post code 3 during a comment request and show a toast otherwise. Other
        // errors post code 4 only during a comment request; on the main page they show nothing.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            if (isComment) {
                msg = Message()
                msg!!.what = 3
                mHandler.sendMessage(msg!!)
            } else {
                ToastUtils.showCustomToast(errorMsg)
            }
        } else if (isComment) {//请求数据失败：数据还是原来的数据，将评论dialog取消掉
            msg = Message()
            msg!!.what = 4
            mHandler.sendMessage(msg!!)
        }
    }

    override fun setDetailResultData(data: BaseResponse<CourseDetailBean>) {
        //初始化变量
        if (!isPlayed) {
            shareBigName = data.data.name
            shareBigImg = data.data.img
            shareBigUrl = data.data.share_url
            shareBigIntroduce = data.data.introduce
            commission_share_url = data.data.commission_share_url
        }
        cdBean = data.data
        // cid is replaced by the id the server returned, so later requests use that value.
        cid = cdBean?.cid

        finish_time = cdBean?.finish_time
        bili = cdBean?.bili
        this.xcid = cdBean?.cid

        findViewById<TextView>(R.id.title_text).text = cdBean?.name
        findViewById<TextView>(R.id.price_text).text = "购买课程：¥${data.data.money}"
        // The price is drawn with a 16dp "¥" sign followed by the money text, once in each of two
        // price views.
        TvUtils.create()
            .addSsbSize("¥", UtilHelper.dip2px(mActivity, 16f))
            .addSsb(data.data.money)
            .showIn(findViewById<TextView>(R.id.course_price_text))
        TvUtils.create()
            .addSsbSize("¥", UtilHelper.dip2px(mActivity, 16f))
            .addSsb(data.data.money)
            .showIn(findViewById<TextView>(R.id.purchase_price_text))
        saveData("rw", cdBean?.ruanwen.toString())
        share_direct = cdBean?.share_direct
        share_indirect = cdBean?.share_indirect
        println("----share_direct----" + share_direct + "-----share_indirect------" + share_indirect + "-----")
        //设置进度
        findViewById<ProgressBar>(R.id.study_progress).progress = 0
        // The bar is cleared first so a null bili leaves it at 0. Inside run, bili is cdBean.bili,
        // which was copied into the field above.
        cdBean?.run {
            if (bili != null) {
                findViewById<ProgressBar>(R.id.study_progress).progress = bili!!.toInt()
            }
        }

        findViewById<TextView>(R.id.percent_text).text = "${cdBean?.bili}%"
        //根据进度设置是否显示悬浮小点
        setStudyProgress(cdBean?.bili)
        //判断是否显示购买
        findViewById<LinearLayout>(R.id.buy_layout).visibility = View.GONE
        //设置星级
        cdBean?.star?.let { findViewById<AchengRatingBar>(R.id.ratingBar).rating = it.toFloat() }
        // The score is the star value doubled. For example, star "4.5" shows "9.0分".
        cdBean?.star?.let { findViewById<TextView>(R.id.point_text).text = "${it.toFloat() * 2}分" }
        //设置人数
        findViewById<TextView>(R.id.number_text).text = "${cdBean?.studyNumber}人学过"
        //评论数及点赞数
        cdBean?.star?.let { findViewById<AchengRatingBar>(R.id.c_ratingBar).rating = it.toFloat() }
        cdBean?.comNum?.let { findViewById<TextView>(R.id.num_text).text = "$it" + "人打卡" }
        cdBean?.star?.let { findViewById<TextView>(R.id.c_point_text).text = "${it.toFloat() * 2}" }
        //判断评论数是否显示
        if (cdBean?.comNum != "0") {
            // A comment count of exactly "0" clears the badge; any other value, including null, is
            // passed to it.
            findViewById<BadgeImageView>(R.id.course_comment).getBadge().setBadgeText(cdBean?.comNum)
        } else {
            findViewById<BadgeImageView>(R.id.course_comment).getBadge().setBadgeText(null)
        }

        // Courses with isPurchase true show the course_type_word tag with a red 1px outline and
        // hide the divider line; other courses do the reverse.
        if (cdBean?.isPurchase == true) {
            ViewUtils.visibility(findViewById<TextView>(R.id.tv_master_class), true)
            ShapeUtils.setShapeCorner2Color2Stroke(
                findViewById<TextView>(R.id.tv_master_class),
                R.color.white,
                UtilHelper.dip2pxBackFloat(mActivity, 2f),
                R.color.m_red_one,
                1
            )
            ViewUtils.visibility(findViewById<View>(R.id.view_master_line), false)
            ViewUtils.setText(findViewById<TextView>(R.id.tv_master_class), cdBean?.course_type_word)
        } else {
            ViewUtils.visibility(findViewById<TextView>(R.id.tv_master_class), false)
            ViewUtils.visibility(findViewById<View>(R.id.view_master_line), true)
        }

        //根据是否购买判断显示底部布局
        when (cdBean?.isBuy) {
            "1" -> {
                // The bottom bar depends on isBuy. "1" shows the study progress. "0" picks among
                // the company-price bar, the normal purchase bar and the VIP bar. Any other value
                // leaves the bars as they were.
                findViewById<LinearLayout>(R.id.purchase_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.privilege_layout).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.vip_privilege_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.progress_layout).visibility = View.VISIBLE
            }
            "0" -> {
                if (cdBean?.isPurchase == true) {
                    if (!cdBean?.company_price.isNullOrBlank()) {
                        findViewById<LinearLayout>(R.id.reload_layout).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.privilege_layout).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.purchase_layout).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.vip_privilege_layout).visibility = View.GONE
                        if (!cdBean?.money.isNullOrBlank()) {
                            findViewById<TextView>(R.id.privilege_text).text = "课单价: ¥${cdBean?.money}"
                            findViewById<TextView>(R.id.price_text).text = "企业价：¥${cdBean?.company_price}"
                        } else {
                            findViewById<TextView>(R.id.privilege_text).visibility = View.INVISIBLE
                        }
                    } else {
                        findViewById<LinearLayout>(R.id.reload_layout).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.purchase_layout).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.privilege_layout).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.vip_privilege_layout).visibility = View.GONE
                    }
                } else {
                    findViewById<LinearLayout>(R.id.reload_layout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.privilege_layout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.purchase_layout).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.vip_privilege_layout).visibility = View.VISIBLE
                }
                findViewById<LinearLayout>(R.id.progress_layout).visibility = View.GONE
            }
        }
        //获取播放记录
        recordTime = cdBean?.completed!!
        // completed must be non-null or the !! throws. Buyers get a resume toast only on an auto
        // or catalog switch; non-buyers get the trial label unless looktime is "0".
        if (cdBean?.isBuy == "1") {
            if (recordTime > 0 && isAuto) {
                ToastUtils.showCustomToast("您上次观看至${UtilHelper.formatTime(recordTime)}处正在为您跳转播放")
            }
        } else {
            if (cdBean?.looktime != "0") {
                findViewById<TextView>(R.id.look_time_text).text =
                    "可以试看到${UtilHelper.formatTime(cdBean?.looktime!!.toLong())}，购买后可完整观看"
                findViewById<TextView>(R.id.look_time_text)?.setVisibility(View.VISIBLE)
            } else {
                findViewById<TextView>(R.id.look_time_text)?.setVisibility(View.GONE)
            }
        }
        // Highlights the new cid in the catalog, if the catalog has already arrived.
        updatePlayPosition()
        when (cdBean?.state) {
            "1" -> //收藏
                findViewById<ImageView>(R.id.collection_img).setImageResource(R.mipmap.icon_curriculum_collection_red)
            "0" -> //未收藏
                findViewById<ImageView>(R.id.collection_img).setImageResource(R.mipmap.icon_curriculum_collection)
        }
        //加载视频、
        url = Base64Util.getUrl(cdBean?.course_url)
        LogUtil.d("Dev1", "url:" + url)
        LogUtil.d("Dev", "cid:$cid")
        // A new cover view is made for each course, with height set to width × 333 / 522. For
        // example, a width of 1080 gives 688.
        coverImageView = ImageView(this)
        coverImageView?.setLayoutParams(
            RelativeLayout.LayoutParams(
                UtilHelper.getScreenWidthPx(
                    mActivity!!
                ),
                UtilHelper.getScreenWidthPx(mActivity!!) * 333 / 522
            )
        )
        coverImageView?.setScaleType(ImageView.ScaleType.CENTER_CROP)
        curPlay.setThumbImageView(coverImageView)
        cdBean?.img?.let { GlideHelper.load(MyApplication.context, it, coverImageView!!, -1) }
        // The orientation helper is created only once and starts disabled until onPrepared.
        if (orientationUtils == null) {
            orientationUtils = OrientationUtils(this, curPlay)
            orientationUtils!!.isEnable = false
        }
        if (gsyVideoOption == null) {
            gsyVideoOption = GSYVideoOptionBuilder()
        }
        // The stored speed label is turned back into a rate; "倍速" and any unknown label keep 1f.
        var speed = 1f
        when (getData("speed")) {
            "1.5x" -> {
                speed = 1.5f
            }
            "2.0x" -> {
                speed = 2.0f
            }
            "1.0x" -> {
            }
            "0.75x" -> {
                speed = 0.75f
            }
            "1.25x" -> {
                speed = 1.25f
            }
        }
        // Each detail response rebuilds the player with the decoded url, the speed and the
        // listener, and tags it with cid. build applies these to whichever player curPlay returns.
        gsyVideoOption!!
            .setThumbImageView(coverImageView)
            .setUrl(url)
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setAutoFullWithSize(true)
            .setSeekRatio(1F)
            .setSpeed(speed)
            .setCacheWithPlay(false)
            .setReleaseWhenLossAudio(false)
            .setPlayTag(cid)
            .setVideoTitle(cdBean?.xname)
            .setVideoAllCallBack(videoListener)
            .setLockClickListener { _, lock ->
                if (orientationUtils != null) {
                    // A locked screen turns off rotation, and unlocking turns it back on.
                    orientationUtils?.isEnable = !lock
                }
            }
            .setGSYVideoProgressListener { _, secProgress, currentPosition, _ ->
                LogUtil.i("isBuy3", "\t" + currentPosition.toString() + "\t" + secProgress.toString())
                // currentPosition here is the callback's millisecond argument, not the catalog
                // index field. It is cut to whole seconds and stored as "errorPosition" for
                // reload_player_text.
                currentPlayPosition = currentPosition / 1000
                saveData("errorPosition", currentPlayPosition.toString())

                LogUtil.d("Dev", "当前播放位置==>：" + currentPlayPosition)
                if (cdBean?.isBuy == "0") {
                    // Non-buyers are stopped once they pass looktime seconds. For example, with
                    // looktime "300", the callback at 301 s leaves fullscreen, shows the buy
                    // prompt, locks rotation and releases the player.
                    if (currentPlayPosition > cdBean?.looktime!!.toLong()) {
                        if (isFull) {
                            curPlay.fullscreenButton.performClick()
                            findViewById<TextView>(R.id.look_time_text).visibility = View.GONE
                        }
                        findViewById<LinearLayout>(R.id.buy_layout).visibility = View.VISIBLE
                        orientationUtils?.isEnable = false
                        curPlay.release()
                    }
                }

                if (!isPlayed) {
                    isPlayed = true
                }
            }
            .build(curPlay)

        curPlay.fullscreenButton.setOnClickListener { //直接横屏
            // The orientation helper rotates the screen, and the player enters its own full window
            // only when not already fullscreen.
            orientationUtils?.resolveByClick()
            if (!isFull) {
                curPlay.startWindowFullscreen(this, true, true)
            }
        }

        //红包
        isTake = cdBean?.isTake
        // Only isTake "1" styles the envelope. Each colour is "#" followed by the server value,
        // and Color.parseColor throws IllegalArgumentException on text it cannot parse.
        if (!isTake.isNullOrEmpty()) {
            if (cdBean?.isTake == "1") {
                findViewById<TextView>(R.id.one_text).text = cdBean?.first_line_word
                findViewById<TextView>(R.id.one_text).setTextColor(Color.parseColor("#${cdBean?.first_line_color}"))
                findViewById<TextView>(R.id.two_text).text = cdBean?.second_line_word
                findViewById<TextView>(R.id.two_text).setTextColor(Color.parseColor("#${cdBean?.second_line_color}"))
                findViewById<TextView>(R.id.three_left_text).text = cdBean?.third_gongxi_word
                findViewById<TextView>(R.id.three_left_text).setTextColor(Color.parseColor("#${cdBean?.third_word_color}"))
                findViewById<TextView>(R.id.envelope_button).text = cdBean?.fourth_share_word
                findViewById<TextView>(R.id.envelope_button).setTextColor(Color.parseColor("#${cdBean?.fourth_word_color}"))
                findViewById<TextView>(R.id.envelope_button).setBackgroundColor(Color.parseColor("#${cdBean?.button_color}"))
                //LayoutParams
                val imgParams = findViewById<ImageView>(R.id.red_package_img).layoutParams
                // The envelope image is two thirds of the screen width and keeps a 714:969 shape.
                // For example, a width of 1080 gives 720 × 977.
                imgParams.width = (2 * MyApplication.width) / 3
                imgParams.height = imgParams.width * 969 / 714
                findViewById<ImageView>(R.id.red_package_img).layoutParams = imgParams

                val layoutParams = findViewById<LinearLayout>(R.id.red_package_layout).layoutParams
                // The text column and the top bar of the envelope both take half the screen width
                // and wrap their height.
                layoutParams.width = MyApplication.width / 2
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<LinearLayout>(R.id.red_package_layout).layoutParams = layoutParams
                val topRedpLayoutParams = findViewById<LinearLayout>(R.id.top_redp_layout).layoutParams
                topRedpLayoutParams.width = MyApplication.width / 2
                topRedpLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<LinearLayout>(R.id.top_redp_layout).layoutParams = topRedpLayoutParams
                //img
                cdBean?.hongBaoImg?.let {
                    GlideHelper.load(
                        MyApplication.context,
                        it,
                        findViewById<ImageView>(R.id.red_package_img),
                        GlideHelper.TYPE_5_TO_3
                    )
                }
            }
        }
        cdBean?.completed?.let {
            // Playback starts at the server's completed seconds converted to milliseconds.
            curPlay.setSeekOnStart(it * 1000)
        }
        if (isAuto) {
            // isAuto is set by auto-advance and catalog clicks and is not cleared in this class,
            // so every later detail response also starts playback.
            curPlay.startButton.performClick()
        }
        if (cdBean?.private_classify == "1") {
            // private_classify "1" hides the share row.
            findViewById<LinearLayout>(R.id.ll_share_course).visibility = View.INVISIBLE
        }

        // The tips screen opens only when SPUtils.courseMark is false and private_classify is "2".
        // post waits for layout, so the measured heights used below are available.
        if (!SPUtils.courseMark) {
            if (cdBean?.private_classify == "2") {
                findViewById<TextView>(R.id.course_share).post {
                    // Each array is left, top, right and bottom. The share area is shifted right
                    // by three quarters of the screen width with 10dp margins. Its top and bottom
                    // are moved down by frame_layout's height minus the share view's height, with
                    // 6dp added above and below.
                    val shareLocs = intArrayOf(
                        findViewById<TextView>(R.id.course_share).left + UtilHelper.getScreenWidthPx(mActivity!!) / 4 * 3 - UtilHelper.dip2px(
                            mActivity,
                            10f
                        ),//左
                        findViewById<TextView>(R.id.course_share).top +
                            findViewById<LinearLayout>(R.id.frame_layout).measuredHeight -
                            findViewById<TextView>(R.id.course_share).measuredHeight -
                            UtilHelper.dip2px(mActivity, 6f),//上
                        findViewById<TextView>(R.id.course_share).right + UtilHelper.getScreenWidthPx(mActivity!!) / 4 * 3 + UtilHelper.dip2px(
                            mActivity,
                            10f
                        ),//右
                        findViewById<TextView>(R.id.course_share).bottom +
                            findViewById<LinearLayout>(R.id.frame_layout).measuredHeight -
                            findViewById<TextView>(R.id.course_share).measuredHeight +
                            UtilHelper.dip2px(mActivity, 6f)//高
                    )
                    // This area spans course_comment horizontally and shares the share area's
                    // vertical band.
                    val dakaLocs = intArrayOf(
                        findViewById<BadgeImageView>(R.id.course_comment).left,
                        findViewById<TextView>(R.id.course_share).top +
                            findViewById<LinearLayout>(R.id.frame_layout).measuredHeight -
                            findViewById<TextView>(R.id.course_share).measuredHeight -
                            UtilHelper.dip2px(mActivity, 6f),//上
                        findViewById<BadgeImageView>(R.id.course_comment).right,
                        findViewById<TextView>(R.id.course_share).bottom +
                            findViewById<LinearLayout>(R.id.frame_layout).measuredHeight -
                            findViewById<TextView>(R.id.course_share).measuredHeight +
                            UtilHelper.dip2px(mActivity, 6f)//高
                    )
                    // Like the share area, but offset by one quarter of the screen width from
                    // course_outline.
                    val dagangLocs = intArrayOf(
                        findViewById<TextView>(R.id.course_outline).left + UtilHelper.getScreenWidthPx(mActivity!!) / 4 - UtilHelper.dip2px(
                            mActivity,
                            10f
                        ),//左
                        findViewById<TextView>(R.id.course_share).top +
                            findViewById<LinearLayout>(R.id.frame_layout).measuredHeight -
                            findViewById<TextView>(R.id.course_share).measuredHeight -
                            UtilHelper.dip2px(mActivity, 6f),//上
                        findViewById<TextView>(R.id.course_outline).right + UtilHelper.getScreenWidthPx(mActivity!!) / 4 + UtilHelper.dip2px(
                            mActivity,
                            10f
                        ),//右
                        findViewById<TextView>(R.id.course_share).bottom +
                            findViewById<LinearLayout>(R.id.frame_layout).measuredHeight -
                            findViewById<TextView>(R.id.course_share).measuredHeight +
                            UtilHelper.dip2px(mActivity, 6f)//高
                    )
                    LogUtil.i(
                        "course_share",
                        "${findViewById<TextView>(R.id.course_resume_button).top}\t" +
                            "${findViewById<LandLayoutVideo>(R.id.player).bottom}\t" +
                            "${findViewById<TextView>(R.id.course_resume_button).bottom}\t"
                    )
                    // This area spans course_resume_button with 10dp margins. Vertically it
                    // follows ll_resume, raised by the button's height.
                    val jianjieLocs = intArrayOf(
                        findViewById<TextView>(R.id.course_resume_button).left - UtilHelper.dip2px(
                            mActivity,
                            10f
                        ),//左
                        findViewById<LinearLayout>(R.id.ll_resume).top -
                            findViewById<TextView>(R.id.course_resume_button).measuredHeight - UtilHelper.dip2px(
                            mActivity,
                            10f
                        ),//上
                        findViewById<TextView>(R.id.course_resume_button).right + UtilHelper.dip2px(mActivity, 10f),//右
                        findViewById<LinearLayout>(R.id.ll_resume).bottom -
                            findViewById<TextView>(R.id.course_resume_button).measuredHeight + UtilHelper.dip2px(
                            mActivity,
                            10f
                        )//高

                    )

                    // The four arrays go to CourseDetailTipsActivity under the keys shown.
                    val intent = Intent(this, CourseDetailTipsActivity::class.java).apply {
                        putExtra("shareLocs", shareLocs)
                        putExtra("dakaLocs", dakaLocs)
                        putExtra("dagangLocs", dagangLocs)
                        putExtra("jianjieLocs", jianjieLocs)
                    }
                    startActivity(intent)
                }
            }

        }
    }

    /**
     * 关闭底部播放器
     */
    private fun closeAudio() {
        // Hides the audio mini-player and stops StarrySky music when the bar is visible or any
        // video has prepared. It does nothing if the bar view or mActivity is missing.
        if (findViewById<LinearLayout>(R.id.audio_bottom_layout) != null && mActivity != null) {
            if (findViewById<LinearLayout>(R.id.audio_bottom_layout).visibility == View.VISIBLE || isPlay) {
                UtilHelper.isShow(
                    mActivity!!,
                    findViewById<LinearLayout>(R.id.audio_bottom_layout),
                    false
                )
                StarrySky.with().stopMusic()
            }
        }
    }

    private fun getRed() {
        // The end-of-video envelope needs isTake "1", a bought course, and no touch seek in this
        // session. It pauses the video and stores "envelopes" as "true".
        if (isTake == "1" && cdBean?.isBuy == "1" && !isFast) {
            saveData("envelopes", "true")
            curPlay.onVideoPause()
            UtilHelper.isShow(this, findViewById<LinearLayout>(R.id.red_envelopes_layout), true)
        }
    }

    private fun updatePlayPosition() {
        // currentPosition becomes the last index whose cid matches, and isFirst is true only on
        // matching entries. If nothing matches, currentPosition keeps its old value and no entry
        // is flagged.
        for (i in 0 until mCatalogList.size) {
            if (mCatalogList[i].cid == cid) {
                currentPosition = i
            }
            mCatalogList[i].isFirst = mCatalogList[i].cid == cid
        }
        mCourseCatalogAdapter?.notifyDataSetChanged()
    }

    override fun setStudyProgressResult(data: BaseResponse<StudyProgressBean>) {
        // bili must be non-null and numeric, or the !! and toInt throw. The new value also updates
        // the certificate state in setStudyProgress.
        findViewById<ProgressBar>(R.id.study_progress).progress = data.data.bili!!.toInt()
        this.bili = data.data.bili.toString()
        finish_time = data.data.finish_time.toString()
        findViewById<TextView>(R.id.percent_text).text = "${data.data.bili}%"
        //根据进度设置是否显示悬浮小点
        setStudyProgress(this.bili)
    }

    override fun setCatalogResultData(data: BaseResponse<CourseCatalogBean>) {
        // courseList must be non-null. The list and its adapter are replaced, and
        // updatePlayPosition restores the highlight.
        mCatalogList = data.data.courseList!!
        findViewById<TextView>(R.id.c_number_text).text = "目录(${mCatalogList.size}小节)"
        findViewById<RecyclerView>(R.id.catalog_recyclerView).layoutManager =
            LinearLayoutManager(mActivity)
        mCourseCatalogAdapter =
            CourseCatalogAdapter(R.layout.main_activity_course_detail_catalog_item, mCatalogList)
        findViewById<RecyclerView>(R.id.catalog_recyclerView).adapter = mCourseCatalogAdapter
        updatePlayPosition()
        // Clicking the playing section does nothing. Sections with isSee other than "1" and
        // looktime "0" are locked.
        mCourseCatalogAdapter?.setOnItemClickListener { _, _, i ->
            if (i == currentPosition) {
                return@setOnItemClickListener
            }
            if (mCatalogList[i].isSee != "1" && mCatalogList[i].looktime == "0") {
                ToastUtils.showCustomToast("该课程需要购买才能观看")
            } else {

                isAuto = true
                // The new detail is requested first, but its answer comes later. Until cid and
                // currentPosition are reassigned at the end of this handler, both still refer to
                // the old section, so the label and play record below apply to the section being
                // left.
                mPresenter?.getCourseDetail(SPUtils.uid, mCatalogList[i].cid, liveId)
                //提交之前，判断是否观看完成
                for (j in mCatalogList.indices) {
                    // The section being left is labelled with the mm:ss reached and its completed
                    // seconds are updated; "00:00" clears the label instead.
                    if (j == currentPosition) {
                        val str = UtilHelper.formatTimeToMinute(curPlay.getCurrentPositionWhenPlaying())
                        if (str == "00:00") {
                            mCatalogList[j].describe = ""
                        } else {
                            mCatalogList[j].describe = "已观看至$str"
                            mCatalogList[j].completed =
                                (curPlay.getCurrentPositionWhenPlaying().toLong() / 1000).toString()
                        }
                    }
                }
                mCourseCatalogAdapter?.notifyDataSetChanged()
                LogUtil.d("Dev", "提交播放记录==>：" + "currentPlayPosition:" + currentPlayPosition)
                // A record is sent only when some playback happened; 0 s sends nothing.
                if (currentPlayPosition > 0) {
                    submitPlayRecord(currentPlayPosition.toString())
                }

                autoPosition = i
                currentPosition = i
                cid = mCatalogList[i].cid
            }
        }
        mRecommendList = data.data.recommendList!!
        findViewById<RecyclerView>(R.id.recommend_recyclerView).layoutManager =
            LinearLayoutManager(mActivity)
        mCourseRecommendAdapter =
            CourseRecommendAdapter(R.layout.main_activity_course_detail_recommend_item, mRecommendList)
        findViewById<RecyclerView>(R.id.recommend_recyclerView).adapter = mCourseRecommendAdapter
        // Recommendations with course_position "2" open the vertical-video screen. Others load in
        // place, with both indices reset to 0 and the detail and catalog requested again.
        mCourseRecommendAdapter?.setOnItemClickListener { _, _, i ->
            if (mRecommendList[i].course_position == "2") {
                ARouter.getInstance().build("/com/VerticalVideoActivity").withString("cid", mRecommendList[i].cid)
                    .navigation()
            } else {
                autoPosition = 0
                currentPosition = 0
                cid = mRecommendList[i].cid
                mPresenter?.getCourseDetail(SPUtils.uid, mRecommendList[i].cid, liveId)
                mPresenter?.getCourseCatalog(SPUtils.uid, mRecommendList[i].cid)
            }
        }

        lecturerData = data.data.lecturerData
        LogUtil.o("lecturerData", lecturerData ?: "null")
        // Without lecturer data the whole teacher section is hidden, and teacher_layout clicks do
        // nothing.
        if (lecturerData == null) {
            //隐藏
            ViewUtils.visibility(
                false,
                findViewById<LinearLayout>(R.id.ll_teacher_title),
                findViewById<View>(R.id.v_teacher_line),
                findViewById<LinearLayout>(R.id.teacher_layout)
            )
        } else {
            lecturerData?.timg?.let {
                GlideHelper.load(
                    MyApplication.context,
                    it,
                    findViewById<ImageView>(R.id.teacher_head),
                    GlideHelper.TYPE_CIRCLE
                )
            }
            findViewById<TextView>(R.id.teacher_name).text = lecturerData?.tname
            findViewById<TextView>(R.id.teacher_position).text = lecturerData?.tposition
        }


    }

    override fun setCommentResultData(data: BaseResponse<ArrayList<CourseCommentBean>>) {
        // A response ends the refresh and clears isComment, so later loading states go back to the
        // page.
        findViewById<RefreshLayout>(R.id.mRefreshLayout).setRefreshing(false)
        findViewById<RecyclerView>(R.id.common_recycler).visibility = View.VISIBLE
        isComment = false
        mCommentList = data.data!!
        // Page 1 replaces the list and builds a new adapter, and an empty first page posts code 5.
        // A later page appends, or calls loadFinish when it is empty.
        if (page == 1) {
            finalCommentList.clear()
            finalCommentList.addAll(mCommentList)
            setData(finalCommentList)
            if (finalCommentList.size <= 0) {
                msg = Message()
                msg!!.what = 5
                mHandler.sendMessage(msg!!)
            }
        } else {
            if (mCommentList.size > 0) {
                finalCommentList.addAll(mCommentList)
                mCourseCommentAdapter?.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    private fun setData(data: ArrayList<CourseCommentBean>) {
        // The new adapter is given finalCommentList, which later pages append to before
        // notifyDataSetChanged.
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.common_recycler).layoutManager = manager
        mCourseCommentAdapter =
            CourseCommentAdapter(R.layout.main_activity_course_detail_comment_item, data)
        findViewById<RecyclerView>(R.id.common_recycler).adapter = mCourseCommentAdapter
        mCourseCommentAdapter?.notifyDataSetChanged()
    }

    override fun setRecordResultData(data: BaseResponse<Any>) {
        // A saved play record triggers UtilHelper.sendPlayRecord and then a study-progress
        // request, whose answer arrives in setStudyProgressResult.
        UtilHelper.sendPlayRecord(this)
        mPresenter?.getStudyProgress(SPUtils.uid, cid.toString())
    }

    override fun setAddCommentResultData(data: BaseResponse<CourseAddCommentBean>) {
        // Puts the comment built in showDialog at the top without reloading the list.
        // commentBean!! throws if no comment was written.
        finalCommentList.add(0, commentBean!!)
        mCourseCommentAdapter?.notifyDataSetChanged()
    }

    private fun showDialog() {
        DialogList.ShowCommentDialog(this, object : DialogList.CommentClickListener {
            // The comment is sent with xcid, which needs a detail response first. The local copy
            // is then built from the stored avatar and name for setAddCommentResultData.
            override fun confirm(dialog: Dialog, content: String, point: String) {
                dialog.dismiss()
                mPresenter?.addCourseComment(SPUtils.uid, xcid!!, point, content)
                commentBean = CourseCommentBean()
                commentBean!!.img = getData("head")
                commentBean!!.name = getData("name")
                commentBean!!.content = content
                commentBean!!.time = UtilHelper.getCurrentDate2()
            }
        })
    }

    override fun setCollectResultData(data: BaseResponse<CourseAddCommentBean>) {
        // The server message is shown, and the icon follows the returned collection state, "1" or
        // "0"; any other value leaves the icon unchanged.
        ToastUtils.showCustomToast(data.message)
        when (data.data.collection) {
            "1" -> //收藏
                findViewById<ImageView>(R.id.collection_img).setImageResource(R.mipmap.icon_curriculum_collection_red)
            "0" -> //未收藏
                findViewById<ImageView>(R.id.collection_img).setImageResource(R.mipmap.icon_curriculum_collection)
        }
    }

    override fun onBackPressed() {
        // Back first returns to portrait. If the player was in its full window, that window is
        // closed and the screen stays open.
        if (orientationUtils != null) {
            orientationUtils?.backToProtVideo()
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        // The video resumes only when StarrySky audio is neither playing nor paused, so background
        // audio keeps priority.
        if (!StarrySky.with().isPaused() && !StarrySky.with().isPlaying()) {
            curPlay.onVideoResume()
        }
        super.onResume()
        isPause = false
    }

    override fun onPause() {
        // Leaving the screen pauses the video and, if a video has prepared or the screen was
        // paused before, saves the position when it is above 0.
        curPlay.onVideoPause()
        if (isPlay || isPause) {
            if (currentPlayPosition > 0) {
                submitPlayRecord(currentPlayPosition.toString())
            }
        }
        super.onPause()
        isPause = true
    }

    override fun onStop() {
        super.onStop()
        isPause = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only if it prepared or the screen was paused; the stored "rw"
        // text is cleared and the receiver registered in initUI is removed.
        if (isPlay || isPause) {
            curPlay.release()
        }
        if (orientationUtils != null) orientationUtils?.releaseListener()
        saveData("rw", "")
        unregisterReceiver(mReceiver)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation changes are passed to the player only while a prepared video is not paused.
        if (isPlay && !isPause) {
            findViewById<LandLayoutVideo>(R.id.player)
                .onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }
    }

    private fun submitPlayRecord(record: String) {
        LogUtil.i("submitPlayRecord", cdBean?.isBuy)
        var rd = record
        // A non-buyer's record is capped at looktime. For example, looktime "300" and record "450"
        // submit "300".
        if (cdBean?.isBuy == "0" && !cdBean?.looktime.isNullOrBlank() && rd.toInt() > cdBean?.looktime!!.toInt()) {
            rd = cdBean?.looktime!!
        }
        mPresenter?.submitPlayRecord(SPUtils.uid, cid.toString(), rd, "1")
    }

    /**
     * 获取红包
     */
    override fun setRedPacketResult(data: BaseResponse<CourseRedPacketBean>) {
        // Switches the envelope texts and colours to the received wording with the amount and
        // hides the close button; the next graduation-button click closes the envelope.
        isGetSuccess = true
        findViewById<TextView>(R.id.one_text).text = cdBean?.first_line_word
        findViewById<TextView>(R.id.one_text).setTextColor(Color.parseColor("#${cdBean?.first_line_color}"))
        findViewById<TextView>(R.id.two_text).text = cdBean?.second_line_word
        findViewById<TextView>(R.id.two_text).setTextColor(Color.parseColor("#${cdBean?.second_line_color}"))
        findViewById<TextView>(R.id.three_left_text).text = cdBean?.third_lingqu_left
        findViewById<TextView>(R.id.three_left_text).setTextColor(Color.parseColor("#${cdBean?.third_word_color}"))
        findViewById<TextView>(R.id.three_center_text).text = data.data.money
        findViewById<TextView>(R.id.three_center_text).setTextColor(Color.parseColor("#${cdBean?.third_money_color}"))
        findViewById<TextView>(R.id.three_right_text).text = cdBean?.third_lingqu_right
        findViewById<TextView>(R.id.three_right_text).setTextColor(Color.parseColor("#${cdBean?.third_word_color}"))
        findViewById<TextView>(R.id.envelope_button).text = cdBean?.fourth_lingqu_word
        findViewById<TextView>(R.id.envelope_button).setTextColor(
            Color.parseColor(
                "#${cdBean?.fourth_word_color}"
            )
        )
        findViewById<TextView>(R.id.envelope_button).setBackgroundColor(
            Color.parseColor(
                "#${cdBean?.button_color}"
            )
        )
        //取消右上角
        findViewById<ImageView>(R.id.closeButton).visibility = View.GONE
    }

    private val curPlay: GSYVideoPlayer
        get() {
            // Returns the full-window player when one exists, so every call made through curPlay
            // reaches the player on screen.
            return if (findViewById<LandLayoutVideo>(R.id.player).fullWindowPlayer != null) {
                findViewById<LandLayoutVideo>(R.id.player).fullWindowPlayer
            } else findViewById(R.id.player)
        }

    private fun setStudyProgress(bili: String?) {
        // Any bili other than exactly "100", including null, shows the not-graduated icon; the
        // drawable bounds must be set before setCompoundDrawables can show it.
        if (bili != "100") {
            val drawable = resources.getDrawable(R.mipmap.icon_curriculum_graduation)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            findViewById<TextView>(R.id.graduation_text)
                .setCompoundDrawables(null, drawable, null, null)
        } else {
            val drawable = resources.getDrawable(R.mipmap.icon_curriculum_graduation_pre)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            findViewById<TextView>(R.id.graduation_text)
                .setCompoundDrawables(null, drawable, null, null)
        }
    }


    /**
     * 添加广播
     */
    private fun addReceiver() {
        // Listens only for "PLAY_NEXT"; the registration is paired with unregisterReceiver in
        // onDestroy.
        val intent = IntentFilter()
        intent.addAction("PLAY_NEXT")
        registerReceiver(mReceiver, intent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back in fullscreen goes through onBackPressed to leave the full window. Otherwise
        // ActivityUtils.dealPushBack handles it. Both paths consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFull) {
                onBackPressed()
                return true
            }
            ActivityUtils.dealPushBack(mActivity)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
