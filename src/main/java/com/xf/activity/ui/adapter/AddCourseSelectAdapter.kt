/*
 * Shows each course as a row that contains only its cname. A null data list is accepted, and
 * BaseQuickAdapter treats it as empty.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.AuthorCourseBean

class AddCourseSelectAdapter(layoutResId: Int, data: MutableList<AuthorCourseBean>?) :
    BaseQuickAdapter<AuthorCourseBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: AuthorCourseBean) {
        helper?.setText(R.id.name_text, item?.cname)
    }
}
