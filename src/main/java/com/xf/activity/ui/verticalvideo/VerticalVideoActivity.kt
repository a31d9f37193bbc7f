/*
 * Plays a course's video sections as ViewPager pages, one VerticalVideoFragment per course entry,
 * and keeps a horizontal section list and a shared control bar in step with the current page.
 * initUI reads the intent extras, registers with EventBus and wires the listeners, startRequest
 * asks the presenter for data, and setResultData builds the list adapter and the pages. The
 * activity and the fragments talk only through EventBus: seek, play toggle, control timer and
 * unlock events go out keyed by a section's cid, while progress, play state, hide, completion and
 * show-buy events come back. Every way of moving to a section checks the same lock rule and opens
 * the buy dialog instead when the section is locked. currentPosition, adapter and data are the
 * shared state behind all of this.
 */
package com.xf.activity.ui.verticalvideo

import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Rect
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import com.jakewharton.rxbinding2.view.RxView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.xf.activity.R
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.base.BaseShortActivity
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
import com.xf.activity.ui.verticalvideo.adapter.VerticalVideoListAdapter
import com.xf.activity.ui.verticalvideo.contract.VerticalVideoContract
import com.xf.activity.ui.verticalvideo.fragment.VerticalVideoFragment
import com.xf.activity.ui.verticalvideo.presenter.VerticalVideoPresenter
import com.xf.activity.ui.verticalvideo.viewmodel.IsBuyViewModel
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.TimeUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.MultipleStatusCLView

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VerticalVideoActivity : BaseShortActivity<VerticalVideoPresenter>(), VerticalVideoContract.View {

    @JvmField
    var cid = ""

    /**
     * Stays empty unless the intent carries "liveId"; it is sent with cid to getVideoData and
     * passed to the detail dialog.
     */
    var liveId = ""

    /**
     * Null until setResultData runs, so the handlers either check it or rely on list data already
     * existing.
     */
    private var adapter: VerticalVideoListAdapter? = null

    /**
     * Index of the current section in adapter.data and the ViewPager; every handler reads or moves
     * it, so it must stay within the list's bounds.
     */
    private var currentPosition = 0

    private var data: ShuVideoBean? = null

    /**
     * Set from the latest VideoPlayInfoEvent and used to turn the seek bar's percentage into a
     * time.
     */
    private var totalTime: Int = 0

    /**
     * Holds the purchase flag as a string; the completion handler checks it before auto-advancing.
     */
    private var isBuyViewModel: IsBuyViewModel? = null

    /**
     * Built on the first showBuyVideoDialog call and reused after that.
     */
    private var buyTipDialog: Dialog? = null

    /**
     * True while the section list is dragging or settling, so hide events can't hide the controls
     * during a scroll.
     */
    private var isScrollRV = false

    /**
     * Runs in the constructor, so mPresenter is attached before any lifecycle callback uses it.
     */
    init {
        mPresenter = VerticalVideoPresenter()
        mPresenter?.attachView(this)
    }

    override fun isUseFullScreenMode(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vertical_video
    }

    /**
     * Extras here overwrite whatever the injector put into cid, and only when the key is present.
     */
    override fun initUI() {
        intent.apply {
            if (hasExtra("liveId")) {
                liveId = getStringExtra("liveId").toString()
            }
            if (hasExtra("cid")) {
                cid = getStringExtra("cid").toString()
                println("  aaa---------  $cid")
            }
        }
        // EventBus throws if a subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mLayoutStatusCLView = findViewById<MultipleStatusCLView>(R.id.multipleStatusCLView)
        shareDialog = ShareDialog.getInstance()
        findViewById<RecyclerView>(R.id.rv_video_section).layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        // Adds 16dp to the left of every section and 16dp to the right of the last one, so the row
        // has padding at both ends.
        findViewById<RecyclerView>(R.id.rv_video_section).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                outRect.left = UtilHelper.dip2px(mActivity, 16f)
                if (itemPosition == adapter!!.data.size - 1) {
                    outRect.right = UtilHelper.dip2px(mActivity, 16f)
                }
            }
        })
        val progress = findViewById<SeekBar>(R.id.progress)
        // Stays disabled until a VideoPlayControlEvent enables it.
        progress.isEnabled = false
        operationListener()
        isBuyViewModel = ViewModelProviders.of(this)
                .get(IsBuyViewModel::class.java)
    }

    private fun operationListener() {
        findViewById<SeekBar>(R.id.progress).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // The bar runs 0–100, so progress 40 with totalTime 300 gives 40*300/100 = 120.
            // Multiplying before dividing keeps the integer result exact. The seek is posted only
            // for the current section's cid.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (adapter != null) {
                    val currentTime = seekBar.progress * totalTime / 100
                    EventBus.getDefault().post(VideoPlaySeekEvent(adapter!!.data[currentPosition].cid, currentTime))
                    ViewUtils.setText(findViewById<TextView>(R.id.current), TimeUtils.formatTime(currentTime))
                }
            }
        })
        findViewById<ViewPager>(R.id.vp_video).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // A locked page is refused and the pager is snapped back: when swiping backward it
            // returns to currentPosition, and when swiping forward, say from 2 to a locked 3,
            // currentPosition becomes 2 and the pager moves there. That move selects a page again
            // and re-enters this handler. A locked page 0 reached without a backward swipe is left
            // in place.
            override fun onPageSelected(position: Int) {
                if (adapter != null) {
                    if (adapter!!.data[position].isSee != "1"
                            && adapter!!.data[position].looktime == "0") {
                        showBuyVideoDialog()
                        if (currentPosition > position) {
                            findViewById<ViewPager>(R.id.vp_video).currentItem = currentPosition
                        } else if (position - 1 >= 0) {
                            currentPosition = position - 1
                            findViewById<ViewPager>(R.id.vp_video).currentItem = currentPosition
                        }
                        return
                    }
                }
                // Only an accepted page updates currentPosition and highlights the matching
                // section in the list.
                currentPosition = position
                selectRVItem(position)
            }

        })
        findViewById<RecyclerView>(R.id.rv_video_section).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                LogUtil.i("onScrollStateChanged", newState.toString())
                // While the list is dragging or settling the controls are forced visible. Once it
                // goes idle, a control-timer event with true is posted for the current section and
                // hide events work again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    isScrollRV = true
                    ViewUtils.visibility(findViewById<ConstraintLayout>(R.id.cl_operation), true)
                } else {
                    EventBus.getDefault().post(VideoPlayControlTimerEvent(adapter!!.data[currentPosition].cid, true))
                    isScrollRV = false
                }
            }


            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

            }

        })
        // throttleFirst ignores further taps for 2 seconds after the first. The detail and price
        // labels both open the detail dialog.
        RxView.clicks(findViewById(R.id.tv_video_detail))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Any> {
                    override fun accept(t: Any?) {
                        showDetailDialog()
                    }

                })
        RxView.clicks(findViewById(R.id.tv_video_price))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Any> {
                    override fun accept(t: Any?) {
                        showDetailDialog()
                    }

                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPlayInfoEvent(event: VideoPlayInfoEvent) {
        totalTime = event.totalTime
        ViewUtils.setText(findViewById<TextView>(R.id.current), TimeUtils.formatTime(event.currentTime))
                .setText(findViewById<TextView>(R.id.total), TimeUtils.formatTime(event.totalTime))
        LogUtil.i("onVideoPlayInfoEvent", "${event.progress}\t${event.secProgress}")
        findViewById<SeekBar>(R.id.progress).progress = event.progress
        findViewById<SeekBar>(R.id.progress).secondaryProgress = event.secProgress
    }

    private var isPlaying = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPlayControlEvent(event: VideoPlayControlEvent) {
        findViewById<SeekBar>(R.id.progress).isEnabled = event.progressEnable
        isPlaying = event.isPlaying
        if (event.isPlaying) {
            ViewUtils.setImageSrc(findViewById<ImageView>(R.id.iv_play_stop), R.mipmap.bf_icon)
        } else {
            ViewUtils.setImageSrc(findViewById<ImageView>(R.id.iv_play_stop), R.mipmap.zt_icon)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPlayHideViewEvent(event: VideoPlayHideViewEvent) {
        LogUtil.i("onScrollStateChanged", "onVideoPlayHideViewEvent")
        if (isScrollRV) return
        if (event.isClickScreen) {
            if (findViewById<ConstraintLayout>(R.id.cl_operation).visibility == View.VISIBLE) {
                ViewUtils.visibility(findViewById<ConstraintLayout>(R.id.cl_operation), false)
            } else {
                ViewUtils.visibility(findViewById<ConstraintLayout>(R.id.cl_operation), true)
            }
        } else {
            ViewUtils.visibility(findViewById<ConstraintLayout>(R.id.cl_operation), !event.hide)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPlayCompleteEvent(event: VideoPlayCompleteEvent) {
        if ((data?.courseList?.size ?: 0) > 1) {
            currentPosition++
            if (currentPosition < (data?.courseList?.size
                            ?: 0)) {
                if (isBuyViewModel?.isBuy?.value == "0"
                        && adapter!!.data[currentPosition].isSee != "1"
                        && adapter!!.data[currentPosition].looktime == "0") {
                    currentPosition--
                    showBuyVideoDialog()
                    return
                }
                ToastUtils.showCustomToast("即将为您播放下一个视频")
                selectRVItem(currentPosition)
                findViewById<ViewPager>(R.id.vp_video).currentItem = currentPosition
            } else {
                currentPosition--
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPlayShowBuyEvent(event: VideoPlayShowBuyEvent) {
        if (event.showBuy) {
            showBuyVideoDialog()
        }
    }

    /**
     * The first call only builds the dialog through DialogHelper. Later calls show it again only
     * if it isn't already showing, and its right button opens the detail dialog.
     */
    private fun showBuyVideoDialog() {
        if (buyTipDialog == null) {
            buyTipDialog = DialogHelper.toBuyVideoDialog(mActivity!!, getString(R.string.buy_video_tip), object : DialogHelper.DialogClickListenerRight {
                override fun onClickRight() {
                    showDetailDialog()
                }

            })
        } else {
            if (!buyTipDialog!!.isShowing) {
                buyTipDialog?.show()
            }
        }
    }

    /**
     * Fetches the course using cid and liveId; the View contract hands the ShuVideoBean back
     * through setResultData.
     */
    override fun startRequest() {
        mPresenter?.getVideoData(cid, liveId)
    }


    override fun click(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_play_stop -> {
                // The bounds check keeps currentPosition a valid index before the lock check and
                // the toggle.
                if (adapter != null && currentPosition < adapter!!.data.size && currentPosition >= 0) {
                    if (adapter!!.data[currentPosition].isSee != "1"
                            && adapter!!.data[currentPosition].looktime == "0") {
                        showBuyVideoDialog()
                        return
                    }
                    // The icon is flipped locally first, then the new state is posted with the
                    // section's cid so its fragment can play or pause.
                    isPlaying = !isPlaying
                    if (isPlaying) {
                        ViewUtils.setImageSrc(findViewById<ImageView>(R.id.iv_play_stop), R.mipmap.bf_icon)
                    } else {
                        ViewUtils.setImageSrc(findViewById<ImageView>(R.id.iv_play_stop), R.mipmap.zt_icon)
                    }
                    EventBus.getDefault().post(VideoPlayToFragmentEvent(isPlaying, adapter!!.data[currentPosition].cid))
                }
            }
            R.id.iv_play_previous -> {
                // Stops at the first section. Otherwise a locked previous section shows the buy
                // dialog. Setting currentItem runs onPageSelected, which updates currentPosition,
                // and the list is highlighted from the pager's new item.
                if (currentPosition <= 0) {
                    Toast.makeText(mActivity, "当前是第一节", Toast.LENGTH_SHORT).show()
                } else {
                    if (adapter!!.data[currentPosition - 1].isSee != "1"
                            && adapter!!.data[currentPosition - 1].looktime == "0") {
                        showBuyVideoDialog()
                        return
                    }
                    findViewById<ViewPager>(R.id.vp_video)?.currentItem = currentPosition - 1
                    selectRVItem(findViewById<ViewPager>(R.id.vp_video)?.currentItem)
                }
            }

            R.id.iv_play_next -> {
                // The end check uses size, the fragment count set in setResultData, and the inner
                // check also guards the index into adapter.data.
                if (currentPosition >= size - 1) {
                    Toast.makeText(mActivity, "当前是最后一节", Toast.LENGTH_SHORT).show()
                } else {
                    if ((currentPosition + 1) < adapter!!.data.size) {
                        if (adapter!!.data[currentPosition + 1].isSee != "1"
                                && adapter!!.data[currentPosition + 1].looktime == "0") {
                            showBuyVideoDialog()
                            return
                        }
                        findViewById<ViewPager>(R.id.vp_video)?.currentItem = currentPosition + 1
                        selectRVItem(findViewById<ViewPager>(R.id.vp_video)?.currentItem)
                    }
                }
            }
            //分享
            R.id.tv_video_share -> {
                // Sharing needs a non-blank name because the name is passed on with !!. cid, the
                // article text and the share URL are saved before the share dialog opens.
                if (data?.name.isNullOrBlank()) {
                    ToastUtils.showCustomToast("分享标题不能为空")
                    return
                }
                saveData("cid", cid)
                saveData("rw", data?.ruanwen.toString())
                saveData("c_share_url", data?.share_url.toString())
                LogUtil.i("tv_video_share", "${data?.share_url}\t${data?.commission_share_url}")
                shareDialog?.share(this, data?.share_url
                        ?: "", data?.share_url
                        ?: "", data?.img, data?.name!!, data?.introduce
                        ?: "", 2, umShareListener, data?.commission_share_url, 2, cid)
                shareDialog?.showAsDropDown(findViewById<ConstraintLayout>(R.id.cl_operation), Gravity.CENTER, 0, 0)
            }
        }
    }

    /**
     * Releases every GSYVideoPlayer instance and unregisters from EventBus along with the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        UtilHelper.unregisterEventBus(this)
    }

    /**
     * Pushes isBuy into the ViewModel. "0" shows the price and "1" hides it; any other value
     * leaves the label as it was.
     */
    override fun setResultData(data: ShuVideoBean) {
        this.data = data
        isBuyViewModel?.isBuy?.value = data.isBuy
        if (data.isBuy == "0") {
            ViewUtils.setPriceText(findViewById<TextView>(R.id.tv_video_price), data.money)
            ViewUtils.visibility(findViewById<TextView>(R.id.tv_video_price), true)
        } else if (data.isBuy == "1") {
            ViewUtils.visibility(findViewById<TextView>(R.id.tv_video_price), false)
        }
        findViewById<TextView>(R.id.tv_title).text = data.name
        // A new adapter replaces any earlier one. With an empty course list the method stops here,
        // leaving only the title and an empty section list.
        adapter = VerticalVideoListAdapter()
        findViewById<RecyclerView>(R.id.rv_video_section).adapter = adapter
        if (data.courseList.isNullOrEmpty()) return
        // The first section starts highlighted, to match the pager's initial page 0.
        data.courseList!![0].isSelect = true
        data.courseList!![0].isFirstItem = true
        adapter!!.setNewData(data.courseList)
        // A locked section opens the buy dialog. With a single section the pager can't change, so
        // a VideoPlayBuyedEvent is posted for it instead. Otherwise the list and the pager both
        // move to the tapped item.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            LogUtil.i("onItemClick", "onItemClick")
            if (this.adapter!!.data[position].isSee != "1"
                    && this.adapter!!.data[position].looktime == "0") {
                showBuyVideoDialog()
                return@setOnItemClickListener
            }
            if (this.adapter!!.data.size == 1) {
                EventBus.getDefault().post(VideoPlayBuyedEvent(this.adapter!!.data[currentPosition].cid))
            } else {
                selectRVItem(position)
                findViewById<ViewPager>(R.id.vp_video).currentItem = position
            }
        }
        // Fragments are built in list order, so pager index i always matches adapter.data[i]; each
        // tab title is the section name, which must not be null.
        val fragments = ArrayList<Fragment>()
        val tag = ArrayList<String>()
        data.courseList!!.iterator().forEach {
            val videoFragment = VerticalVideoFragment.newInstance(it)
            fragments.add(videoFragment)
            tag.add(it.name!!)
        }
        findViewById<ViewPager>(R.id.vp_video).adapter = BaseFragmentAdapter(supportFragmentManager, fragments, tag)
        size = fragments.size
        // Setting the limit to the page count keeps every section's fragment alive instead of
        // destroying pages that go off screen.
        findViewById<ViewPager>(R.id.vp_video).offscreenPageLimit = size
    }

    /**
     * Count of pager fragments, used by the next button's last-section check.
     */
    private var size = 0

    /**
     * Null positions and a missing adapter are ignored. Exactly the item at position is flagged,
     * so an out-of-range position leaves none selected; the whole list is redrawn and scrolled to
     * it.
     */
    private fun selectRVItem(position: Int?) {
        if (adapter == null) return
        if (position == null) return
        for (i in 0 until adapter!!.data.size) {
            adapter!!.data[i].isSelect = i == position
        }
        adapter!!.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.rv_video_section)?.scrollToPosition(position)
    }

    override fun setRecordResultData(data: BaseResponse<Any>) {
    }

    /**
     * A stored "refCourse" of "true" marks the course as bought: the ViewModel, the bean and the
     * price label are updated and every section is unlocked. The flag is then reset to "false" so
     * this happens once.
     */
    override fun onResume() {
        super.onResume()
        if (getData("refCourse") == "true") {
            isBuyViewModel?.isBuy?.value = "1"
            data?.apply {
                isBuy = "1"
            }
            ViewUtils.visibility(findViewById<TextView>(R.id.tv_video_price), false)
            adapter?.apply {
                // Inside apply, data resolves to the adapter's list rather than the activity's
                // ShuVideoBean.
                for (i in 0 until data.size) {
                    adapter!!.data[i].isSee = "1"
                }
                adapter!!.notifyDataSetChanged()
                // The current section's fragment gets a VideoPlayBuyedEvent, guarded in case
                // currentPosition is past the list.
                if (currentPosition < adapter!!.data.size) {
                    EventBus.getDefault().post(VideoPlayBuyedEvent(adapter!!.data[currentPosition].cid))
                }
            }
            saveData("refCourse", "false")
        }
    }

    /**
     * Passes the current bean, which can still be null before the request returns, along with
     * liveId.
     */
    fun showDetailDialog() {
        DialogHelper.showVideoDetailDialog(mActivity!!, data, liveId)
    }

}
