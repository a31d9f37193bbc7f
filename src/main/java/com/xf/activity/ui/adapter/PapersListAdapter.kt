/*
 * Shows each PapersListItemBean as a row with its name, its num value in the lecturer slot, and a
 * 5:3 cover.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.PapersListItemBean
import com.xf.activity.util.GlideHelper

class PapersListAdapter(layoutResId: Int, data: MutableList<PapersListItemBean>,var isDaiding: Boolean = false)
    : BaseQuickAdapter<PapersListItemBean, BaseVH>(layoutResId, data) {
    override fun convert(helper: BaseVH, item: PapersListItemBean) {
        helper.setText(R.id.tv_course_title, item.name)
        helper.setText(R.id.tv_lecturer, item.num)

        // When minimg is null, no load is issued, so this bind does not change iv_course_page.
        item.minimg?.let { GlideHelper.load(MyApplication.context, it, helper.getView(R.id.iv_course_page), GlideHelper.TYPE_5_TO_3) }
    }
}
