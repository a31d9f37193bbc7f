/*
 * Binds each course in the lecturer-management list to a row with fname, tnameposition, a cover
 * image and a closed marker, and passes the title and type fields to BaseVH.setMasterOrVipText.
 * The delete and cancel views are registered so that their taps reach the adapter's child-click
 * listener.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.StaffEditInfoBean
import com.xf.activity.util.GlideHelper

/**
 * desc：讲师管理 课程列表
 */
class AuthorCourseEditAdapter(layoutResId: Int, data: MutableList<StaffEditInfoBean.AuthData>) :
    BaseQuickAdapter<StaffEditInfoBean.AuthData, BaseVH>(layoutResId, data) {

    override fun convert(helper: BaseVH, item: StaffEditInfoBean.AuthData) {
        helper.setText(R.id.price_text, item.fname)
        helper.setText(R.id.lecturer_text, item.tnameposition)
        item.minimg?.let {
            GlideHelper.load(
                MyApplication.context,
                it, helper.getView<ImageView>(R.id.head_image), GlideHelper.TYPE_1POT6_TO_1
            )
        }
        helper.addOnClickListener(R.id.delete)
        helper.addOnClickListener(R.id.cancel)

        // class_off is VISIBLE only when state equals "2", and GONE for any other value.
        helper.setGone(R.id.class_off, item.state == "2")

        helper.setMasterOrVipText(
            R.id.time_tv,
            R.id.name_text,
            item.cname,
            item.course_type,
            item.course_type_word,
            item.course_icon
        )

    }
}
