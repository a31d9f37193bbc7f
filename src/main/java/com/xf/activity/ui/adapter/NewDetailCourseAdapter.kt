/*
 * Binds each NewDetailBean.MayBeLike entry to a card showing its name and, when img is present, a
 * 5:3 cover loaded through GlideHelper.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.NewDetailBean
import com.xf.activity.util.GlideHelper

import java.util.ArrayList

class NewDetailCourseAdapter(layoutResId: Int, data: ArrayList<NewDetailBean.MayBeLike>?)
    : BaseQuickAdapter<NewDetailBean.MayBeLike, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: NewDetailBean.MayBeLike) {
        val imgUrl = item.img
        // When img is null, no load is issued, so this bind leaves image_portrait as it was.
        if (imgUrl != null)
            GlideHelper.load(MyApplication.context, imgUrl, helper.getView(R.id.image_portrait), GlideHelper.TYPE_5_TO_3)
        helper.setText(R.id.tv_course_title, item.name)
    }
}
