/*
 * Lists the user's own course videos, where each row's cover also serves as an inline player
 * driven by a shared GSYVideoHelper. Binding builds a fresh cover image and registers it with the
 * helper for the row's position. It then shows or hides the edit, audit and move-up/move-down
 * controls from the item's isedit, state and position fields, and tags the move buttons with the
 * item id and adapter position. Tapping a cover outside edit mode flags every item as playing and
 * starts playback, which hides the move buttons on the next bind. onClick reads the tags back and
 * asks the presenter to reorder the course unless the neighbouring item is flagged as playing.
 */
package com.xf.activity.ui.mine.adapter

import android.graphics.drawable.AnimationDrawable
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.MyCourseBean
import com.xf.activity.mvp.presenter.MyCoursePresenter
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.RoundAngleConstraintLayout

class MyCourseAdapter(layoutResId: Int, data: MutableList<MyCourseBean>, private var mSmallVideoHelper: GSYVideoHelper?,
                      private var mSmallVideoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder?,
                      var mPresenter: MyCoursePresenter?)
    : BaseQuickAdapter<MyCourseBean, BaseViewHolder>(layoutResId, data), View.OnClickListener {
    val TAG = "MyCourseAdapter"
    private var deleteButton: ImageView? = null
    private var mMyCourseAdapter: MyCourseAdapter? = null
    /**
     * Sets the playing flag on every item and on the adapter. While either flag is true, convert
     * hides the move buttons. Nothing is redrawn here, so callers must notify the adapter for rows
     * to update.
     */
    fun setPlayingStatus(playStatus: Boolean) {
        for (i in 0..data.size - 1) {
            data[i].isPlaying = playStatus
        }
        this.isPlaying = playStatus
    }

    /**
     * Stores the adapter that the cover tap refreshes. Until this is set, the tap still changes
     * the flags but does not redraw the rows.
     */
    fun setAdapter(adapter: MyCourseAdapter) {
        this.mMyCourseAdapter = adapter
    }

    /**
     * These view fields hold views from the most recently bound row only, because each call to
     * convert overwrites them.
     */
    private var mFrameLayout: RoundAngleConstraintLayout? = null
    private var playButton: ImageView? = null
    private var inauditLayout: RoundAngleConstraintLayout? = null
    private var anim_img: ImageView? = null

    override fun convert(helper: BaseViewHolder, item: MyCourseBean) {
        mFrameLayout = helper.getView<View>(R.id.list_item_container) as RoundAngleConstraintLayout
        playButton = helper.getView(R.id.play_button)
        anim_img = helper.getView(R.id.anim_img)
        inauditLayout = helper.getView(R.id.in_audit_layout)
        deleteButton = helper.getView(R.id.del_btn)
        helper.addOnClickListener(R.id.del_btn)
        helper.addOnClickListener(R.id.edit_btn)
        helper.setText(R.id.authority_teacher, item.cname)
        // A new ImageView is created on every bind and handed to the video helper as this
        // position's cover. It fills its container and is stretched with FIT_XY.
        val imageView = ImageView(mContext)
        imageView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        //设置封面图
        val minimg = item.minimg
        // Without a minimg, the cover image is left blank.
        if (null != minimg) {
            GlideHelper.load(
                MyApplication.getContext(),
                minimg,
                imageView,
                GlideHelper.TYPE_1POT6_TO_1
            )

        }
        // The row's position, cover, container and play button are handed to the helper under TAG.
        // The cover tap later selects the same position and TAG before calling startPlay.
        mSmallVideoHelper?.addVideoPlayer(
            helper.layoutPosition,
            imageView,
            TAG,
            mFrameLayout,
            playButton
        )

        // In edit mode the tap does nothing. Otherwise every item and the adapter are flagged as
        // playing before the refresh, so rows rebind without move buttons. The helper is then
        // pointed at this row and given its video URL before playback starts.
        mFrameLayout?.setOnClickListener {
            if (!item.isedit) {
                for (i in 0..data.size - 1) {
                    data[i].isPlaying = true
                }

                this@MyCourseAdapter.isPlaying = true
                mMyCourseAdapter?.notifyDataSetChanged()
                mSmallVideoHelper?.setPlayPositionAndTag(helper.layoutPosition, TAG)
                mSmallVideoHelperBuilder?.setUrl(mData[helper.layoutPosition].video.toString())
                mSmallVideoHelper?.startPlay()
            }
        }

        // The edit overlay cl_edit_video is shown only when the item is in edit mode and its state
        // is "1".
        if (item.isedit) {
            if (item.state == "1") {
                helper.setGone(R.id.cl_edit_video, true)
            } else {
                helper.setGone(R.id.cl_edit_video, false)
            }
        } else {
            helper.setGone(R.id.cl_edit_video, false)
        }
        // The play button ends up hidden in every branch. The audit layout is visible only for
        // state "2"; an edit-mode row with state "1" hides it as well.
        if (item.isedit && item.state == "1") {
            playButton?.visibility = View.GONE
            inauditLayout?.visibility = View.GONE
        } else {
            when (item.state) {
                "2" -> {
                    playButton?.visibility = View.GONE
                    inauditLayout?.visibility = View.VISIBLE
                }
                else -> {
                    playButton?.visibility = View.GONE
                    inauditLayout?.visibility = View.GONE
                }
            }

        }
        // anim_img's background must be an AnimationDrawable, or the cast throws. Starting the
        // animation only when it is not already running keeps rebinds from restarting its frames.
        val frameAnimation = anim_img?.background as AnimationDrawable
        if (!frameAnimation.isRunning) {
            frameAnimation.start()
        }

        // Move buttons appear only in edit mode, while nothing is playing, and when position is
        // not "0". Both buttons default to type "2", the only type onClick acts on. Position "1"
        // sets the up button to "1", which leaves only moving down active. Position "3" sets the
        // down button to "3", which leaves only moving up active.
        if (item.position != "0" && !item.isPlaying && !isPlaying && item.isedit) {
            helper.setGone(R.id.iv_sy, true)
            helper.setGone(R.id.iv_xy, true)
            helper.getView<View>(R.id.iv_sy).setOnClickListener(this)
            helper.getView<View>(R.id.iv_xy).setOnClickListener(this)
            helper.getView<View>(R.id.iv_sy).setTag(R.id.sy_type, "2")
            helper.getView<View>(R.id.iv_sy).setTag(R.id.sy_id, item.id)
            helper.getView<View>(R.id.iv_xy).setTag(R.id.xy_type, "2")
            helper.getView<View>(R.id.iv_xy).setTag(R.id.xy_id, item.id)
            // The adapter position is stored so onClick can check whether the neighbouring item is
            // flagged as playing.
            helper.getView<View>(R.id.iv_sy).setTag(R.id.sort_position, helper.adapterPosition)
            helper.getView<View>(R.id.iv_xy).setTag(R.id.sort_position, helper.adapterPosition)
            when (item.position) {
                "1" -> {
                    helper.getView<View>(R.id.iv_sy).setTag(R.id.sy_type, "1")
                    helper.setImageResource(R.id.iv_sy, R.mipmap.sy_jyzt_icon)
                    helper.setImageResource(R.id.iv_xy, R.mipmap.xy_white_icon)
                }
                "2" -> {
                    helper.setImageResource(R.id.iv_sy, R.mipmap.sy_white_icon)
                    helper.setImageResource(R.id.iv_xy, R.mipmap.xy_white_icon)
                }
                "3" -> {
                    helper.getView<View>(R.id.iv_xy).setTag(R.id.xy_type, "3")
                    helper.setImageResource(R.id.iv_sy, R.mipmap.sy_white_icon)
                    helper.setImageResource(R.id.iv_xy, R.mipmap.xy_jyzt_icon)
                }
            }
        } else {
            helper.setGone(R.id.iv_sy, false)
            helper.setGone(R.id.iv_xy, false)
        }

    }

    /**
     * This adapter-wide flag is set to true by the cover tap and changed otherwise only through
     * setPlayingStatus.
     */
    private var isPlaying: Boolean = false
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_sy -> {
                if (v.getTag(R.id.sy_type) is String) {
                    val type = v.getTag(R.id.sy_type) as String
                    when {
                        type == "2" -> {
                            val positon = v.getTag(R.id.sort_position) as Int
                            // Moving up needs a row above: position 0 is ignored. For example,
                            // tapping up at position 3 checks data[2] before asking the presenter
                            // to sort the item id with "1".
                            if (positon >= 1) {
                                if (data[positon - 1].isPlaying) {
                                    ToastUtils.showCustomToast("调整的视频正在播放，无法操作")
                                } else {
                                    // With no presenter, the tap is dropped without feedback.
                                    if (null != mPresenter) {
                                        val tag = v.getTag(R.id.sy_id) as Int
                                        mPresenter!!.comMyCourseSort(
                                            tag,
                                            "1"
                                        )
                                    }
                                }
                            }

                        }
                    }
                }

            }
            R.id.iv_xy -> {
                if (v.getTag(R.id.xy_type) is String) {
                    val type = v.getTag(R.id.xy_type) as String
                    when {
                        type == "2" -> {
                            val positon = v.getTag(R.id.sort_position) as Int
                            // Moving down needs a row below. For example, with 5 items, position 3
                            // checks data[4] and sends "2", while position 4 is ignored.
                            if (positon < data.size - 1) {
                                if (data[positon + 1].isPlaying) {
                                    ToastUtils.showCustomToast("调整的视频正在播放，无法操作")
                                } else {

                                    if (null != mPresenter) {
                                        val tag = v.getTag(R.id.xy_id) as Int
                                        mPresenter!!.comMyCourseSort(
                                            tag,
                                            "2"
                                        )
                                    }
                                }
                            }

                        }

                    }
                }
            }
        }
    }


}
