/*
 * Binds an authorised-course row: it loads the cover from minimg, sets the name, passes lecturer
 * name and position to BaseVH's setLecturer, and shows the authorised member count with a label.
 */
package com.xf.activity.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.AuthCourse

class MyCompanyStudyCourseAdapter (layoutId: Int = R.layout.item_shouquan_course)
    : BaseQuickAdapter<AuthCourse, BaseVH>(layoutId) {

    override fun convert(helper: BaseVH, item: AuthCourse) {
        helper.setImageLoadUrl(R.id.iv_course_cover, item.minimg)
            .setText(R.id.tv_course_name,item.name)
            .setLecturer(R.id.authority_teacher, item.lecturerName, item.lecturerPosition)
            .setText(R.id.authority_num, "授权人数：${item.memberCount}人")
    }


}
