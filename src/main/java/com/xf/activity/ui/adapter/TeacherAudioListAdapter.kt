/*
 * Binds one AudioListBean to an audio row: cover, title, author, current price, original price
 * with a strike-through, play count and a course-type badge. It follows the same steps as the
 * "voice" branch of TeacherAllResultListAdapter, but its holder and item are non-null.
 */
package com.xf.activity.ui.adapter

import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.AudioListBean
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.UtilHelper

class TeacherAudioListAdapter(
        var layoutId: Int = R.layout.main_activity_audio_list_teacher_item,
        data: List<AudioListBean>?
) : BaseQuickAdapter<AudioListBean, BaseVH>(layoutId, data)
{
    override fun convert(helper: BaseVH, item: AudioListBean)
    {
        helper.setImageLoadUrl(R.id.img,item.img)
        helper.setText(R.id.tv_title,item.title)
        helper.setText(R.id.tv_author,item.author)
        helper.setText(R.id.tv_price,item.money)
        helper.setText(R.id.tv_sample_price,item.prime_money)
        helper.setText(R.id.tv_play_number,item.paly_num)
        var tvSamplePrice = helper.getView<TextView>(R.id.tv_sample_price)
        tvSamplePrice?.paintFlags = tvSamplePrice!!.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
        // Type "0" hides the badge. Types "1" and "2" show course_type_word on a white,
        // red-stroked shape with a 2dp corner, and any other value leaves the recycled row's badge
        // unchanged.
        when (item.course_type) {
            "0" -> {
                helper.setGone(R.id.tv_course_type,false)
            }
            "1","2" -> {
                helper.setGone(R.id.tv_course_type,true)
                helper.setText(R.id.tv_course_type,item.course_type_word)
                var bgview: View? = helper.getView<View>(R.id.tv_course_type)
                ShapeUtils.setShapeCorner2Color2Stroke(bgview, R.color.white, UtilHelper.dip2pxBackFloat(helper.getView<View>(R.id.tv_course_type)!!.context, 2f),R.color.m_red_one,1)
            }
        }
    }
}
