/*
 * Shows one audio item's manuscript screen: a header with titles, playback time, play button and
 * rich-text draft sits above a paged list of notes, with comment, like and collect badges below.
 * initUI reads the item id and playlist index from the intent, builds the header and hooks up the
 * send key and scroll listener. The inherited paging calls getPagedData or startRequest, which ask
 * the presenter for a page; setResultData fills the header and badges, starts playback when
 * needed, and merges notes into finalData. Reply, like and collect callbacks patch finalData or
 * the badges. StarrySky playback states drive the play button, the audioIsPlay flag and a timer
 * task that rewrites the time text, and a song change resets paging to page 1.
 */
package com.xf.activity.ui.main

import android.arch.lifecycle.Observer
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.ccr.library.view.ARichEditor
import com.classic.common.MultipleStatusView
import com.lzx.starrysky.StarrySky
import com.lzx.starrysky.common.PlaybackStage
import com.lzx.starrysky.utils.TimerTaskManager
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ArticleLikeBean
import com.xf.activity.bean.AudioManuscriptBean
import com.xf.activity.iface.OneCommentItemClickListener
import com.xf.activity.iface.TwoCommentItemClickListener
import com.xf.activity.mvp.contract.AudioManuscriptContract
import com.xf.activity.mvp.presenter.AudioManuscriptPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.AudioManuscriptAdapter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.BadgeImageView

import java.net.URLEncoder

/**
 * 音频文稿
 */
class AudioManuscriptActivity : BaseActivity<AudioManuscriptPresenter>(), AudioManuscriptContract.View, TwoCommentItemClickListener, OneCommentItemClickListener {

    /**
     * Created by setData only when page 1 arrives; later pages just append to finalData and notify
     * this adapter.
     */
    private var mAudioManuscriptAdapter: AudioManuscriptAdapter? = null
    private var content: String? = null
    private var audioPlay: ImageView? = null
    private var timeText: TextView? = null
    private var numText: TextView? = null
    /**
     * Holds an adapter position (list index plus one for the header) after a row click, but a list
     * index after twoItemClick; setCommentResultData uses flag to tell the two apart.
     */
    private var curposition = -1
    /**
     * Index into the StarrySky play list; it stays -1 when the intent has no "position" extra, and
     * setResultData indexes the play list with it.
     */
    private var playPosition = -1
    /**
     * "1" targets the audio itself and "2" a single note; setLikeResultData reads it to decide
     * whether to update the header badge or the clicked row.
     */
    private var likeType = "1"
    private var vid: String? = null
    /**
     * Latest response body; the share click dereferences its fields with !!, so sharing needs
     * setResultData to have run first.
     */
    private var musicBean: AudioManuscriptBean? = null
    private var titleText: TextView? = null
    private var nameText: TextView? = null
    private var rich: ARichEditor? = null
    /**
     * Row views captured at the last item click; a note like result updates likeText.
     */
    private var commentText: TextView? = null
    private var likeText: TextView? = null
    private var bean: AudioManuscriptBean.Note? = null

    /**
     * Runs at construction, so the presenter is attached before initUI or any request.
     */
    init {
        mPresenter = AudioManuscriptPresenter()
        mPresenter?.attachView(this)
    }

    /**
     * 初始化界面
     */
    override fun initUI() {
        // Without an "id" extra vid stays null, and every request below uses vid!!.
        if (intent.hasExtra("id")) {
            vid = intent.getStringExtra("id")
        }
        if (intent.hasExtra("position")) {
            playPosition = intent.getIntExtra("position", 0)
            LogUtil.d("Lumo", "播放位置：" + playPosition)
        }

        shareDialog = ShareDialog.getInstance()
        //侵入到页面设置状态，如果包含子布局和其他控件、请使用其他设置
        mLayoutStatusView = findViewById(R.id.multipleStatusView) //状态布局必须要

        refreshLayout = findViewById(R.id.mRefreshLayout)//刷新控件
        // Only the bottom edge of the list triggers the refresh layout.
        findViewById<RefreshLayout>(R.id.mRefreshLayout).setDirection(RefreshLayoutDirection.BOTTOM)
        // Inflated with no parent so setData can attach it to whichever adapter it creates.
        header = layoutInflater.inflate(R.layout.main_audio_manuscript_header, null)
        titleText = header?.findViewById<TextView>(R.id.title_text)
        nameText = header?.findViewById<TextView>(R.id.name_text)
        timeText = header?.findViewById<TextView>(R.id.time_text)
        numText = header?.findViewById<TextView>(R.id.comment_num)
        rich = header?.findViewById<ARichEditor>(R.id.rich)
        audioPlay = header?.findViewById<ImageView>(R.id.audio_play)
        // 设置Edittext监听
        val editText = findViewById<EditText>(R.id.comment_edit)
        //设置软键盘的回车键的相应事件
        editText.setOnEditorActionListener { v, keyCode, event ->
            if (keyCode == EditorInfo.IME_ACTION_SEND) {
                // A send with blank text only shows a toast; otherwise the field is cleared and a
                // top-level comment goes out with receiver and comment id "0", the text
                // URL-encoded as UTF-8.
                val commentContent = findViewById<EditText>(R.id.comment_edit).text.toString()
                if (commentContent.isBlank()) {
                    ToastUtils.showCustomToast("留下点什么吧!")
                } else {
                    findViewById<EditText>(R.id.comment_edit).setText("")
                    mPresenter?.commentAddAudio(SPUtils.getUid(), "0", "0", URLEncoder.encode(commentContent, "utf-8"), vid!!)
                }
            }
            // Returning false leaves the editor action unconsumed, so the default IME handling
            // still runs.
            false
        }
        findViewById<ImageView>(R.id.bar_right_image).setImageResource(R.mipmap.icon_audio_share_black)
        // Runs after audioPlay and timeText are found, because the playback observer and progress
        // task write to them.
        initAudio()

        findViewById<RecyclerView>(R.id.common_recycler).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The bar title stays blank until the list has scrolled 180 or more, then mirrors
                // the header title.
                if (UtilHelper.getDistance(findViewById(R.id.common_recycler)) < 180) {
                    findViewById<TextView>(R.id.bar_title).text = ""
                } else {
                    findViewById<TextView>(R.id.bar_title).text = titleText?.text
                }
            }
        })
    }

    /**
     * 分页加载
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Requests ten notes per page, with the page number given by the inherited paging.
        mPresenter?.getAudioManuscript(SPUtils.getUid(), vid!!, page, "10")
    }

    /**
     * 重新请求
     */
    override fun startRequest() {
        // Uses the current page field, which updateUIInfo resets to 1 when the playing song
        // changes.
        mPresenter?.getAudioManuscript(SPUtils.getUid(), vid!!, page, "10")
    }


    override fun onStart() {
        super.onStart()
        closeKeyBord(findViewById(R.id.comment_edit), this)
    }

    /**
     * 点击事件
     */
    override fun click(v: View) {

        when (v.id) {
            R.id.back -> finish()
            R.id.bar_right_image -> {
                // The share link is share_url, a "+" and vid, passed for both link arguments.
                shareDialog?.share(this, musicBean?.share_url!! + "+" + vid, musicBean?.share_url!! + "+" + vid, musicBean?.img!!, musicBean?.title!!, musicBean?.share_content!!, -1, umShareListener, musicBean?.commission_share_url)
                shareDialog?.showAsDropDown(findViewById<LinearLayout>(R.id.comment_layout), Gravity.CENTER, 0, 0)
            }
            R.id.collect -> {
                mPresenter?.collectAudio(SPUtils.getUid(), vid!!)
            }
            R.id.comment_layout -> {
                // Position 1 is the first note row, just below the header at position 0.
                findViewById<RecyclerView>(R.id.common_recycler).smoothScrollToPosition(1)
            }

            R.id.like_layout -> {
                likeType = "1"
                // A like of the audio sends vid with an empty note id.
                mPresenter?.likeAudio(SPUtils.getUid(), likeType, vid!!, "")
            }
            R.id.audio_play -> {
                // Reads the inherited flag that the playback observer in initAudio keeps current.
                val audioIsPlay = this.audioIsPlay
                if (audioIsPlay) {
                    StarrySky.with().pauseMusic()
                } else {
                    StarrySky.with().playMusic()
                }

            }
        }
    }


    /**
     * 显示加载动画
     */
    override fun showLoading() {
        // The full-page loading view appears only when isRefresh is true, so a reload after a song
        // change stays silent.
        if (isRefresh) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }


    /**
     * 隐藏加载动画
     */
    override fun dismissLoading() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    /**
     * 子类打印错误
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        findViewById<RefreshLayout>(R.id.mRefreshLayout).setRefreshing(false)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        } else {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    /**
     * 结果反馈
     */
    override fun setResultData(data: BaseResponse<AudioManuscriptBean>) {
        musicBean = data.data
        // Playback is started only when the song at playPosition is neither playing nor paused.
        // For example, opening with position 2 while song 2 plays makes no call, but if song 0 is
        // playing it calls playMusicByIndex(2).
        if (!StarrySky.with().isCurrMusicIsPlaying(StarrySky.with().getPlayList()[playPosition].songId)
                && !StarrySky.with().isCurrMusicIsPaused(StarrySky.with().getPlayList()[playPosition].songId))
            StarrySky.with().playMusicByIndex(playPosition)


        findViewById<RefreshLayout>(R.id.mRefreshLayout).setRefreshing(false)
        titleText?.text = musicBean?.ftitle
        nameText?.text = musicBean?.title
        // Starts at 00:00 until the progress task overwrites it with live times.
        timeText?.text = "00:00/${musicBean?.long_time}"
        numText?.text = "评论(${musicBean?.commentNum}条)"
        rich?.html = musicBean?.draft
        // A count of "0" becomes null, which hides the badge; "5" shows as 5. The like and collect
        // badges below follow the same rule.
        findViewById<BadgeImageView>(R.id.badge_comment).badge.setBadgeText(if (musicBean?.commentNum != "0") musicBean?.commentNum else null)
        findViewById<BadgeImageView>(R.id.badge_zan).badge.setBadgeText(if (musicBean?.zan != "0") musicBean?.zan else null)
        findViewById<BadgeImageView>(R.id.badge_collect).badge.setBadgeText(if (musicBean?.shou != "0") musicBean?.shou else null)
        // is_shou "1" selects the red collect icon; any other value selects the plain one. is_zan
        // works the same way for likes.
        if (musicBean?.is_shou != "1")
            findViewById<BadgeImageView>(R.id.badge_collect).setImageResource(R.mipmap.icon_curriculum_collection)
        else {
            findViewById<BadgeImageView>(R.id.badge_collect).setImageResource(R.mipmap.icon_curriculum_collection_red)
        }
        if (musicBean?.is_zan != "1")
            findViewById<BadgeImageView>(R.id.badge_zan).setImageResource(R.mipmap.icon_business_like)
        else {
            findViewById<BadgeImageView>(R.id.badge_zan).setImageResource(R.mipmap.icon_business_like_red)
        }
        mData = musicBean?.note!!
        // Page 1 replaces finalData and rebuilds the adapter through setData. Later pages append
        // and notify, and an empty later page calls loadFinish to end paging.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mAudioManuscriptAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    /**
     * 展示数据
     */
    private fun setData(data: ArrayList<AudioManuscriptBean.Note>?) {
        // A page-1 load builds a fresh layout manager and adapter over the given list each time.
        val layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.common_recycler).layoutManager = layoutManager
        mAudioManuscriptAdapter = AudioManuscriptAdapter(R.layout.find_activity_article_detail_comment, data!!, this)
        findViewById<RecyclerView>(R.id.common_recycler).adapter = mAudioManuscriptAdapter
        // 添加Header

        if (header != null && header?.parent is ViewGroup) {
            (header?.parent as ViewGroup).removeView(header)

        }
        // Added after the header is detached from any former parent, because Android rejects
        // adding a view that already has a parent.
        mAudioManuscriptAdapter!!.addHeaderView(header)
        mAudioManuscriptAdapter?.notifyDataSetChanged()
        mAudioManuscriptAdapter?.setOnItemChildClickListener { adapter, view, position ->
            curposition = position + 1
            commentText = adapter.getViewByPosition(findViewById(R.id.common_recycler), curposition, R.id.comment_text) as TextView
            likeText = adapter.getViewByPosition(findViewById(R.id.common_recycler), curposition, R.id.like_text) as TextView
            when (view.id) {

                R.id.comment_text -> {
                    // flag 1 means replying to the note itself: the receiver is the note author's
                    // uid and the comment id is the note's unid.
                    flag = 1
                    receiverId = finalData[position].uid!!
                    commentId = finalData[position].unid!!
                    UtilHelper.showCommentDialog(this, findViewById(R.id.common_recycler), flag, "", this)
                }
                R.id.like_text -> {//点赞
                    likeType = "2"
                    // A note like sends an empty audio id and the note's unid.
                    mPresenter?.likeAudio(SPUtils.getUid(), likeType, "", finalData[position].unid!!)
                }
            }
        }

    }


    /**
     * 评论的位置
     */
    var comPosition = -1

    /**
     * 评论反馈结果
     */
    override fun setCommentResultData(data: BaseResponse<ArrayList<AudioManuscriptBean.Note.NoteComment>>) {
        // flag 1 came from a row click, where curposition is list index plus one; flag 2 came from
        // twoItemClick, where it is already the index. Replying to the first note gives
        // curposition 1 and comPosition 0.
        ToastUtils.showCustomToast(data.message)
        comPosition = if (flag != 1) curposition else curposition - 1
        // The returned list replaces the note's whole reply list, and its size becomes the reply
        // count.
        finalData[comPosition].pingNum = data.data.size.toString()
        finalData[comPosition].noteComments = data.data
        mAudioManuscriptAdapter?.notifyDataSetChanged()
        (findViewById<RecyclerView>(R.id.common_recycler).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * 文稿评论反馈
     */
    override fun setCommentAddResultData(data: BaseResponse<AudioManuscriptBean.Note>) {
        bean = data.data
        // The new note goes to index 0, the row right under the header, which the scroll to
        // position 1 brings into view.
        finalData.add(0, bean!!)
        mAudioManuscriptAdapter?.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.common_recycler).smoothScrollToPosition(1)
        closeKeyBord(findViewById(R.id.common_recycler), this)
        // The badge shows the number of loaded notes, including the new one.
        findViewById<BadgeImageView>(R.id.badge_comment).badge.setBadgeText(finalData.size.toString())
    }

    /**
     * 点赞反馈结果
     */
    override fun setLikeResultData(data: BaseResponse<ArticleLikeBean>) {
        ToastUtils.showCustomToast(data.message)
        // isZan "1" shows the red icon and any other value the plain one. likeType picks the
        // target: the clicked row's likeText for notes, the header badge for the audio.
        if (data.data.isZan == "1") {
            if (likeType != "1") {
                var drawable = resources.getDrawable(R.mipmap.icon_business_like_red)
                // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set
                // to the drawable's minimum size.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                likeText?.setCompoundDrawables(drawable, null, null, null)
                likeText?.text = data.data.zanNum.toString()
            } else {
                findViewById<BadgeImageView>(R.id.badge_zan).setImageResource(R.mipmap.icon_business_like_red)
                findViewById<BadgeImageView>(R.id.badge_zan).badge.setBadgeText(if (data.data.zanNum.toString() != "0") data.data.zanNum.toString() else null)
            }
        } else {
            if (likeType != "1") {
                var drawable = resources.getDrawable(R.mipmap.icon_business_like)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                likeText?.setCompoundDrawables(drawable, null, null, null)
                likeText?.text = data.data.zanNum.toString()
            } else {
                findViewById<BadgeImageView>(R.id.badge_zan).setImageResource(R.mipmap.icon_business_like)
                findViewById<BadgeImageView>(R.id.badge_zan).badge.setBadgeText(if (data.data.zanNum.toString() != "0") data.data.zanNum.toString() else null)
            }
        }

    }

    /**
     * Like the like result, but for the collect state and count; a count of "0" hides the badge.
     */
    override fun setCollResultData(data: BaseResponse<ArticleLikeBean>) {
        ToastUtils.showCustomToast(data.message)
        if (data.data.isShou != "1") {
            findViewById<BadgeImageView>(R.id.badge_collect).setImageResource(R.mipmap.icon_curriculum_collection)
            findViewById<BadgeImageView>(R.id.badge_collect).badge.setBadgeText(if (data.data.shouNum.toString() != "0") data.data.shouNum.toString() else null)
        } else {
            findViewById<BadgeImageView>(R.id.badge_collect).setImageResource(R.mipmap.icon_curriculum_collection_red)
            findViewById<BadgeImageView>(R.id.badge_collect).badge.setBadgeText(if (data.data.shouNum.toString() != "0") data.data.shouNum.toString() else null)
        }
    }

    /**
     * 1 means replying to a note and 2 replying to a reply; it is passed to the comment dialog and
     * read by setCommentResultData.
     */
    private var flag = 1
    private var senderName = ""
    /**
     * receiverId and commentId are set by the last row or reply click; oneItemClick sends them
     * with the text.
     */
    private var receiverId = "0"
    private var commentId = "0"
    /**
     * Notes from the most recent page only; finalData accumulates every loaded note in display
     * order.
     */
    private var mData = ArrayList<AudioManuscriptBean.Note>()
    /**
     * Song id of the last playback state seen; updateUIInfo compares against it to detect song
     * changes.
     */
    private var lastSongId: String? = null
    private var finalData = ArrayList<AudioManuscriptBean.Note>()
    /**
     * 二级评论的点击事件
     */
    override fun twoItemClick(itemPosition: Int, replyPosition: Int) {//未包含点赞功能

        // itemPosition counts the header row, so subtracting one gives the index into finalData.
        curposition = itemPosition - 1
        // replyPosition indexes the note's reply list; the reply's sender becomes the receiver and
        // its uncId the comment id.
        receiverId = finalData[curposition].noteComments!![replyPosition].senderId.toString()
        commentId = finalData[curposition].noteComments!![replyPosition].uncId.toString()
        flag = 2
        senderName = finalData[curposition].noteComments!![replyPosition].senderName!!
        // Replying to one's own reply stops here with a toast, before any dialog opens.
        if (this.receiverId == SPUtils.getUid()) {
            ToastUtils.showCustomToast("自己不能回复自己哟!")
            return
        }
        UtilHelper.showCommentDialog(this, findViewById(R.id.common_recycler), flag, this.senderName, this)
    }


    /**
     * 提交评论
     */
    override fun oneItemClick(editText: EditText) {
        // Called when the comment dialog is submitted. Blank or null text only shows a toast;
        // otherwise the request carries the receiverId and commentId from the last click,
        // URL-encoded as UTF-8.
        content = editText.text.toString()
        if (content.isNullOrBlank()) {
            ToastUtils.showCustomToast("留下点什么吧!")
            return
        }
        mPresenter?.commentAudio(SPUtils.getUid(), receiverId.toString(), commentId.toString(), URLEncoder.encode(content, "utf-8"), vid!!)
        closeKeyBord(editText, this)
    }

    /**
     * 初始化音乐状态
     */
    private fun initAudio() {
        // Created here and released in onDestroy; START begins progress updates and every other
        // stopping state ends them.
        mTimerTask = TimerTaskManager()
        // 监听播放状态
        StarrySky.with().playbackState().observe(this, Observer { stateInfo ->
            if (stateInfo == null) {
                return@Observer
            }
            // Song-change handling runs before the stage switch, so paging is already reset when a
            // state arrives for a new song.
            updateUIInfo(stateInfo)
            // Stages are matched as plain strings; BUFFERING and any unlisted stage leave the UI
            // unchanged.
            when (stateInfo.stage) {
                "BUFFERING" -> {
                }//缓冲中
                "COMPLETION" -> { //播放完成则停止更新进度条
                    mTimerTask?.stopToUpdateProgress()
                    audioIsPlay = false
                }
                "ERROR" -> { //播放错误
                    mTimerTask?.stopToUpdateProgress()
                    audioPlay?.isSelected = false
                    audioIsPlay = false
                }
                "NONE" -> {//初始化状态
                    audioPlay?.isSelected = false
                }
                "PAUSE" -> { //播放暂停则停止更新进度条
                    mTimerTask?.stopToUpdateProgress()
                    audioPlay?.isSelected = false
                    audioIsPlay = false
                }
                "START" -> {//开始播放
                    mTimerTask?.startToUpdateProgress()
                    audioPlay?.isSelected = true
                    audioIsPlay = true
                }
                "STOP" -> {//停止状态
                    mTimerTask?.stopToUpdateProgress()
                    audioPlay?.isSelected = false
                    audioIsPlay = false
                }
            }
        })

        // 设置进度更新Task
        mTimerTask?.setUpdateProgressTask(Runnable {
            Log.d("Lumo", "=========喔靠===========")
            //实时更新播放进度
            val currPlayPosition = StarrySky.with().getPlayingPosition()
            val songDuration = StarrySky.with().getDuration()
            StarrySky.with().getBufferedPosition()
            val text = UtilHelper.formatMusicTime(currPlayPosition) + "/" + UtilHelper.formatMusicTime(songDuration)
            timeText?.text = text
        })

    }

    /**
     * 切换音乐刷新界面

     * @param playbackStage 状态信息
     */
    private fun updateUIInfo(playbackStage: PlaybackStage) {
        // States with no song info are ignored.
        val songInfo = playbackStage.songInfo
                ?: return

        // A playback state whose song differs from the last one seen resets paging to page 1 with
        // isRefresh false, so the next startRequest reloads page 1 without the full loading view.
        if (songInfo.songId != lastSongId) {
            // Resets page to 1 and clears isRefresh, so the next request reloads page 1 without
            // the full loading view.
            lastSongId = songInfo.songId
            this@AudioManuscriptActivity.page = 1
            this@AudioManuscriptActivity.isRefresh = false
        }
        // Overwrites the same view that setResultData fills from the response title.
        nameText?.text = songInfo.songName

    }


    /**
     * 注册的布局
     */
    override fun getLayoutId(): Int {
        return R.layout.main_activity_audio_manuscript
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removing the task stops progress updates from writing to this screen's views after it is
        // destroyed.
        mTimerTask?.removeUpdateProgressTask()
    }

}
