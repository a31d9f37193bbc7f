/*
 * Binds lecturer tiles with a name and photo. The isNewTeacher flag picks the image shape for all
 * rows at once.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.util.GlideHelper

class CTeacherAdapter(layoutResId: Int, data: ArrayList<HomeNewBean.HomeLecturer>?, var isNewTeacher: Boolean = false) :
        BaseQuickAdapter<HomeNewBean.HomeLecturer, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: HomeNewBean.HomeLecturer) {
        helper.setText(R.id.tv_teacher_name, item.name)
        // New-teacher lists load the photo with the 1:1 type, and all others use TYPE_CIRCLE. A
        // null img becomes an empty string in both cases.
        if (isNewTeacher) {
            GlideHelper.load(MyApplication.context, item.img ?: "", helper.getView(R.id.iv_teacher), GlideHelper.TYPE_1_TO_1)
        } else {
            GlideHelper.load(MyApplication.context, item.img ?: "", helper.getView(R.id.iv_teacher), GlideHelper.TYPE_CIRCLE)
        }
    }

}
