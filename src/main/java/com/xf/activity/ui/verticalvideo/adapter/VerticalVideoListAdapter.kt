/*
 * Draws each CourseShuBean as one numbered title row, where N is the adapter position plus one.
 * The values of isSee and looktime decide what goes in front of the number, and isSelect picks the
 * title's text colour and background.
 */
package com.xf.activity.ui.verticalvideo.adapter

import android.graphics.Color
import android.support.annotation.LayoutRes
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.CourseShuBean
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper

class VerticalVideoListAdapter(@LayoutRes layoutResId: Int = R.layout.item_vertical_video) : BaseQuickAdapter<CourseShuBean, BaseVH>(layoutResId) {


    override fun convert(helper: BaseVH, item: CourseShuBean) {

        // When isSee is "1" the title is only "N.name", so the third row reads "3.name".
        if (item.isSee == "1") {
            TvUtils.create()
                .addSsb((helper.layoutPosition + 1).toString() + "." + item.name)
                .showIn(helper.getView<TextView>(R.id.tv_video_title))
        } else {
            // When isSee is not "1", a looktime of "0" puts the s_icon image before the number.
            // Any other looktime shows a rounded "试看" badge with white text on an orange
            // background.
            if (item.looktime == "0") {
                TvUtils.create()
                    .addSsb(" ")
                    .addSsbImage(mContext, R.mipmap.s_icon)
                    .addSsb(" " + (helper.layoutPosition + 1).toString() + "." + item.name)
                    .showIn(helper.getView<TextView>(R.id.tv_video_title))
            } else {

                TvUtils.create()
                    .addRadiusSsb("试看",
                        mContext.resources.getColor(R.color.c_fa6400),//背景色
                        mContext.resources.getColor(R.color.white),
                        UtilHelper.dip2px(mContext, 8f),
                        UtilHelper.dip2px(mContext, 4f),
                        false, 11, Color.TRANSPARENT)
                    .addSsb("  " + (helper.layoutPosition + 1).toString() + "." + item.name)
                    .showIn(helper.getView<TextView>(R.id.tv_video_title))

                // Only the badge branch clears the title's compound drawables.
                helper.getView<TextView?>(R.id.tv_video_title)
                    ?.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
            }
        }
        // Every row sets both its colour and its background here, after its text. A recycled view
        // therefore never keeps the previous row's selected styling.
        if (item.isSelect) {
            helper.setTextColor(R.id.tv_video_title, mContext.resources.getColor(R.color.m_red_one))
            helper.setBackgroundRes(R.id.tv_video_title, R.drawable.bg_item_vertical_video_red)
        } else {

            helper.setTextColor(R.id.tv_video_title, mContext.resources.getColor(R.color.white))
            helper.setBackgroundRes(R.id.tv_video_title, R.drawable.bg_item_vertical_video_white)
        }

    }
}
