/*
 * Binds each PersonBarBean.Course to a row with an image from minimg and its cname and
 * tnameposition texts. The layout defaults to mine_activity_settle_course_list_item.
 */
package com.xf.activity.ui.study.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.PersonBarBean

class SAddCourseSettleAdapter(layoutId: Int = R.layout.mine_activity_settle_course_list_item) :BaseQuickAdapter<PersonBarBean.Course,BaseVH>(layoutId) {
    override fun convert(helper: BaseVH, item: PersonBarBean.Course) {
        helper.setImageLoadUrl(2131297535, item.minimg)
                .setText(2131299336, item.cname)
                .setText(2131298091, item.tnameposition)
        // The string template puts "¥" in front of the raw price, so "12.5" shows "¥12.5".
        helper.setText(2131298447,"¥${item.price}")
    }
}
