/*
 * Converts three kinds of course and catalog beans into StarrySky SongInfo playlists, and drives a
 * bottom mini-player bar bound to one FragmentActivity at a time. initAudio stores the bar's views
 * and adapters in singleton fields, installs click handling and observes StarrySky playback
 * stages. Each stage sets the play button, the close button's enabled state, a sliding right-hand
 * layout, and the isShowBottomBar flag that showAudio checks. A TimerTaskManager polls duration
 * and position to update the seek bar and time text. Each initAudio call replaces the previous
 * timer, and only callbacks holding the current timer act. Pause, completion and the close button
 * report the play position through sunPlayRecord.
 */
package com.xf.activity.audio

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.Observer
import android.arch.lifecycle.OnLifecycleEvent
import android.support.v4.app.FragmentActivity
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.lzx.starrysky.StarrySky
import com.lzx.starrysky.common.PlaybackStage
import com.lzx.starrysky.provider.SongInfo
import com.lzx.starrysky.utils.TimerTaskManager
import com.xf.activity.R
import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.AudioCatalogBean
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.bean.MusicBean
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.ui.adapter.AudioCatalogAdapter
import com.xf.activity.ui.adapter.CFreeAudioAdapter
import com.xf.activity.util.Base64Util
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper

object AudioUtil {
    private var audioBottomLayout: LinearLayout? = null
    private var audioRightLayout: LinearLayout? = null

    private var audioSeekBar: SeekBar? = null
    private var audioPlayImg: ImageView? = null
    private var audioCloseImg: ImageView? = null

    private var audioTimeText: TextView? = null
    private var audioCoverImg: ImageView? = null
    private var audioNameText: TextView? = null

    /**
     * Set true on BUFFERING, PAUSE, COMPLETION and START, and false on STOP and NONE; showAudio
     * reveals the bar only while it is true, but hideAudio ignores it.
     */
    private var isShowBottomBar = false

    private var mActivity: FragmentActivity? = null

    private var mCFreeAudioAdapter: CFreeAudioAdapter? = null
    private var mAudioCatalogAdapter: AudioCatalogAdapter? = null

    /**
     * Decides whether a play-button click plays or pauses; it becomes true only on the START
     * stage.
     */
    private var audioIsPlay = false

    /**
     * Identifies the current initAudio binding: the lifecycle and playback observers compare it
     * with their own timer and do nothing once it has been replaced.
     */
    private var progressTimer: TimerTaskManager? = null

    /**
     * Builds one SongInfo per course, in list order. Every entry shares the class's lecturer name
     * (null becomes "") and title as artist and artistKey, and gets mimeType and type "1".
     */
    fun getHomeSongList(musicList: ArrayList<HomeNewBean.FreeVoiceClass.Course>, freeVoice: HomeNewBean.FreeVoiceClass): ArrayList<SongInfo> {
        val songInfoList = ArrayList<SongInfo>()
        for (i in 0 until musicList.size) {
            val songInfo = SongInfo()
            songInfo.songId = musicList[i].id
            songInfo.songName = musicList[i].title
            // The URL goes through Base64Util.getUrl, then every ".mp4" occurrence is removed,
            // e.g. "x/a.mp4.mp3" becomes "x/a.mp3".
            val url = Base64Util.getUrl(musicList[i].url)
            songInfo.songUrl = url.replace(".mp4", "")
            songInfo.songCover = musicList[i].img
            songInfo.artist = freeVoice.lecturer_name ?: ""
            songInfo.artistKey = freeVoice.title
            songInfo.genre = musicList[i].long_time_format
            songInfo.description = musicList[i].draft
            songInfo.mimeType = "1"
            songInfo.modifiedTime = musicList[i].shot_time
            songInfo.type = "1"
            songInfoList.add(songInfo)
        }
        return songInfoList
    }

    /**
     * Same mapping for catalog beans, with type "1". If any of these fields are nullable, Kotlin's
     * toString turns a null into the text "null".
     */
    fun getAudioSongList(musicList: ArrayList<AudioCatalogBean>): ArrayList<SongInfo> {
        val songInfoList = ArrayList<SongInfo>()
        for (i in 0 until musicList.size) {
            val songInfo = SongInfo()
            songInfo.songId = musicList[i].cid.toString()
            songInfo.songName = musicList[i].name.toString()
            val url = Base64Util.getUrl(musicList[i].mp3_url)
            songInfo.songUrl = url.replace(".mp4", "")
            songInfo.songCover = musicList[i].minimg.toString()
            songInfo.artist = musicList[i].tname.toString()
            songInfo.artistKey = musicList[i].title.toString()
            songInfo.genre = musicList[i].long_time.toString()
            songInfo.description = musicList[i].draft.toString()
            // mimeType carries the bean's completed value; sunPlayRecord skips reporting for the
            // playing song when this is "2".
            songInfo.mimeType = musicList[i].completed.toString()
            songInfo.modifiedTime = musicList[i].shot_time.toString()
            songInfo.type = "1"
            songInfoList.add(songInfo)
        }
        return songInfoList
    }

    /**
     * Same mapping for course music with type "2". modifiedTime is always "0" because the let
     * block ignores its receiver.
     */
    fun getCourseSongList(musicList: ArrayList<MusicBean.Course>): ArrayList<SongInfo> {
        val songInfoList = ArrayList<SongInfo>()
        for (i in 0 until musicList.size) {
            val songInfo = SongInfo()
            songInfo.songId = musicList[i].cid.toString()
            songInfo.songName = musicList[i].name.toString()
            val url = Base64Util.getUrl(musicList[i].mp3_url)
            songInfo.songUrl = url.replace(".mp4", "")
            songInfo.songCover = musicList[i].minimg.toString()
            songInfo.artist = musicList[i].tname.toString()
            songInfo.artistKey = musicList[i].title.toString()
            songInfo.genre = musicList[i].long_time.toString()
            songInfo.description = musicList[i].draft.toString()
            songInfo.mimeType = musicList[i].completed.toString()
            songInfo.modifiedTime = musicList[i].let { "0" }
            songInfo.type = "2"
            songInfoList.add(songInfo)
        }
        return songInfoList
    }

    /*bottomLayout 底部控制栏总布局*/
    fun initAudio(mActivity: FragmentActivity,
                  audio_cover_img: ImageView, audio_play: ImageView, audio_close: ImageView,
                  audio_time_text: TextView, audio_name_text: TextView, audio_progress: SeekBar,
                  audio_bottom_layout: LinearLayout, right_layout: LinearLayout, mCFreeAudioAdapter: CFreeAudioAdapter? = null,mAudioCatalogAdapter: AudioCatalogAdapter? = null) {
        // Overwrites the previous activity's references, so the bar controls only the most
        // recently initialised screen.
        this.mActivity = mActivity
        audioSeekBar = audio_progress
        audioCoverImg = audio_cover_img
        audioPlayImg = audio_play
        audioCloseImg = audio_close
        audioNameText = audio_name_text
        audioTimeText = audio_time_text
        audioBottomLayout = audio_bottom_layout
        audioRightLayout = right_layout
        this.mCFreeAudioAdapter = mCFreeAudioAdapter
        this.mAudioCatalogAdapter = mAudioCatalogAdapter

        audio_play?.setOnClickListener(clickListener)
        audioBottomLayout?.setOnClickListener(clickListener)
        audioCloseImg?.setOnClickListener(clickListener)

        // Cancels the old binding's progress task before creating a new timer, so only one task
        // updates the UI.
        progressTimer?.removeUpdateProgressTask()
        val timerTask = TimerTaskManager()
        progressTimer = timerTask
        // Clears the shared fields on destroy only if this activity's timer is still current.
        // Example: A calls initAudio, then B does; when A is destroyed, progressTimer is B's
        // timer, so B's views stay bound.
        mActivity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                if (progressTimer === timerTask) {
                    timerTask.removeUpdateProgressTask()
                    progressTimer = null
                    this@AudioUtil.mActivity = null
                    audioSeekBar = null
                    audioCoverImg = null
                    audioPlayImg = null
                    audioCloseImg = null
                    audioNameText = null
                    audioTimeText = null
                    audioBottomLayout = null
                    audioRightLayout = null
                    this@AudioUtil.mCFreeAudioAdapter = null
                    this@AudioUtil.mAudioCatalogAdapter = null
                }
            }
        })
        // Returning true consumes every touch, so the seek bar only displays progress and cannot
        // be dragged.
        audio_progress.setOnTouchListener { _, _ -> true }
        // The observer is tied to the activity's lifecycle, and callbacks from a replaced binding
        // return early.
        StarrySky.with().playbackState().observe(mActivity, Observer { playbackStage ->
            playbackStage?: return@Observer
            if (progressTimer !== timerTask) return@Observer
            // Name and cover are refreshed for every stage before the stage-specific handling.
            updateUIInfo(playbackStage)
            when (playbackStage.stage) {
                "BUFFERING" -> {
                    LogUtil.d("AudioTag", "PlaybackStage.BUFFERING")
                    audioCloseImg?.isEnabled = true
                    isShowBottomBar = true
                }

                "PAUSE" -> {
                    LogUtil.d("AudioTag", "PlaybackStage.PAUSE")
                    timerTask.stopToUpdateProgress()
                    audioPlayImg?.isSelected = false
                    audioCloseImg?.isEnabled = true
                    audioIsPlay = false
                    isShowBottomBar = true
                    // Slides the right layout from 0f to 85f over 500 ms, the reverse of the START
                    // movement, then reports the position.
                    UtilHelper.moveView(audioRightLayout!!, 0f, 85f, 0f, 0f, 500)
                    sunPlayRecord()
                }

                "STOP" -> {
                    LogUtil.d("AudioTag", "PlaybackStage.STOP")
                    timerTask.removeUpdateProgressTask()
                    audioPlayImg?.isSelected = false
                    audioCloseImg?.isEnabled = true
                    audioIsPlay = false
                    isShowBottomBar = false
                    // Hides the bar and stores an empty string under "audio_speed".
                    hideAudio()
                    SPUtils.put("audio_speed","")
                }

                "COMPLETION" -> {
                    LogUtil.d("AudioTag", "PlaybackStage.COMPLETION")
                    // Stops progress updates but leaves the play button's selected state
                    // unchanged.
                    timerTask.stopToUpdateProgress()
                    audioCloseImg?.isEnabled = true
                    audioIsPlay = false
                    isShowBottomBar = true
                    sunPlayRecord()
                }
                "ERROR" -> {
                    // Leaves isShowBottomBar unchanged, so the bar's visibility rule stays as the
                    // previous stage set it.
                    LogUtil.d("AudioTag", "PlaybackStage.ERROR")
                    audioCloseImg?.isEnabled = true
                    audioPlayImg?.isSelected = false
                    audioIsPlay = false
                    timerTask.stopToUpdateProgress()
                }

                "START" -> {
                    LogUtil.d("AudioTag", "PlaybackStage.START")
                    timerTask.startToUpdateProgress()
                    audioPlayImg?.isSelected = true
                    audioCloseImg?.isEnabled = false
                    audioIsPlay = true
                    isShowBottomBar = true
                    UtilHelper.moveView(audioRightLayout!!, 85f, 0f, 0f, 0f, 500)
                }

                "NONE" -> {
                    audioPlayImg?.isSelected = false
                    audioCloseImg?.isEnabled = true
                    isShowBottomBar = false
                    LogUtil.d("AudioTag", "PlaybackStage.NONE")
                }

            }
        })

        //播放时更新进度条和时间
        timerTask.setUpdateProgressTask(updateProgressAction = Runnable {
            // Each tick reads duration and position from StarrySky; the seek bar's max is reset
            // only when it differs from the duration, e.g. after switching to a track of another
            // length.
            val duration = StarrySky.with().duration
            val playingPosition = StarrySky.with().playingPosition
            if (audio_progress.max.toLong() != duration) {
                audio_progress.max = duration.toInt()
            }
            audio_time_text.text = UtilHelper.formatMusicTime(playingPosition).toString()
            audio_progress.progress = playingPosition.toInt()
        })
    }

    /**
     * One listener is shared by all bindings and dispatches on the clicked view's id.
     */
    private val clickListener = View.OnClickListener {
        when (it.id) {
            R.id.audio_bottom_layout -> {
                // Opens the course audio screen, passing the now-playing index as "position".
                ARouter.getInstance().build("/com/CourseAudioActivity").withInt("position",StarrySky.with().nowPlayingIndex).navigation()
                mActivity!!.overridePendingTransition(R.anim.slide_in_bottom, R.anim.bottom_silent)
            }
            R.id.audio_close -> {
                // Reports the position before stopping, so the position read is still the one
                // reached; then slides the layout back and hides the bar.
                sunPlayRecord()
                StarrySky.with().stopMusic()
                UtilHelper.moveView(audioRightLayout!!, 85f, 0f, 0f, 0f, 500)
                UtilHelper.isShow(mActivity!!, audioBottomLayout!!, false)
            }
            R.id.audio_play -> {
                // Choice rests on audioIsPlay as last set by the playback observer, not on the
                // button's selected state.
                if (!audioIsPlay) {
                    StarrySky.with().playMusic()
                    UtilHelper.moveView(audioRightLayout!!, 85f, 0f, 0f, 0f, 500)
                } else if (audioIsPlay) {
                    StarrySky.with().pauseMusic()
                    UtilHelper.moveView(audioRightLayout!!, 0f, 85f, 0f, 0f, 500)
                }
            }
        }

    }

    /**
     * Does nothing when the stage has no song. Otherwise it expects initAudio to have stored an
     * activity and cover view; the cover is loaded only when non-null.
     */
    internal fun updateUIInfo(playbackStage: PlaybackStage) {
        val songInfo = playbackStage.songInfo
        songInfo?.run {
            UtilHelper.refreshAudio(mActivity!!)
            audioNameText?.text = songName.toString()
            songCover?.run { GlideHelper.load(MyApplication.getContext(), this, audioCoverImg!!,GlideHelper.TYPE_5_TO_3) }
        }

    }

    /**
     * Hold the values last reported by sunPlayRecord.
     */
    private var uid: String? = null
    private var vid: String? = null
    private var second: String? = null

    /**
     * A rising scrollY shows the bar and any other change hides it.
     */
    fun isShowAudioFromScrollView(mNestedScrollView: NestedScrollView) {
        mNestedScrollView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY > oldScrollY) {
                showAudio()
            } else {
                hideAudio()

            }

        }
    }

    /**
     * Downward scrolls (dy > 0) hide the bar and upward ones show it. With the threshold at 0,
     * only dy of 0 is ignored.
     */
    fun isShowAudioFromRecyclerView(mRecyclerView: RecyclerView) {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // 设置一个临界值
            private var mScrollThreshold: Int = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val isSignificantDelta = Math.abs(dy) > mScrollThreshold
                if (isSignificantDelta) {
                    if (dy > 0) {
                        hideAudio()

                    } else {
                        showAudio()

                    }
                }

            }
        })
    }

    /**
     * Acts only when the bar is GONE; an INVISIBLE bar stays as it is.
     */
    fun showAudio() {
        if (isShowBottomBar) {
            if (audioBottomLayout != null && audioBottomLayout!!.visibility == View.GONE) {
                UtilHelper.isShow(mActivity!!, audioBottomLayout!!, true)
            }
        }
    }

    /**
     * Acts only on a VISIBLE bar, whatever isShowBottomBar says.
     */
    fun hideAudio() {
        if (audioBottomLayout != null && audioBottomLayout!!.visibility == View.VISIBLE) {
            UtilHelper.isShow(mActivity!!, audioBottomLayout!!, false)
        }
    }

    /**
     * Scans the playlist for the now-playing song id with mimeType "2"; if found, nothing is
     * reported.
     */
    private fun sunPlayRecord() {
        var isFor = false
        StarrySky.with().playList.forEach {
            if ((it.songId == StarrySky.with().nowPlayingSongId)
                    && (it.mimeType == "2")) {
                isFor = true
                return@forEach
            }
        }
        if (!isFor) {
            uid = SPUtils.get("uid", "") as String
            vid = StarrySky.with().nowPlayingSongId
            // Integer division gives whole seconds, e.g. 65432 becomes "65".
            second = (StarrySky.with().playingPosition / 1000).toString()
            UtilHelper.sendPlayRecord(mActivity!!)
            // Both callbacks are empty, so success and failure of the upload leave no trace here.
            Api.getService().submitAudioPlayRecord(uid.toString(), StarrySky.with().nowPlayingSongId, second.toString())
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                        override fun onSuccess(data: BaseResponse<Any>) {

                        }

                        override fun onErrors(throwable: Throwable) {

                        }
                    })

        }
    }

}
