/*
 * Binds each course of the teacher-manager list to a row, loading its image with
 * GlideHelper.TYPE_1POT6_TO_1 and showing its name.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.TeacherManagerBean
import com.xf.activity.util.GlideHelper

class TeacherManagerCourseAdapter(layoutResId: Int, data: MutableList<TeacherManagerBean.CourseData>?) : BaseQuickAdapter<TeacherManagerBean.CourseData, BaseViewHolder>(layoutResId,data){
    override fun convert(helper: BaseViewHolder, item: TeacherManagerBean.CourseData) {
        // A null img skips the image load, and this check is what makes the !! below hold.
        if (item.img!=null){
            GlideHelper.load(MyApplication.getContext(),item.img!!,helper.getView<ImageView>(R.id.user_img),GlideHelper.TYPE_1POT6_TO_1)
        }
        helper.setText(R.id.name_text,item.name)
    }
}
