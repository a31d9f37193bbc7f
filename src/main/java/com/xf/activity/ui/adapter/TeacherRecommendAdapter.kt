/*
 * Binds one recommended-course row for the inner list that TeacherRecommendOutAdapter builds. The
 * row's visibility comes from the flags isShow, isFirstItem, showMoreTag and showMoreText on each
 * Course. The outer adapter's click handler rewrites those flags and then calls
 * notifyDataSetChanged, and this convert only reads them. The show-more label's tag carries
 * parent_id so that handler knows which group was tapped.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.RecommendTeacherBean
import com.xf.activity.util.GlideHelper

class TeacherRecommendAdapter(layoutResId: Int, data: List<RecommendTeacherBean.Course>?) : BaseQuickAdapter<RecommendTeacherBean.Course, BaseVH>(layoutResId,data){
    override fun convert(helper: BaseVH, item: RecommendTeacherBean.Course) {

        // When isShow is false the whole row container is removed, which is how the hidden members
        // of a collapsed group disappear.
        helper.setGone(R.id.ll_teacher_recommend_item,item.isShow)

        helper.setText(R.id.name_text,item.name)
        helper.setText(R.id.number_text,item.num)
        if (item.img!=null){
            GlideHelper.load(MyApplication.getContext(),item.img!!,helper.getView<ImageView>(R.id.recommend_img),GlideHelper.TYPE_1POT6_TO_1)
        }
        helper.setText(R.id.top_text,item.mainCourseName)

        //判断是否第一个item，如果不是那么就把顶部的文字和下边的线都隐藏掉
        if (item.isFirstItem){
            helper.setGone(R.id.top_text,true)
            // A group head at position 0 hides its bottom line, while a group head further down
            // the list shows it.
            if (helper.layoutPosition==0){
                helper.setGone(R.id.bottom_line,false)
            }else{
                helper.setGone(R.id.bottom_line,true)
            }
        }else{
            helper.setGone(R.id.top_text,false)
            helper.setGone(R.id.bottom_line,false)
        }

        if (item.showMoreTag){
            helper.setGone(R.id.tv_show_more,true)
            helper.setText(R.id.tv_show_more,item.showMoreText)
            // The arrow follows the label: "查看全部" gets the down icon, and any other text, such as
            // "点击收起", gets the up icon.
            if (item.showMoreText=="查看全部"){
                val showMoreImage = helper.getView<ImageView?>(R.id.iv_show_more_arrow)
                showMoreImage?.setImageResource(R.mipmap.icon_teacher_down)
            }else {
                val showMoreImage = helper.getView<ImageView?>(R.id.iv_show_more_arrow)
                showMoreImage?.setImageResource(R.mipmap.icon_teacher_up)
            }
            helper.setGone(R.id.iv_show_more_arrow,true)
        }else{
            helper.setGone(R.id.tv_show_more,false)
            helper.setGone(R.id.iv_show_more_arrow,false)
        }
        helper.getView<TextView?>(R.id.tv_show_more)?.tag = item.parent_id
        helper.addOnClickListener(R.id.tv_show_more)
        //判断是免费还是VIP
        helper.setMasterOrVip(R.id.teacher_recommend_vip_img,R.id.vip_members,item.course_type,item.course_type_word,item.course_icon)
        //设置价格
        helper.setFreePriceFormat(R.id.price_number,item.price)
        //设置课程的免费标签
        helper.setVisible(R.id.iv_vip_free_tag, item.course_type == "1")
    }
}
