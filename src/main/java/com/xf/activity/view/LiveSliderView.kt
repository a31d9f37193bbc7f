/*
 * Builds one slider page for a live course and opens that course's detail screen when the page is
 * tapped. getView inflates the item layout and fills the title, publisher and cover from the
 * LiveCourse item. It then picks an animated or a static status icon and splits status into a date
 * and a time. Finally it registers this object as the click listener, so onClick reads the same
 * item the page was built from.
 */
package com.xf.activity.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.xf.activity.R
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.SPUtils

class LiveSliderView(context: Context, var item: HomeNewBean.LiveCourse) : BaseSliderView(context), View.OnClickListener {
    override fun getView(): View {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_course_live_item, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = item.title
        val tvName = view.findViewById<TextView>(R.id.tv_my_course_name)
        tvName.text = item.publisher
        val ivCourseCover = view.findViewById<ImageView>(R.id.iv_course_cover)
        GlideHelper.load(getContext(),item.img ?: "",ivCourseCover,GlideHelper.TYPE_1POT6_TO_1)

        val ivGif = view.findViewById<ImageView>(R.id.iv_live_gif)

        // Only the exact literal "直播中" gets the animated GIF; any other value, including null,
        // gets the static icon.
        if (item.live == "直播中") {
            Glide.with(mContext)
                .asGif()
                .load(R.drawable.live)
                .into(ivGif)
        } else {
            Glide.with(mContext)
                .asDrawable()
                .load(R.mipmap.icon_live_status)
                .into(ivGif)
        }
        val tvDate = view.findViewById<TextView>(R.id.tv_date)
        val tvTime = view.findViewById<TextView>(R.id.tv_time)
        // status holds the date in its first five characters and the time after the separator at index 5
        tvDate.text = item.status?.substring(0,5) ?: ""
        // For a status of "03-15 19:30", the date view shows "03-15" and the time view shows
        // "19:30". A null status leaves both views empty through the outer fallback.
        tvTime.text = item.status?.substring(6,item.status?.length ?: 6) ?: ""

        view.setOnClickListener(this)

        return view
    }

    override fun onClick(v: View?) {
        // Navigation happens only when isLogin(true) returns true, and the route receives the item
        // id under the key liveId.
        if (SPUtils.isLogin(true)) {
            ARouter.getInstance().build("/com/LiveDescDetailActivity").withString("liveId",item.id).navigation()
        }
    }
}
