/*
 * Shows each department's name in the row's course_name text view.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.DepartmentBeanItem

class SelectDepartmentAdapter (layoutResId: Int, data: List<DepartmentBeanItem>?)
    : BaseQuickAdapter<DepartmentBeanItem, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: DepartmentBeanItem) {
        helper.setText(R.id.course_name,item.name)
    }
}
