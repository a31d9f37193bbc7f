/*
 * Plays one course video on a page of a vertical pager and keeps the other screens in step with it
 * through EventBus. The course bean comes in the arguments. initUI then builds the player with a
 * progress listener that records position, duration and buffering, enforces the trial limit while
 * isBuyTwo is "0", and posts VideoPlayInfoEvent on every tick. Visibility changes decide where
 * playback resumes, and the videoListener callbacks keep isPlay current and post control events.
 * Pausing or finishing sends a play record through the presenter. Incoming events are filtered by
 * cid, so only the page for that course reacts.
 */
package com.xf.activity.ui.verticalvideo.fragment

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.xf.activity.R
import com.xf.activity.base.BaseShortFragment
import com.xf.activity.bean.CourseShuBean
import com.xf.activity.bean.ShuVideoBean
import com.xf.activity.bean.event.VideoPlayBuyedEvent
import com.xf.activity.bean.event.VideoPlayCompleteEvent
import com.xf.activity.bean.event.VideoPlayControlEvent
import com.xf.activity.bean.event.VideoPlayControlTimerEvent
import com.xf.activity.bean.event.VideoPlayHideViewEvent
import com.xf.activity.bean.event.VideoPlayInfoEvent
import com.xf.activity.bean.event.VideoPlaySeekEvent
import com.xf.activity.bean.event.VideoPlayShowBuyEvent
import com.xf.activity.bean.event.VideoPlayToFragmentEvent
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.verticalvideo.contract.VerticalVideoContract
import com.xf.activity.ui.verticalvideo.presenter.VerticalVideoPresenter
import com.xf.activity.ui.verticalvideo.viewmodel.IsBuyViewModel
import com.xf.activity.util.Base64Util
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.video.LandLayoutVideoTwo
import com.xf.activity.video.VideoListener
import kotlinx.android.synthetic.main.fragment_vertical_video.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VerticalVideoFragment : BaseShortFragment<VerticalVideoPresenter>(), VerticalVideoContract.View {

    /**
     * Both values are in milliseconds, as the progress listener reports them. currentPlayPosition
     * goes back to 0 on completion and is the resume point when the page becomes visible again.
     */
    private var durationTotal = 0
    private var currentPlayPosition = 0

    /**
     * progress is the played percentage. secProgress is taken from the manager's
     * bufferedPercentage, not from the listener's secondaryProgress.
     */
    private var progress = 0
    private var secProgress = 0

    private var isPlay = false
    /**
     * Set by onAutoComplete and cleared by the next progress tick. While it is true, visibility
     * and seek events restart the video from a start position instead of seeking inside a stopped
     * player.
     */
    private var isPlayComplete = false
    /**
     * Scoped to the activity in onCreate, so every page of the pager shares one purchase flag.
     */
    private var isBuyViewModel: IsBuyViewModel? = null

    private var courseShuBean: CourseShuBean? = null

    /**
     * Created on the first tick past the trial limit. Later ticks only re-show it when it is
     * hidden, so ticks that keep arriving past the limit never stack dialogs.
     */
    private var trySeeDialog: Dialog? = null

    /**
     * "0" means not bought. It stays "0" until the shared ViewModel emits a value, and a null
     * emission maps back to "0".
     */
    private var isBuyTwo: String? = "0"

    private lateinit var videoListener: VideoListener

    /**
     * Lets a page that is not the first item apply its saved resume point on its first visibility
     * only; later visibility changes resume from currentPlayPosition.
     */
    private var isFirstLoad = true

    /**
     * Runs at construction, before any view exists. The listener bodies touch detailPlayer only
     * when the player calls them, which happens after initUI has built it.
     */
    init {
        mPresenter = VerticalVideoPresenter()
        mPresenter?.attachView(this)

        videoListener = object : VideoListener() {
            override fun onClickStartIcon(url: String, vararg objects: Any?) {
                super.onClickStartIcon(url, *objects)
                LogUtil.i("videoListener", "onClickStartIcon")
            }

            override fun onStartPrepared(url: String, vararg objects: Any?) {
                super.onStartPrepared(url, *objects)
                LogUtil.i("videoListener3", "onStartPrepared\t${detailPlayer.gsyVideoManager.currentVideoWidth}\t${detailPlayer.gsyVideoManager.currentVideoHeight}")
            }

            override fun onPrepared(url: String, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                LogUtil.i("videoListener33", "onPrepared\t${detailPlayer.gsyVideoManager.currentVideoWidth}\t${detailPlayer.gsyVideoManager.currentVideoHeight}")
                // A first item with isSee not "1", looktime "0" and no purchase has no trial time,
                // so it is paused as soon as it is ready. Any other item posts that it is playing.
                if (courseShuBean?.isFirstItem == true && courseShuBean?.isSee != "1" && courseShuBean?.looktime == "0" && isBuyTwo == "0") {
                    detailPlayer.onVideoPause()
                    isPlay = false
                } else {
                    isPlay = true
                    EventBus.getDefault().post(VideoPlayControlEvent(true, true))
                }
            }

            override fun onAutoComplete(url: String, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                LogUtil.i("videoListener", "onAutoComplete")
                // Recording 0 makes the saved progress start over. The info event reports position
                // equal to duration and 100 for both percentages, so listeners show the end state.
                isPlayComplete = true
                currentPlayPosition = 0
                submitPlayRecord(0)

                EventBus.getDefault().post(VideoPlayInfoEvent(durationTotal, durationTotal, 100, 100))
                EventBus.getDefault().post(VideoPlayCompleteEvent(true))
            }

            override fun onPlayError(url: String, vararg objects: Any?) {
                super.onPlayError(url, *objects)
                // Error, stop and resume each post the new playing state so outside controls
                // follow the player.
                isPlay = false
                EventBus.getDefault().post(VideoPlayControlEvent(isPlaying = false))
                LogUtil.i("videoListener", "onPlayError")
            }

            override fun onClickStartError(url: String, vararg objects: Any?) {
                super.onClickStartError(url, *objects)
                LogUtil.i("videoListener", "onClickStartError")
            }

            override fun onClickStop(url: String, vararg objects: Any?) {
                super.onClickStop(url, *objects)
                isPlay = false
                EventBus.getDefault().post(VideoPlayControlEvent(isPlaying = false))
                LogUtil.i("videoListener", "onClickStop")
            }

            override fun onClickResume(url: String, vararg objects: Any?) {
                super.onClickResume(url, *objects)
                isPlay = true
                EventBus.getDefault().post(VideoPlayControlEvent(isPlaying = true))
                LogUtil.i("videoListener", "onClickResume")
            }

            override fun onClickStopFullscreen(url: String, vararg objects: Any?) {
                super.onClickStopFullscreen(url, *objects)
                LogUtil.i("videoListener", "onClickStopFullscreen")
            }

            override fun onClickResumeFullscreen(url: String, vararg objects: Any?) {
                super.onClickResumeFullscreen(url, *objects)
                LogUtil.i("videoListener", "onClickResumeFullscreen")
            }

            override fun onEnterFullscreen(url: String, vararg objects: Any?) {
                super.onEnterFullscreen(url, *objects)
                LogUtil.i("videoListener", "onEnterFullscreen")
            }

            override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                super.onQuitFullscreen(url, *objects)
            }

            override fun onTouchScreenSeekPosition(url: String, vararg objects: Any?) {
                super.onTouchScreenSeekPosition(url, *objects)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vertical_video
    }

    override fun initUI() {
        // initUI can run again while the subscription from an earlier call is still active until
        // onDestroy, and EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // PlayerFactory holds the play manager globally, so it must be set before the player is
        // built.
        PlayerFactory.setPlayManager(IjkPlayerManager::class.java)

        // The result of Base64Util.getUrl serves as both the URL and the play tag.
        val videoUrl = Base64Util.getUrl(courseShuBean?.course_url)
        LogUtil.i("videoUrl", videoUrl)
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setPlayTag(videoUrl)
                .setDismissControlTime(3000)
                .setVideoAllCallBack(videoListener)
                .setGSYVideoProgressListener { progressValue, secondaryProgress, position, duration ->
                    isPlay = true
                    // Every tick marks playback as running and not complete, so a stopped or
                    // finished flag is cleared as soon as the video moves.
                    isPlayComplete = false
                    currentPlayPosition = position
                    durationTotal = duration
                    progress = progressValue
                    secProgress = detailPlayer.gsyVideoManager.bufferedPercentage

                    LogUtil.i("isBuy2", "$isBuyTwo\t${position}\t$secondaryProgress\t${detailPlayer.gsyVideoManager.bufferedPercentage}")

                    // looktime is in seconds and position in milliseconds. With looktime "60", a
                    // tick at 61500 ms gives 61 > 60, which pauses the player, posts the stop and
                    // shows the dialog; a tick at 60999 ms gives 60 and play goes on. A looktime
                    // of "0" skips this check.
                    if (isBuyTwo == "0") {
                        //未购买试看时间大于0且试看时间小于已看时间时
                        val looktime = courseShuBean?.looktime

                        if (looktime!!.toLong() > 0 && position / 1000 > looktime.toLong()) {
                            detailPlayer.onVideoPause()
                            isPlay = false
                            EventBus.getDefault().post(VideoPlayControlEvent(isPlaying = false))
                            if (trySeeDialog == null) {
                                trySeeDialog = DialogHelper.trySeeOverDialog(context!!)
                            } else {
                                if (!trySeeDialog!!.isShowing) {
                                    trySeeDialog!!.show()
                                }
                            }
                        }
                    }

                    // Sent on every tick, including ticks past the trial limit, so the outer
                    // progress display stays current.
                    EventBus.getDefault().post(VideoPlayInfoEvent(position, duration, progress, secProgress))
                }
                .build(detailPlayer)

        // Only the first item resumes here; other pages do it in setUserVisibleHint. Example:
        // completed 120, looktime "300" and a different describe sets the start to 120000 ms and
        // leaves starting to lazyLoad. A zero value, a value equal to looktime or the finished
        // describe starts from 0 at once. A null completed does nothing.
        if (courseShuBean?.isFirstItem == true) {
            val completed = courseShuBean?.completed
            if (completed != null) {
                if (completed > 0 && completed != courseShuBean?.looktime?.toLong() && courseShuBean?.describe != "已看完") {
                    detailPlayer?.setSeekOnStart(completed * 1000)
                } else {
                    detailPlayer?.setSeekOnStart(0 * 1000)
                    detailPlayer?.startPlayLogic()
                }
            }
        }
    }

    override fun setResultData(data: ShuVideoBean) {

    }

    override fun setRecordResultData(data: BaseResponse<Any>) {

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (arguments != null && courseShuBean == null) {
                courseShuBean = arguments!!.get("courseShuBean") as CourseShuBean
            }

            // An item with no trial time and isSee not "1" only asks the host to show the buy
            // prompt, and no playback starts.
            if (courseShuBean?.isSee != "1" && courseShuBean?.looktime == "0") {
                EventBus.getDefault().post(VideoPlayShowBuyEvent(true))
                return
            }

            if (arguments != null && courseShuBean == null) {
                courseShuBean = arguments!!.get("courseShuBean") as CourseShuBean
            }

            // The saved second count is applied only once, on the first visibility of a page that
            // is not the first item.
            if (isFirstLoad && courseShuBean != null && !courseShuBean!!.isFirstItem) {
                val completed = courseShuBean?.completed
                if (completed != null) {
                    if (completed > 0 && completed != courseShuBean?.looktime?.toLong() && courseShuBean?.describe != "已看完") {
                        detailPlayer?.setSeekOnStart(completed * 1000)
                    } else {
                        detailPlayer?.setSeekOnStart(0 * 1000)
                        detailPlayer?.startPlayLogic()
                    }
                }
                isFirstLoad = false
                return
            }

            // A page that finished restarts from 0; otherwise it restarts at the last position
            // from the progress listener, already in milliseconds.
            if (isPlayComplete) {
                detailPlayer?.setSeekOnStart(0)
                detailPlayer?.startPlayLogic()
            } else {
                detailPlayer?.setSeekOnStart(currentPlayPosition.toLong())
                detailPlayer?.startPlayLogic()
            }
        }
    }

    override fun lazyLoad() {
        // Starts only outside the no-trial case that setUserVisibleHint turns away. A null bean
        // also passes, because null looktime is not "0".
        if (courseShuBean?.isSee == "1" || courseShuBean?.looktime != "0") {
            detailPlayer.startPlayLogic()
        }
    }

    override fun onPause() {
        super.onPause()
        detailPlayer.onVideoPause()
        // The record is sent in whole seconds, so 95400 ms becomes 95. A position of 0 sends
        // nothing.
        if (currentPlayPosition > 0) {
            submitPlayRecord(currentPlayPosition / 1000)
        }
    }

    override fun initListener() {
        // Passes the player's show/hide of its controls on to the host, which can hide or show its
        // own overlay with them.
        detailPlayer.setHideAllWidgetListener(object : LandLayoutVideoTwo.HideAllWidgetListener {
            override fun hideWidget(isHide: Boolean) {
                EventBus.getDefault().post(VideoPlayHideViewEvent(isHide))
            }
        })
    }

    override fun onClick(v: View?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released with the view, and the shared media player only while this page
        // holds it. The bus subscription stays until onDestroy, so handlers may still run without
        // a view.
        val isCurrentPlayer = detailPlayer?.gsyVideoManager?.listener() == detailPlayer
        detailPlayer?.release()
        if (isCurrentPlayer) {
            detailPlayer?.gsyVideoManager?.releaseMediaPlayer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the registration made in initUI; handlers can still run between onDestroyView and
        // here.
        UtilHelper.unregisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPlaySeekEvent(event: VideoPlaySeekEvent) {
        LogUtil.i("onVideoPlaySeekEvent", event.progress.toString())
        // event.progress is passed to the player unchanged, as its start position or seek target.
        // A finished player cannot seek, so it restarts at that position instead.
        if (courseShuBean?.cid == event.videoId) {
            if (isPlayComplete) {
                LogUtil.i("onVideoPlaySeekEvent233", event.progress.toString())
                detailPlayer?.setSeekOnStart(event.progress)
                detailPlayer?.startPlayLogic()
            } else {
                LogUtil.i("onVideoPlaySeekEvent666", event.progress.toString())
                detailPlayer.seekTo(event.progress)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPlayBuyedEvent(event: VideoPlayBuyedEvent) {
        // After a purchase of this course, playback restarts from 0.
        if (event.cid == courseShuBean?.cid) {
            detailPlayer?.setSeekOnStart(0)
            detailPlayer?.startPlayLogic()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPlayToFragmentEvent(event: VideoPlayToFragmentEvent) {
        if (event.cid == courseShuBean?.cid) {
            // The playing branch calls the player's touchDoubleUp handler. The pause branch starts
            // the dismiss timer so the controls still hide after a while.
            isPlay = event.isPlaying

            if (event.isPlaying) {
                detailPlayer.touchDoubleUp()
            } else {
                detailPlayer.onVideoPause()
                detailPlayer.startDismissControlViewTimer()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPlayControlTimerEvent(event: VideoPlayControlTimerEvent) {
        if (event.cid == courseShuBean?.cid) {
            // A false isStartTimer leaves the timer as it is.
            if (event.isStartTimer) {
                detailPlayer?.startDismissControlViewTimer()
            }
        }
    }

    /**
     * Clamps the record to the trial length when the shared value is "0" and looktime is not
     * blank. With looktime "60", 95 is sent as 60. If the ViewModel has no value yet, there is no
     * clamp. The last argument is always "1".
     */
    private fun submitPlayRecord(playRecord: Int) {
        var trueRecord = playRecord
        val isBuy = isBuyViewModel?.isBuy?.value

        //当未购买时，并且试看时间不为空
        if (isBuy == "0" && (courseShuBean?.looktime != null && !courseShuBean?.looktime.isNullOrBlank())) {
            if (playRecord > courseShuBean!!.looktime!!.toInt()) {
                trueRecord = courseShuBean!!.looktime!!.toInt()
            }
        }

        mPresenter?.submitPlayRecord(SPUtils.getUid(), courseShuBean?.cid.toString(), trueRecord.toString(), "1")
    }

    companion object {
        /**
         * The bean is stored under the key that onCreate and setUserVisibleHint read back.
         */
        fun newInstance(courseShuBean: CourseShuBean): VerticalVideoFragment {
            val fragment = VerticalVideoFragment()
            val args = Bundle()
            args.putSerializable("courseShuBean", courseShuBean)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null && courseShuBean == null) {
            courseShuBean = arguments!!.get("courseShuBean") as CourseShuBean
        }

        // The observer is tied to this fragment's lifecycle, while the ViewModel belongs to the
        // activity, so a purchase recorded on one page reaches every page.
        isBuyViewModel = ViewModelProviders.of(activity!!).get(IsBuyViewModel::class.java)
        isBuyViewModel!!.isBuy.observe(this, Observer {
            isBuyTwo = it ?: "0"
        })
    }
}
