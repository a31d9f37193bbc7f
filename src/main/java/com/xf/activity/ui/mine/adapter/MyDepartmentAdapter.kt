/*
 * Binds a department row with its name and number, and registers both text views as child click
 * targets so either tap reaches the screen through the base adapter's child click callback.
 */
package com.xf.activity.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.DepartmentBeanItem

class MyDepartmentAdapter(layoutId: Int = R.layout.item_zzjg_department)
    : BaseQuickAdapter<DepartmentBeanItem, BaseVH>(layoutId) {
    override fun convert(helper: BaseVH, item: DepartmentBeanItem) {
        helper.setText(R.id.tv_department_name,item.name)
            .setText(R.id.tv_department_student_num,item.number)

        helper.addOnClickListener(R.id.tv_department_name)
        helper.addOnClickListener(R.id.tv_department_student_num)

    }
}
