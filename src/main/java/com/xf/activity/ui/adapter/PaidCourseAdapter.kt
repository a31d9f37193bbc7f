/*
 * Binds CourseClassifyBean entries to paid-course cards: title, lecturer line, an optional
 * category tag, learner count, 5:3 cover, a gradient strip and the master/VIP badge. The tag is
 * filled and restyled only when catName has non-blank text, and it is hidden otherwise. Every
 * styling call runs on each bind, so a recycled view is restyled for its new item.
 */
package com.xf.activity.ui.adapter

import android.annotation.SuppressLint
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CourseClassifyBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.UtilHelper

class PaidCourseAdapter(layoutResId: Int, data: MutableList<CourseClassifyBean>, var isDaiding: Boolean = false)
    : BaseQuickAdapter<CourseClassifyBean, BaseVH>(layoutResId, data) {
    private var coverImg: ImageView? = null
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseVH, item: CourseClassifyBean) {
        coverImg = helper.getView(R.id.iv_course_page)
        helper.setText(R.id.tv_course_title, item.name)

        helper.setLecturer(R.id.tv_lecturer, item.tname, item.tposition)
        // A catName that is null, empty or only whitespace counts as blank and hides the tag.
        if (!item.catName.isNullOrBlank()) {
            helper.setText(R.id.tv_tag_course, item.catName)
            // The tag background is rebuilt on each bind with a 4dp corner radius, converted to
            // pixels through mContext.
            ShapeUtils.setShapeCorner2Color(helper.getView(R.id.tv_tag_course), R.color.c_fa6400,
                UtilHelper.dip2pxBackFloat(mContext, 4f))

            helper.setVisible(R.id.tv_tag_course,true )
        } else
            helper.setVisible(R.id.tv_tag_course,false)

        helper.setText(R.id.tv_room_num, "${item.number}人学过")
        // When widthimg is null, the load is skipped and the cover view is left as it was.
        item.widthimg?.let { GlideHelper.load(MyApplication.context, it, helper.getView(R.id.iv_course_page), GlideHelper.TYPE_5_TO_3) }
        // v_bottom_line gets a bottom-to-top gradient between the two listed colors, in the order
        // given.
        ShapeUtils.setShapeGradientBottomToTop(helper.getView(R.id.v_bottom_line),
            intArrayOf(R.color.c_80000000, R.color.c_00000000))
        helper.setMasterOrVip(R.id.tv_try, R.id.iv_buy_vip_master, item.course_type, item.course_type_word, item.course_icon)
    }
}
