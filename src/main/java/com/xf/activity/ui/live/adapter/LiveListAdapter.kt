/*
 * Binds each live-course list row: image, title, publisher, a training badge for type "2", and one
 * of three status displays chosen by the exact text of item.live. Rows are recycled, so every bind
 * first stops and zeroes the countdown before deciding whether to start a new one.
 */
package com.xf.activity.ui.live.adapter

import android.graphics.drawable.AnimationDrawable
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import cn.iwgang.countdownview.CountdownView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.LiveListData

import java.text.SimpleDateFormat

class LiveListAdapter(layoutId: Int = R.layout.main_activity_course_live_item) :
    BaseQuickAdapter<LiveListData, BaseVH>(layoutId) {
    override fun convert(helper: BaseVH, item: LiveListData) {
        helper.setImageLoadUrl(R.id.iv_img, item.img)
            .setText(R.id.tv_live_title, item.title)
            .setText(R.id.publisher, item.publisher)

        var livePerson = helper.getView<LinearLayout>(R.id.ll_live_person_number)
        var layoutLiving = helper.getView<ConstraintLayout>(R.id.layout_living)
        // Only type "2" shows the training badge; every other type hides it again on the reused
        // row.
        if (item.type == "2") {
            var istrainingLayout = helper.getView<FrameLayout?>(R.id.istraining_layout)
            istrainingLayout?.visibility = View.VISIBLE
        } else {
            helper.getView<FrameLayout?>(R.id.istraining_layout)?.visibility = View.GONE
        }
        // A recycled row may still be running the previous item's countdown. Stopping and zeroing
        // it first means rows that start no timer show zeros.
        helper.getView<CountdownView>(R.id.countdownview)?.stop()
        helper.getView<CountdownView>(R.id.countdownview)?.allShowZero()
        when {
            item.live == "直播中" -> {
                Glide.with(mContext)
                    .asGif()
                    .load(R.drawable.live)
                    .into(helper.getView<ImageView>(R.id.iv_live_gif)!!)
                helper.setText(R.id.tv_live_status, item.live)
                (helper.getView<ImageView>(R.id.iv_live_gif)?.background as AnimationDrawable).start()
                livePerson?.visibility = View.GONE
                layoutLiving?.visibility = View.VISIBLE
            }
            item.live == "待开播" -> {
                helper.setText(R.id.tv_live_status,item.day + "  " + item.start_time + "-" + item.end_time)
                // Joins day ("yyyy-MM-dd") and start_time ("HH:mm") with a space and parses them
                // in the device time zone. For example, a start 90 minutes away gives 5,400,000
                // ms. Past starts give zero or less and leave the zeroed countdown.
                val start = SimpleDateFormat("yyyy-MM-dd HH:mm").parse(item.day + " " + item.start_time).time - System.currentTimeMillis()
                if (start > 0) {
                    helper.getView<CountdownView>(R.id.countdownview)?.start(start)
                }
                livePerson?.visibility = View.VISIBLE
                layoutLiving?.visibility = View.GONE
            }
            // This branch only changes the icon and the status text; it leaves the two layouts'
            // visibility as it is.
            item.live == "已结束" -> {
                helper.setImageResource(R.id.iv_live_gif, R.mipmap.icon_live_status)
                helper.setText(R.id.tv_live_status, item.live)
            }
        }
    }
}
