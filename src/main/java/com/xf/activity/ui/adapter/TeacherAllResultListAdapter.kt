/*
 * Binds one teacher search-result row, and the searchType given at construction picks which fields
 * go where: "voice" fills an audio row, "course" fills a video row with group headers and a
 * show-more toggle, and "activity" fills an offline-event row. Every branch reads the same
 * TeacherAllBean.Item, so the layout passed as layoutResId must contain the view ids the chosen
 * branch looks up. Audio and event rows navigate through ARouter paths and video rows through
 * IntentUtil. The show-more control is only registered as a child click, so the adapter's listener
 * handles it.
 */
package com.xf.activity.ui.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.TeacherAllBean
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.UtilHelper

/**
 * A searchType of "" matches no branch in convert, so such rows get only the tv_tag styling at the
 * end.
 */
class TeacherAllResultListAdapter(layoutResId: Int, data: List<TeacherAllBean.Item>, private val searchType:String = "",val imgroupId:String? = "") : BaseQuickAdapter<TeacherAllBean.Item, BaseVH>(layoutResId, data)
{
    override fun convert(helper: BaseVH?, item: TeacherAllBean.Item?)
    {
        when (searchType) {
            "voice" -> {//音频
                helper?.setImageLoadUrl(R.id.img,item?.img)
                helper?.setText(R.id.tv_title,item?.title)
                helper?.setText(R.id.tv_author,item?.author)
                helper?.setText(R.id.tv_price,item?.money)
                helper?.setText(R.id.tv_sample_price,item?.prime_money)
                helper?.setText(R.id.tv_play_number,item?.paly_num)
                var tvSamplePrice = helper?.getView<TextView>(R.id.tv_sample_price)
                // OR adds the strike-through flag and keeps the existing flags, so rebinding a
                // recycled row never clears it.
                tvSamplePrice?.paintFlags = tvSamplePrice!!.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)

                // Type "0" hides the badge, and "1" and "2" show course_type_word in it. Any other
                // value leaves the badge as the recycled row was last bound.
                when (item?.course_type) {
                    "0" -> {
                        helper?.setGone(R.id.tv_course_type,false)
                    }
                    "1","2" -> {
                        helper?.setGone(R.id.tv_course_type,true)
                        helper?.setText(R.id.tv_course_type,item?.course_type_word)
                        var bgview: View? = helper?.getView<View>(R.id.tv_course_type)
                        // The badge gets a white fill, an m_red_one stroke and a 2dp corner,
                        // converted to pixels with the badge's own context.
                        ShapeUtils.setShapeCorner2Color2Stroke(bgview, R.color.white, UtilHelper.dip2pxBackFloat(helper?.getView<View>(R.id.tv_course_type)!!.context, 2f),R.color.m_red_one,1)
                    }
                }
                //跳转音频详情
                helper?.setOnClickListener(R.id.constraint_layout_audio, View.OnClickListener {
                    println("-------" + item?.id + "------")
                    ARouter.getInstance().build("/com/AudioDetailActivity").withString("id", item?.id).navigation()
                })
            }
            "course" -> {
                // 视频
                helper?.setVisible(R.id.top_text,false)

                helper?.setImageLoadUrl(R.id.iv_course_img,item?.img)
                if (!item?.name.isNullOrBlank()) {
                    helper?.setText(R.id.tv_name,item?.name)
                }
                helper?.setText(R.id.tv_num,item?.num)
                helper?.setText(R.id.tv_price,item?.price)

                // In video rows, type "0" hides all three markers, "1" shows the VIP-free tag and
                // tv_type, and "2" shows only the course-type text. The free tag's visibility is
                // set again further down from the same test, so that later call decides it.
                when (item?.course_type) {
                    "0" -> {
                        helper?.setVisible(R.id.tv_course_type,false)
                        helper?.setVisible(R.id.iv_vip_free_tag,false)
                        helper?.setVisible(R.id.tv_type,false)
                    }
                    "1" -> {
                        helper?.setVisible(R.id.tv_course_type,false)
                        helper?.setVisible(R.id.iv_vip_free_tag,true)
                        helper?.setVisible(R.id.tv_type,true)
                    }
                    "2" -> {
                        helper?.setVisible(R.id.tv_course_type,true)
                        helper?.setVisible(R.id.iv_vip_free_tag,false)
                        helper?.setVisible(R.id.tv_type,false)
                    }
                }

              // Items flagged isFirstItem start a group and show its title. Their divider line
              // shows only when layout position is not 0, so the list's very first header has no
              // line.
              if (item != null && item.isFirstItem){
                    //显示分组标题
                    helper?.setGone(R.id.top_text,true)
                    //如果是第一个位置就不显示线条，否则显示
                    if (helper?.layoutPosition==0){
                        helper?.setGone(R.id.bottom_line,false)
                    }else{
                        helper?.setGone(R.id.bottom_line,true)
                    }
                }else{
                    //隐藏分组标题和线条
                    helper?.setGone(R.id.top_text,false)
                    helper?.setGone(R.id.bottom_line,false)
                }

                // The show-more control appears only for items with showMoreTag. The arrow points
                // down while the label is the expand text and points up for any other label.
                if (item != null && item.showMoreTag) {
                    //是否显示查看全部、收起按钮
                    helper?.setGone(R.id.tv_show_more,true)
                    helper?.setText(R.id.tv_show_more,item.showMoreText)
                    if (item.showMoreText == "查看全部"){
                        helper?.getView<ImageView>(R.id.iv_show_more_arrow)?.setImageResource(R.mipmap.icon_teacher_down)
                    }else{
                        helper?.getView<ImageView>(R.id.iv_show_more_arrow)?.setImageResource(R.mipmap.icon_teacher_up)
                    }
                    helper?.setGone(R.id.iv_show_more_arrow,true)
                }else{
                    helper?.setGone(R.id.tv_show_more,false)
                    helper?.setGone(R.id.iv_show_more_arrow,false)
                }
                // The group's parent_id rides on the view tag, so the child-click listener wired
                // through addOnClickListener can read which group was tapped.
                helper?.getView<TextView>(R.id.tv_show_more)?.tag = item?.parent_id
                helper?.addOnClickListener(R.id.tv_show_more)

                helper?.setMasterOrVip(R.id.tv_type, R.id.tv_course_type, item?.course_type, item?.course_type_word,item?.course_icon)
                helper?.setFreePriceFormat(R.id.tv_price,item?.price)
                // 免费标识
                helper?.setVisible(R.id.iv_vip_free_tag, item?.course_type == "1")
                //跳转视频详情
                helper?.setOnClickListener(R.id.ll_teacher_recommend_item, View.OnClickListener {
                    IntentUtil.toVideoDetail(item?.cid)
                })
            }
            "activity" -> {//线下活动
                helper?.setImageLoadUrl(R.id.img_show,item?.img)
                helper?.setText(R.id.tv_active_title,item?.title)
                helper?.setText(R.id.tv_time,item?.time)
                helper?.setText(R.id.tv_address,item?.city)
                helper?.setFreePriceFormat(R.id.tv_active_price,item?.price.toString())
                helper?.dealActiveVipPrice(R.id.tv_vip_price,item?.vip_price)
                helper?.setText(R.id.tv_report_number,"已报名 "+item?.signUpNum)
                helper?.setText(R.id.tv_preview_number,"浏览 "+item?.brower)
                helper?.setText(R.id.tv_share_number,"分享 "+item?.fxnum)

                helper?.setOnClickListener(R.id.constraint_layout_active, View.OnClickListener {
                    println("----activity---" + item?.oid + "------")
                    ARouter.getInstance().build("/com/FActiveNewDetailActivity").withString("id", item?.oid).navigation()
                })
            }
        }

        // Every row except activity rows, including rows with an unmatched searchType, styles
        // tv_tag with a white fill, a 4dp corner and a 1dp c_fa6400 stroke, each converted to
        // pixels.
        if (searchType!="activity") {
            var bgview: View? = helper?.getView(R.id.tv_tag)
            ShapeUtils.setShapeCorner2Color2Stroke(bgview, R.color.white, UtilHelper.dip2pxBackFloat(mContext, 4f),R.color.c_fa6400, UtilHelper.dip2px(mContext, 1f))
        }
    }
}
