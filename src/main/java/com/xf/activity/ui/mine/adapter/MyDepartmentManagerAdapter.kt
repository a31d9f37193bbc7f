/*
 * Binds a department-management row with only its name, and registers the iv_sc_department icon as
 * a child click target so the screen can act on that department.
 */
package com.xf.activity.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.DepartmentBeanItem

class MyDepartmentManagerAdapter(layoutId: Int = R.layout.item_department_manger)
    : BaseQuickAdapter<DepartmentBeanItem, BaseVH>(layoutId) {
    override fun convert(helper: BaseVH, item: DepartmentBeanItem) {
        helper.setText(R.id.tv_department_name,item.name)
        helper.addOnClickListener(R.id.iv_sc_department)
    }
}
