/*
 * Runs a full-screen course audio player on top of the StarrySky music service, with a cover
 * image, a seek bar with a time bubble, previous/next and ±15 s skips, a catalog list, manuscript
 * links and five playback speeds. In initUI it reads the intent, builds the progress bubble, wires
 * the playback observers and restores the saved speed. startRequest then either reuses StarrySky's
 * current playlist (no "cid") or asks the presenter for the course, whose reply lands in
 * setResultData; both paths end in setAudioData, which draws the track and the catalog. A
 * playback-state observer and a periodic progress task keep the UI in step with the player and
 * pause or prompt for purchase on restricted tracks. Leaving through back or the purchase dialog
 * saves the course title so the speed survives a return to the same course.
 */
package com.xf.activity.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lzx.starrysky.StarrySky
import com.lzx.starrysky.common.PlaybackStage
import com.lzx.starrysky.provider.SongInfo
import com.lzx.starrysky.utils.TimerTaskManager
import com.xf.activity.R
import com.xf.activity.audio.AudioUtil
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.MusicBean
import com.xf.activity.mvp.contract.CourseAudioContract
import com.xf.activity.mvp.presenter.CourseAudioPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.AudioCatalogAdapter
import com.xf.activity.util.FastClickUtil
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.AudioSeekBar

class CourseAudioActivity : BaseActivity<CourseAudioPresenter>(), CourseAudioContract.View,
    AudioSeekBar.OnProgressChangedListener {

    /**
     * Course id from the intent; when it is null the activity shows whatever playlist StarrySky
     * already holds instead of fetching one through the presenter.
     */
    private var cid: String? = null

    /**
     * Whole course response from the presenter; only assigned in setResultData.
     */
    private var musicBean: MusicBean? = null

    /**
     * Course entries from the response, which AudioUtil turns into the SongInfo list that is
     * pushed to StarrySky.
     */
    private var finalData: ArrayList<MusicBean.Course>? = ArrayList()

    /**
     * Index into the playlist of the track shown in the title and cover; the catalog click and the
     * previous/next buttons update it alongside the player.
     */
    private var currentPosition: Int = 0

    private var mAudioCatalogAdapter: AudioCatalogAdapter? = null

    /**
     * Start offset in seconds taken from the intent; it is multiplied by 1000 before seeking, so
     * 45 becomes 45000 ms.
     */
    private var playPosition: Long = 0

    /**
     * Bubble view hung over the seek bar thumb; the progress task writes the same "elapsed/total"
     * text here and into the thumb.
     */
    private var progressTextView: TextView? = null

    /**
     * The presenter is created and attached when the object is constructed, so it exists before
     * initUI or startRequest can call it.
     */
    init {
        mPresenter = CourseAudioPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.main_activity_course_audio
    }

    override fun isUseFullScreenMode(): Boolean {
        return true
    }

    override fun isUserLightMode(): Boolean {
        return false
    }

    /**
     * Order matters here: mTimerTask must exist before initAudio registers its update task on it,
     * and the bubble must be attached before the thumb text is first set.
     */
    override fun initUI() {
        UtilHelper.setStatusBarHeight(findViewById(R.id.status_view), this)
        findViewById<RefreshLayout>(R.id.mRefreshLayout).setEnabled(false)
        mTimerTask = TimerTaskManager()
        // Both extras are optional; without "position" playback starts from index 0 and no seek is
        // made.
        if (intent.hasExtra("cid")) {
            cid = intent.getStringExtra("cid")
        }
        if (intent.hasExtra("position")) {
            currentPosition = intent.getIntExtra("position", 0)
            playPosition = intent.getLongExtra("playPosition", 0)
            // With no course id the playlist already in StarrySky is used, so the chosen index is
            // only started (and seeked to playPosition) when that song is neither playing nor
            // paused; this avoids restarting a track the user is already on.
            if (cid == null) {
                if (!StarrySky.with()
                        .isCurrMusicIsPlaying(StarrySky.with().getPlayList()[currentPosition].songId) && !StarrySky.with()
                        .isCurrMusicIsPaused(StarrySky.with().getPlayList()[currentPosition].songId)
                ) {
                    StarrySky.with().playMusicByIndex(currentPosition)
                    StarrySky.with().seekTo(playPosition * 1000)
                }
                mAudioCatalogAdapter?.notifyDataSetChanged()
            }
        }
        // The bubble fills its FrameLayout and is handed to the seek bar, which shows "00:00"
        // until the first progress tick.
        this@CourseAudioActivity.progressTextView = TextView(this@CourseAudioActivity)
        progressTextView?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        progressTextView?.setBackgroundResource(R.drawable.m_red_radius50_rectangle_style)
        progressTextView?.setTextColor(Color.WHITE)
        progressTextView?.gravity = Gravity.CENTER
        findViewById<AudioSeekBar>(R.id.bubbleSeekBar).addBubbleFL(progressTextView!!)
        findViewById<AudioSeekBar>(R.id.bubbleSeekBar).updateThumbText("00:00")
        initAudio()
        // The saved speed is stored as Float.toString(), e.g. "0.75" or "2.0", so the label reads
        // "0.75X", and an empty value shows "1.0X".
        findViewById<TextView>(R.id.audio_speed).text = if (TextUtils.isEmpty(getData("audio_speed"))) {
            "1.0X"
        } else {
            "${getData("audio_speed")}X"
        }
        // These keys match setSpeed's saved strings; anything else, including "1.0" or nothing
        // saved, checks the 1.0X box.
        when (getData("audio_speed")) {
            "0.75" -> {
                findViewById<CheckBox>(R.id.speed_one).isChecked = true
            }
            "1.25" -> {
                findViewById<CheckBox>(R.id.speed_three).isChecked = true
            }
            "1.5" -> {
                findViewById<CheckBox>(R.id.speed_four).isChecked = true
            }
            "2.0" -> {
                findViewById<CheckBox>(R.id.speed_five).isChecked = true
            }
            else -> {
                findViewById<CheckBox>(R.id.speed_two).isChecked = true
            }
        }
    }

    /**
     * The flag keeps the receiver from being registered again on later onStart calls after the
     * activity comes back to the foreground.
     */
    override fun onStart() {
        super.onStart()
        if (!receiverRegistered) {
            addReceiver()
            receiverRegistered = true
        }
    }

    /**
     * With no cid, the current StarrySky playlist becomes finalMusicData directly; otherwise the
     * presenter fetches the course and setResultData fills it later.
     */
    override fun startRequest() {
        if (cid == null) {
            finalMusicData =
                StarrySky.with().getPlayList() as ArrayList<SongInfo>
            setAudioData()
        } else {
            mPresenter?.getCourseAudio(cid as String)
        }
    }

    /**
     * Replaces StarrySky's playlist with this course's songs, then starts the requested index
     * unless that song is already playing or paused, so reopening the same lesson keeps its
     * current playback.
     */
    override fun setResultData(data: BaseResponse<MusicBean>) {
        musicBean = data.data
        finalData = data.data.course!!
        finalMusicData = AudioUtil.getCourseSongList(finalData!!)
        StarrySky.with().updatePlayList(finalMusicData)
        if (!StarrySky.with()
                .isCurrMusicIsPlaying(StarrySky.with().getPlayList()[currentPosition].songId) && !StarrySky.with()
                .isCurrMusicIsPaused(StarrySky.with().getPlayList()[currentPosition].songId)
        ) {
            StarrySky.with().playMusicByIndex(currentPosition)
        }
        setAudioData()
    }

    /**
     * Draws the current track and builds the catalog; it relies on finalMusicData being set and
     * currentPosition being a valid index into it.
     */
    private fun setAudioData() {
        val params = findViewById<ImageView>(R.id.cover_img)?.layoutParams
        // The cover is five sevenths of the screen width with a 522:333 aspect; on a 1080 px
        // screen that is 1080*5/7 = 771 px wide and 771*333/522 = 491 px high, using integer
        // division.
        params?.width = MyApplication.getWidth() * 5 / 7
        params?.height = params?.width!! * 333 / 522
        findViewById<ImageView>(R.id.cover_img)?.layoutParams = params
        finalMusicData[currentPosition].songCover?.let { cover ->
            GlideHelper.load(
                MyApplication.getContext(),
                cover,
                findViewById(R.id.cover_img),
                GlideHelper.TYPE_5_TO_3
            )
        }
        // The title must be written before setDefaultSpeed runs, because that method compares this
        // text with the title saved when the activity was last left.
        findViewById<TextView>(R.id.title_text).text = finalMusicData[currentPosition]?.getArtistKey().toString()
        findViewById<TextView>(R.id.name_text).text =
            "${currentPosition + 1}、${finalMusicData[currentPosition].songName}"
        setDefaultSpeed()
        // The title is hidden with INVISIBLE rather than GONE, so it still keeps its space in the
        // layout.
        if (finalMusicData[currentPosition]?.getArtistKey() != null) {
            findViewById<TextView>(R.id.title_text).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.title_text).visibility = View.INVISIBLE
        }
        val layoutManager = LinearLayoutManager(this@CourseAudioActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.common_recycler).layoutManager = layoutManager
        // A new adapter is built over finalMusicData on every call, and both listeners below are
        // attached to that new instance.
        mAudioCatalogAdapter = AudioCatalogAdapter(
            R.layout.main_activity_course_detail_catalog_item,
            finalMusicData
        )
        findViewById<RecyclerView>(R.id.common_recycler).adapter = mAudioCatalogAdapter
        mAudioCatalogAdapter?.notifyDataSetChanged()
        // A mime type of "0" marks a track that must be bought first, so the tap shows a toast and
        // nothing plays; any other value moves currentPosition to the tapped row, updates title
        // and cover, plays that index and closes the catalog.
        mAudioCatalogAdapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                when (StarrySky.with().getPlayList()[position].getMimeType()) {
                    "0" -> {
                        ToastUtils.showCustomToast("该音频需要购买后才能播放")
                    }
                    else -> {
                        currentPosition = position
                        findViewById<TextView>(R.id.name_text).text =
                            "${position + 1}、${finalMusicData[position].songName}"
                        finalMusicData[position]?.songCover?.let { cover ->
                            GlideHelper.load(
                                MyApplication.getContext(),
                                cover,
                                findViewById(R.id.cover_img),
                                GlideHelper.TYPE_5_TO_3
                            )
                        }
                        StarrySky.with().playMusicByIndex(position)
                        UtilHelper.isShow(this@CourseAudioActivity, findViewById(R.id.audio_list_layout), false)
                        mAudioCatalogAdapter?.notifyDataSetChanged()
                    }
                }
            }
        // The lock icon opens the manuscript only when the track's type is "1" (it has a
        // manuscript) and its mime type is "1"; other type "1" tracks get a purchase toast, and
        // any other type gets a "no manuscript" toast.
        mAudioCatalogAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.lock_img -> {
                    when (StarrySky.with().getPlayList()[position].getType()) {
                        "1" -> {
                            when (StarrySky.with().getPlayList()[position].getMimeType()) {
                                "1" -> {
                                    getMARouter().build("/com/AudioManuscriptActivity").withString(
                                        "id",
                                        finalMusicData[position].songId
                                    ).withInt(
                                        "position", position
                                    ).navigation()
                                }
                                else -> {
                                    ToastUtils.showCustomToast("该音频需要购买后才能查看文稿")
                                }
                            }
                        }
                        else -> {
                            ToastUtils.showCustomToast("该音频没有文稿")
                        }
                    }
                }
            }
        }
    }

    /**
     * Central click handler for the player's views; views not listed here are ignored.
     */
    override fun click(v: View) {
        when (v.id) {
            R.id.iv_play -> {
                // Play and pause toggle on the flag that the playback observer sets on START,
                // PAUSE, STOP and COMPLETION, not on a fresh query to the player.
                if (!getAudioIsPlay()) {
                    StarrySky.with().playMusic()
                } else {
                    StarrySky.with().pauseMusic()
                }
            }
            R.id.iv_pre_one -> {
                // Boundaries are checked against the player's own index: index 0 blocks previous
                // and the last index blocks next, and FastClickUtil rejects rapid repeats so
                // currentPosition is only moved once per real skip.
                if (StarrySky.with().getNowPlayingIndex() == 0) {
                    ToastUtils.showCustomToast("已经到第一节了")
                } else if (!FastClickUtil.isFastClick()) {
                    StarrySky.with().skipToPrevious()
                    currentPosition--
                } else {
                    ToastUtils.showCustomToast("亲，不要太着急")
                }
            }
            R.id.iv_next_one -> {
                if (StarrySky.with().getNowPlayingIndex() == StarrySky.with().getPlayList().size - 1) {
                    ToastUtils.showCustomToast("已经到最后一节了")
                } else if (!FastClickUtil.isFastClick()) {
                    StarrySky.with().skipToNext()
                    currentPosition++
                } else {
                    ToastUtils.showCustomToast("亲，不要太着急")
                }
            }
            R.id.back_layout -> {
                onBackPressed()
            }
            // Only VISIBLE and GONE are handled, so if the panel were ever INVISIBLE a tap would
            // leave it unchanged; the speed panel below works the same way.
            R.id.catalog_button -> {
                when (findViewById<RelativeLayout>(R.id.audio_list_layout).visibility) {
                    View.VISIBLE -> {
                        UtilHelper.isShow(this@CourseAudioActivity, findViewById(R.id.audio_list_layout), false)
                    }
                    View.GONE -> {
                        UtilHelper.isShow(this@CourseAudioActivity, findViewById(R.id.audio_list_layout), true)
                    }
                }
            }
            R.id.catalog_close_layout -> {
                UtilHelper.isShow(this@CourseAudioActivity, findViewById(R.id.audio_list_layout), false)
            }
            R.id.close_layout -> {
                UtilHelper.isShow(this@CourseAudioActivity, findViewById(R.id.audio_list_layout), false)
            }
            R.id.speed_button -> {
                when (findViewById<RelativeLayout>(R.id.audio_speed_layout).visibility) {
                    View.VISIBLE -> {
                        UtilHelper.isShow(this@CourseAudioActivity, findViewById(R.id.audio_speed_layout), false)
                    }
                    View.GONE -> {
                        UtilHelper.isShow(this@CourseAudioActivity, findViewById(R.id.audio_speed_layout), true)
                    }
                }
            }
            R.id.speed_bg_layout -> {
                UtilHelper.isShow(this@CourseAudioActivity, findViewById(R.id.audio_speed_layout), false)
            }
            R.id.speed_close_layout -> {
                UtilHelper.isShow(this@CourseAudioActivity, findViewById(R.id.audio_speed_layout), false)
            }
            // The type comes from the now-playing song but the mime type from the playlist entry
            // at currentPosition, so both must point at the same track for the check to hold.
            R.id.manuscript_button -> {
                when (StarrySky.with().getNowPlayingSongInfo()?.getType()) {
                    "1" -> {
                        when (StarrySky.with().getPlayList()[currentPosition].getMimeType()) {
                            "1" -> {
                                getMARouter().build("/com/AudioManuscriptActivity").withString(
                                    "id",
                                    StarrySky.with().getNowPlayingSongInfo()?.songId
                                ).withInt(
                                    "position", StarrySky.with().getNowPlayingIndex()
                                ).navigation()
                            }
                            else -> {
                                ToastUtils.showCustomToast("该音频需要购买后才能查看文稿")
                            }
                        }
                    }
                    else -> {
                        ToastUtils.showCustomToast("该音频没有文稿")
                    }
                }
            }
            // Seeks 15000 ms from the seek bar's progress, which the progress task keeps in
            // milliseconds; at 40000 ms forward goes to 55000 and back to 25000.
            R.id.next_text -> {
                StarrySky.with().seekTo(findViewById<AudioSeekBar>(R.id.bubbleSeekBar).progress.toLong() + 15000)
            }
            R.id.last_text -> {
                StarrySky.with().seekTo(findViewById<AudioSeekBar>(R.id.bubbleSeekBar).progress.toLong() - 15000)
            }
            R.id.speed_one_layout -> {
                setSpeed(0.75F)
            }
            R.id.speed_two_layout -> {
                setSpeed(1F)
            }
            R.id.speed_three_layout -> {
                setSpeed(1.25F)
            }
            R.id.speed_four_layout -> {
                setSpeed(1.5F)
            }
            R.id.speed_five_layout -> {
                setSpeed(2F)
            }
        }
    }

    /**
     * Closes the speed panel, saves the speed as text, checks exactly one of the five boxes and
     * applies the rate to the player; any value other than 0.75, 1.25, 1.5 or 2 is shown as the
     * 1.0X box.
     */
    private fun setSpeed(speed: Float) {
        UtilHelper.isShow(this, findViewById(R.id.audio_speed_layout), false)
        saveData("audio_speed", speed.toString())
        findViewById<TextView>(R.id.audio_speed).text = "${speed}X"
        if (speed == 0.75F) {
            findViewById<CheckBox>(R.id.speed_one).isChecked = true
            findViewById<CheckBox>(R.id.speed_two).isChecked = false
            findViewById<CheckBox>(R.id.speed_three).isChecked = false
            findViewById<CheckBox>(R.id.speed_four).isChecked = false
            findViewById<CheckBox>(R.id.speed_five).isChecked = false
        } else if (speed == 1.25F) {
            findViewById<CheckBox>(R.id.speed_one).isChecked = false
            findViewById<CheckBox>(R.id.speed_two).isChecked = false
            findViewById<CheckBox>(R.id.speed_three).isChecked = true
            findViewById<CheckBox>(R.id.speed_four).isChecked = false
            findViewById<CheckBox>(R.id.speed_five).isChecked = false
        } else if (speed == 1.5F) {
            findViewById<CheckBox>(R.id.speed_one).isChecked = false
            findViewById<CheckBox>(R.id.speed_two).isChecked = false
            findViewById<CheckBox>(R.id.speed_three).isChecked = false
            findViewById<CheckBox>(R.id.speed_four).isChecked = true
            findViewById<CheckBox>(R.id.speed_five).isChecked = false
        } else if (speed == 2F) {
            findViewById<CheckBox>(R.id.speed_one).isChecked = false
            findViewById<CheckBox>(R.id.speed_two).isChecked = false
            findViewById<CheckBox>(R.id.speed_three).isChecked = false
            findViewById<CheckBox>(R.id.speed_four).isChecked = false
            findViewById<CheckBox>(R.id.speed_five).isChecked = true
        } else {
            findViewById<CheckBox>(R.id.speed_one).isChecked = false
            findViewById<CheckBox>(R.id.speed_two).isChecked = true
            findViewById<CheckBox>(R.id.speed_three).isChecked = false
            findViewById<CheckBox>(R.id.speed_four).isChecked = false
            findViewById<CheckBox>(R.id.speed_five).isChecked = false
        }
        // The rate is sent to StarrySky only after the UI and the saved value are updated.
        StarrySky.with().onDerailleur(false, speed)
    }

    /**
     * The title saved on leaving is compared with the current title; when they differ (another
     * course, or nothing saved yet) the speed is reset to 1.0, otherwise the stored speed from
     * initUI stays in effect.
     */
    private fun setDefaultSpeed() {
        if (getData("isSameCourse") != findViewById<TextView>(R.id.title_text).text.toString()) {
            setSpeed(1F)
        }
    }

    /**
     * Hooks the seek bar listener, observes StarrySky playback stages for this activity's
     * lifecycle and installs the periodic progress task; the receiver calls it again on
     * "REFRESH_AUDIO".
     */
    private fun initAudio() {
        //滑动监听
        findViewById<AudioSeekBar>(R.id.bubbleSeekBar).setOnProgressChangedListener(this)
        //监听播放状态
        StarrySky.with().playbackState().observe(this,
            { playbackStage: PlaybackStage? ->
                if (playbackStage == null) {
                    return@observe
                }
                updateUIInfo(playbackStage)
                mAudioCatalogAdapter?.notifyDataSetChanged()
                // Each stage also refreshes the title, cover and catalog first; only START starts
                // the progress task, while PAUSE, STOP, COMPLETION and ERROR stop it, and PAUSE
                // additionally checks whether a purchase prompt is due.
                when (playbackStage.stage) {
                    "BUFFERING" -> {
                    }
                    "PAUSE" -> {
                        mTimerTask?.stopToUpdateProgress()
                        findViewById<ImageView>(R.id.iv_play).isSelected = false
                        setAudioIsPlay(false)
                        buy()
                    }
                    "STOP" -> {
                        mTimerTask?.stopToUpdateProgress()
                        findViewById<ImageView>(R.id.iv_play).isSelected = false
                        setAudioIsPlay(false)
                    }
                    "COMPLETION" -> {
                        mTimerTask?.stopToUpdateProgress()
                        setAudioIsPlay(false)
                    }
                    "ERROR" -> {
                        mTimerTask?.stopToUpdateProgress()
                    }
                    "START" -> {
                        // 开始播放
                        mTimerTask?.startToUpdateProgress()
                        findViewById<ImageView>(R.id.iv_play).isSelected = true
                        setAudioIsPlay(true)
                    }
                    "NONE" -> {
                        findViewById<ImageView>(R.id.iv_play).isSelected = false
                    }
                    else -> {
                    }
                }
            }
        )

        // Runs while the timer task is started: it copies position and duration in milliseconds
        // into the seek bar, formats "elapsed/total" for the thumb and bubble, and enforces
        // playback limits on restricted tracks.
        mTimerTask?.setUpdateProgressTask {
            Log.d("Acheng", "=========靠===========")
            //获取当前的播放进度
            val currPlayPosition: Long = StarrySky.with().getPlayingPosition()
            //获取当前播放歌曲的总时长
            val duration: Long = StarrySky.with().getDuration()
            //获取缓冲的位置
            StarrySky.with().getBufferedPosition()
            // The max is only reset when the duration changes, e.g. once a new track reports its
            // length.
            if (findViewById<AudioSeekBar>(R.id.bubbleSeekBar).getMax().toLong() != duration) { //重新设置总时长
                findViewById<AudioSeekBar>(R.id.bubbleSeekBar).setMax(duration.toInt())
            }
            //开始更新进度
            findViewById<AudioSeekBar>(R.id.bubbleSeekBar).setProgress(currPlayPosition.toInt())
            val progressStr = "${UtilHelper.formatMusicTime(currPlayPosition)}/${UtilHelper.formatMusicTime(duration)}"
            findViewById<AudioSeekBar>(R.id.bubbleSeekBar).updateThumbText(progressStr)
            progressTextView?.text = progressStr
            val isType = StarrySky.with().getNowPlayingSongInfo()?.getMimeType()
            val createTime = StarrySky.with().getNowPlayingSongInfo()?.getModifiedTime()
            // Mime type "0" is paused on every tick, "1" plays freely, and "2" is a preview whose
            // limit in seconds is read from getModifiedTime(), with "0" meaning no limit.
            when (isType) {
                "0" -> {
                    StarrySky.with().pauseMusic()
                }
                "1" -> {
                }
                "2" -> {
                    when (createTime) {
                        "0" -> {
                        }
                        else -> {
                            // For a "2" track with a limit of "60", the position is divided down
                            // to whole seconds, so playback is paused on the first tick past 60 s,
                            // i.e. at 61 s or later.
                            if ((StarrySky.with().getPlayingPosition() / 1000) > createTime!!.toInt()) {
                                StarrySky.with().pauseMusic()
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Called on PAUSE: mime type "0" always prompts, and a "2" preview prompts when the track's
     * full length in seconds reaches its limit, e.g. a 300000 ms track with limit "60" gives 300
     * >= 60.
     */
    private fun buy() {
        val isType = StarrySky.with().getNowPlayingSongInfo()?.getMimeType()
        val createTime = StarrySky.with().getNowPlayingSongInfo()?.getModifiedTime()
        when (isType) {
            "0" -> {
                buyDialog()
            }
            "1" -> {
            }
            "2" -> {
                when (createTime) {
                    "0" -> {
                    }
                    else -> {
                        if ((StarrySky.with().getDuration() / 1000) >= createTime!!.toInt()) {
                            buyDialog()
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Refreshes the title number from the player's index, not from currentPosition, plus the
     * cover, for whatever song the stage reports.
     */
    private fun updateUIInfo(playbackStage: PlaybackStage) {
        playbackStage.songInfo?.let {
            //加载图片
            findViewById<TextView>(R.id.name_text).text =
                "${StarrySky.with().getNowPlayingIndex() + 1}、${it.songName}"
            it.songCover?.let { setData ->
                GlideHelper.load(
                    MyApplication.getContext(),
                    setData,
                    findViewById(R.id.cover_img),
                    GlideHelper.TYPE_5_TO_3
                )
            }
        }
    }

    override fun onProgressChanged(
        bubbleSeekBar: AudioSeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
    }

    override fun onStartTrackingTouch(bubbleSeekBar: AudioSeekBar) {
    }

    /**
     * Seeks only when the drag ends; the progress value is in milliseconds because the progress
     * task sets it that way.
     */
    override fun onStopTrackingTouch(bubbleSeekBar: AudioSeekBar) {
        StarrySky.with().seekTo(bubbleSeekBar.progress.toLong())
    }

    /**
     * The title is saved before anything else so setDefaultSpeed can tell whether the next visit
     * is the same course.
     */
    override fun onBackPressed() {
        saveData("isSameCourse", findViewById<TextView>(R.id.title_text).text.toString())
        LogUtil.d("CC", "退出：${getData("isSameCourse")}")
        LogUtil.d("CC", "退出：${findViewById<TextView>(R.id.title_text).text}")
        val isLive = StarrySky.with().getNowPlayingSongInfo()?.getType()
        val isType = StarrySky.with().getNowPlayingSongInfo()?.getMimeType()
        // Type "2" always closes with the slide-down animation; otherwise only mime type "1"
        // closes directly, and any other track shows the purchase dialog instead of leaving.
        when (isLive) {
            "2" -> {
                finish()
                overridePendingTransition(R.anim.bottom_silent, R.anim.slide_out_bottom)
            }
            else -> {
                when (isType) {
                    "1" -> {
                        finish()
                        overridePendingTransition(R.anim.bottom_silent, R.anim.slide_out_bottom)
                    }
                    else -> {
                        buyDialog()
                    }
                }
            }
        }

    }

    /**
     * Both dialog buttons stop the music and close the activity; the confirm button additionally
     * saves "isShowBuy" as "true" for other screens to read.
     */
    private fun buyDialog() {
        UtilHelper.delDialog(this, "温馨提示",
            "该音频课程需要购买后才能继续播放，是否确认购买？", "取消", "立即购买", object : UtilHelper.DialogClickListener2 {
                override fun confirm() {
                    StarrySky.with().stopMusic()
                    finish()
                    overridePendingTransition(R.anim.bottom_silent, R.anim.slide_out_bottom)
                    saveData("isShowBuy", "true")
                }

                override fun cancel() {
                    StarrySky.with().stopMusic()
                    finish()
                    overridePendingTransition(R.anim.bottom_silent, R.anim.slide_out_bottom)
                }

            })
    }

    /**
     * Reacts only to the "REFRESH_AUDIO" action, by re-running initAudio to reattach the seek bar
     * listener, the stage observer and the progress task.
     */
    private var mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                "REFRESH_AUDIO" -> {
                    initAudio()
                }
            }
        }
    }

    private var receiverRegistered = false

    /**
     * Registered once, on the first onStart, and unregistered in onDestroy.
     */
    private fun addReceiver() {
        val filter = IntentFilter()
        filter.addAction("REFRESH_AUDIO")
        registerReceiver(mReceiver, filter)
    }

    /**
     * Removes the progress task from the timer and unregisters the receiver that onStart
     * registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTimerTask?.removeUpdateProgressTask()
        mReceiver.let {
            unregisterReceiver(mReceiver)
        }
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }
}
