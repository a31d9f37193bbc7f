/*
 * Fills each newest-live course row with its name, lecturer and small cover image, and loads an
 * animated live badge as a GIF on every bind.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.HomeNewBean

/**
 * 首页 最新直播
 */
class LiveAdapter (layoutResId: Int = R.layout.main_activity_course_live_item,
                   data: MutableList<HomeNewBean.NewestCourse>): BaseQuickAdapter<HomeNewBean.NewestCourse, BaseVH>(layoutResId, data){
    override fun convert(helper: BaseVH, item: HomeNewBean.NewestCourse) {
        helper.setText(R.id.title_one,item.name)
        helper.setText(R.id.tv_follow_people,item.lecturer_name)
        helper.setImageLoadUrl(R.id.coverImg,item.minimg)
        // The !! requires the row layout, by default the live item layout, to contain iv_live_gif.
        Glide.with(mContext).asGif().load(R.drawable.live).into(helper.getView<ImageView>(R.id.iv_live_gif)!!)
    }

}
