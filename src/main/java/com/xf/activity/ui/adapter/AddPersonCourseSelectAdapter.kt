/*
 * Binds each course to a row by putting its cname into name_text. No other view or click handling
 * is set up here.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.PersonBarBean

class AddPersonCourseSelectAdapter(layoutResId: Int, data: List<PersonBarBean.Course>)
    :BaseQuickAdapter<PersonBarBean.Course,BaseViewHolder>(layoutResId,data){
    override fun convert(helper: BaseViewHolder, item: PersonBarBean.Course) {
        helper.setText(R.id.name_text,item.cname)
    }

}
