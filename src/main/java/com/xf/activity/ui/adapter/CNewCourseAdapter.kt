/*
 * Binds newest-course cards with cover, name, lecturer, price, learner count and shelf time, plus
 * master or VIP markers handled through BaseVH. The isDaiding flag is set per adapter and hides
 * the new tag and the time on every row together.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.util.GlideHelper

class CNewCourseAdapter(layoutResId: Int, data: ArrayList<HomeNewBean.NewestCourse>?, var isDaiding: Boolean = false) :
        BaseQuickAdapter<HomeNewBean.NewestCourse, BaseVH>(layoutResId, data) {

    override fun convert(helper: BaseVH, item: HomeNewBean.NewestCourse) {
        // A null minimg is passed on as an empty string, and the non-null assertion throws if the
        // layout has no iv_course_img.
        GlideHelper.load(MyApplication.context, item.minimg ?: "", helper.getView(R.id.iv_course_img)!!, GlideHelper.TYPE_1POT6_TO_1)
        helper.setText(R.id.tv_course_name, item.name)
        helper.setLecturer(R.id.tv_course_teacher, item.lecturer_name, item.lecturer_position)
        helper.setFreePriceFormat(R.id.tv_course_price, item.price)
        helper.setText(R.id.tv_course_num, item.record + "人学过")
        helper.setText(R.id.tv_course_time, item.putaway_time)
        helper.setVisible(R.id.iv_new_tag, !isDaiding)
        helper.setVisible(R.id.tv_course_time, !isDaiding)
        helper.setMasterOrVip(R.id.ll_master, R.id.tv_course_age, item.course_type, item.course_type_word, item.course_icon)
        // The VIP-free tag shows only when course_type is the string "1".
        helper.setVisible(R.id.iv_vip_free_tag, item.course_type == "1")
    }
}
