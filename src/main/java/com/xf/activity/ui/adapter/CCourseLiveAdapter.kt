/*
 * Binds live-course rows: title, publisher, cover image, and a status indicator that animates only
 * while the course is live.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.HomeNewBean

/**
 * The layout defaults to the live-course item, so callers usually pass only the data.
 */
class CCourseLiveAdapter(layoutResId: Int = R.layout.fragment_home_course_live_item, data: List<HomeNewBean.LiveCourse>) : BaseQuickAdapter<HomeNewBean.LiveCourse, BaseVH>(layoutResId, data) {
    override fun convert(helper: BaseVH, item: HomeNewBean.LiveCourse) {

        helper.setText(R.id.tv_online_name,item.title)
        helper.setText(R.id.tv_name,item.publisher)
        helper.setImageLoadUrl(R.id.iv_course_online_img,item.img)



        // The live field is compared with one fixed status string. On a match, the bundled GIF
        // plays through Glide; otherwise the static status icon is set. Both branches write to the
        // view, so recycled rows never keep a stale indicator.
        if(item.live=="直播中"){
            Glide.with(mContext).asGif().load(R.drawable.live).into(helper.getView<ImageView>(R.id.iv_live_gif)!!)
        }else{
            helper.setImageResource(R.id.iv_live_gif,R.mipmap.icon_live_status)
        }

    }
}
