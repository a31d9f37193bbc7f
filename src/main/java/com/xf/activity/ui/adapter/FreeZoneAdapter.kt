/*
 * Fills each free-course card with the course name, a teacher line joined from tname and
 * tposition, a learner count and a cover image, plus an optional rounded category label. Every
 * bind also repaints a bottom-to-top gradient on the v_bottom_line view.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CourseClassifyBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.UtilHelper

/**
 * 免费专区
 */
class FreeZoneAdapter(layoutResId: Int, data: MutableList<CourseClassifyBean>)
    : BaseQuickAdapter<CourseClassifyBean, BaseViewHolder>(layoutResId, data){

    private var coverImg : ImageView? = null

    override fun convert(helper: BaseViewHolder, item: CourseClassifyBean) {
        coverImg = helper.getView(R.id.coverImg)
        helper.setText(R.id.title_one, item.name)
        helper.setText(R.id.tv_time, "${item.tname}—${item.tposition}")

        // The label shows only for a non-blank catName. setGone with true makes it visible and
        // with false removes it from layout, so rows without a category take no space.
        if(item.catName.isNullOrBlank().not()){
            helper.setText(R.id.labelText, item.catName)
            ShapeUtils.setShapeCorner2Color(helper.getView(R.id.labelText), R.color.c_fa6400, UtilHelper.dip2pxBackFloat(mContext,4F))
            helper.setGone(R.id.labelText, true)
        }else{
            helper.setGone(R.id.labelText, false)
        }

        // For example, number 12 shows as "12人学过".
        helper.setText(R.id.tv_nums, "${item.number}人学过")

        item.img?.run {
            GlideHelper.load(MyApplication.context,this, helper.getView(R.id.coverImg), GlideHelper.TYPE_5_TO_3)
        }
        ShapeUtils.setShapeGradientBottomToTop(helper.getView<View>(R.id.v_bottom_line), intArrayOf(R.color.c_80000000, R.color.c_00000000))
    }
}
