/*
 * Binds live-session ExtendCourseBean items to rows showing image, title, publisher and a share or
 * earn label, with a training badge only for type "2". The live string chooses a state block.
 * "直播中" shows an animated gif and the living layout. "待开播" shows the schedule text and starts a
 * countdown to the start time. "已结束" swaps in a static status icon.
 */
package com.xf.activity.ui.adapter

import android.graphics.drawable.AnimationDrawable
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.iwgang.countdownview.CountdownView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.ExtendCourseBean

import java.text.SimpleDateFormat
import java.util.Date

class ExtensionLiveAdapter(layoutResId: Int, data: MutableList<ExtendCourseBean>) : BaseQuickAdapter<ExtendCourseBean, BaseVH>(layoutResId, data) {
    private var shareText: TextView? = null

    override fun convert(helper: BaseVH?, item: ExtendCourseBean?) {

        shareText = helper?.getView(R.id.money_text) as TextView?

        helper?.setImageLoadUrl(R.id.image_view, item?.img)
        helper?.setText(R.id.title_text, item?.title)
        helper?.setText(R.id.type_word, item?.publisher)
        helper?.addOnClickListener(R.id.money_text)

        if (item?.agentDiscount.equals("0.00") || item?.agentDiscount.equals("0") || TextUtils.isEmpty(item?.agentDiscount)) {
            shareText?.text = "分享赚钱"
        } else {
            shareText?.text = "赚 ¥ ${item?.agentDiscount}"
        }

        // layout_time holds the schedule and countdown and layout_living holds the live badge; the
        // live and upcoming states show exactly one of them, while the ended state changes
        // neither, so a recycled row keeps the visibility it had before.
        val layoutTime = helper?.getView(R.id.layout_time) as LinearLayout?
        val layoutTop = helper?.getView(R.id.layout_living) as ConstraintLayout?

        if (item?.type == "2") {
            // istraining_layout is made visible for type "2" and hidden for other types.
            if (helper != null) {
                (helper.getView(R.id.istraining_layout) as FrameLayout?)?.visibility = View.VISIBLE
            }
        } else {
            (helper?.getView(R.id.istraining_layout) as FrameLayout?)?.visibility = View.GONE
        }


        if (item?.live == "直播中") {
            Glide.with(mContext)
                    .asGif()
                    .load(R.drawable.live)
                    .into(helper?.getView<ImageView>(R.id.iv_live_gif)!!)
            // helper needs no safe call here because the !! above has already required it to be
            // non-null, and item is non-null because its live value matched a literal.
            helper.setText(R.id.tv_living, item.live)
            (helper.getView<ImageView>(R.id.iv_live_gif)?.background as AnimationDrawable).start()
            layoutTime?.visibility = View.GONE
            layoutTop?.visibility = View.VISIBLE
        } else if (item?.live == "待开播") {
            helper?.setText(R.id.tv_living, item.day + "  " + item.start_time + "-" + item.end_time)
            // day and start_time must join into the "yyyy-MM-dd HH:mm" pattern, which is read in
            // the device's default time zone; text that does not parse throws ParseException out
            // of convert.
            val mDate: Date = SimpleDateFormat("yyyy-MM-dd HH:mm").parse(item.day + " " + item.start_time)
            // leftTime is in milliseconds; a start 90 minutes away gives 5,400,000, and a start
            // already past leaves the countdown unstarted with whatever it showed before.
            val leftTime = mDate.time - System.currentTimeMillis()
            if (leftTime > 0) {
                (helper?.getView(R.id.countdownView) as CountdownView?)?.start(leftTime)
            }

            layoutTime?.visibility = View.VISIBLE
            layoutTop?.visibility = View.GONE
        } else if (item?.live == "已结束") {
            // The ended state replaces the gif with a static mipmap icon and shows the live text
            // itself.
            helper?.setImageResource(R.id.iv_live_gif, R.mipmap.icon_live_status)
            helper?.setText(R.id.tv_living, item.live)
        }

    }
}
