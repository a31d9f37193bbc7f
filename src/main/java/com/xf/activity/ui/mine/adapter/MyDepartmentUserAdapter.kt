/*
 * Binds each department staff entry into one row: avatar, name and position, a manager tag shown
 * only when is_manage equals "1", a course count label, and an activation label whose text and
 * color depend on isok.
 */
package com.xf.activity.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.DepartmentStaffBean
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.UtilHelper

class MyDepartmentUserAdapter(layoutId: Int = R.layout.item_department_user) : BaseQuickAdapter<DepartmentStaffBean, BaseVH>(layoutId) {
    override fun convert(helper: BaseVH, item: DepartmentStaffBean) {
        helper.setImageCircleLoadUrl(R.id.iv_user_avart, item.avart)
            .setText(R.id.tv_user_name, item.realname)
            .setText(R.id.tv_user_position, item.position)
            .setVisible(R.id.tv_is_manager, item.is_manage == "1")
        // The manager tag gets a rounded background in a translucent main color, with a 2dp radius
        // converted to pixels.
        ShapeUtils.setShapeCorner2Color(helper.getView(R.id.tv_is_manager), R.color.alpha_20_main_color, UtilHelper.dip2pxBackFloat(mContext, 2f))
        helper.setText(R.id.tv_num_course, "共${item.course_num}门课程")
        // An isok of "1" gives the grey "已激活" (activated) label; any other value, null included,
        // gives the red "未激活" (not activated) label.
        if (item.isok == "1") {
            helper.setText(R.id.tv_active_status, "已激活")
            helper.setTextColor(R.id.tv_active_status, mContext.resources.getColor(R.color.color_BDBDBD))
        } else {
            helper.setText(R.id.tv_active_status, "未激活")
            helper.setTextColor(R.id.tv_active_status, mContext.resources.getColor(R.color.m_red_one))
        }
    }
}
