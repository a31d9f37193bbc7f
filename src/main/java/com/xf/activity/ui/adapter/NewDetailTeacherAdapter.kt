package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.NewDetailBean
import com.xf.activity.util.GlideHelper

import java.util.ArrayList

class NewDetailTeacherAdapter(layoutResId: Int, data: ArrayList<NewDetailBean.TeacData>?)
    : BaseQuickAdapter<NewDetailBean.TeacData, BaseViewHolder>(layoutResId, data) {
    /**
     * Binds one teacher entry: name and head image.
     */
    override fun convert(helper: BaseViewHolder, item: NewDetailBean.TeacData) {
        helper.setText(R.id.tv_course_title, item.name)
        val imgUrl = item.img
        if (imgUrl != null)
            // The head image is requested only when img is non-null. GlideHelper gets TYPE_CIRCLE
            // here, where the course covers use TYPE_5_TO_3.
            GlideHelper.load(MyApplication.context, imgUrl, helper.getView<ImageView>(R.id.iv_teacher_head), GlideHelper.TYPE_CIRCLE)
    }
}
