/*
 * Fills a course card from HomeNewBean.ModuleCourse using the BaseVH helpers: cover, title,
 * learner count, free-or-price text, the master/VIP badge and a VIP-free tag.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.util.GlideHelper

import java.util.ArrayList

class ModuleCourseAdapter(layoutResId: Int, data: ArrayList<HomeNewBean.ModuleCourse>?)
    : BaseQuickAdapter<HomeNewBean.ModuleCourse, BaseVH>(layoutResId, data) {
    override fun convert(helper: BaseVH?, item: HomeNewBean.ModuleCourse?) {
        // A null minimg is passed on as an empty string rather than skipped. The cover view is
        // asserted non-null, so the layout must contain iv_course_page.
        GlideHelper.load(MyApplication.context, item?.minimg ?: "", helper?.getView<ImageView>(R.id.iv_course_page)!!, GlideHelper.TYPE_1POT6_TO_1)
        helper?.setText(R.id.tv_course_title, item?.name)
        helper?.setText(R.id.tv_course_learn_num, "${item?.record}人")
        helper?.setFreePriceFormat(R.id.tv_course_cost, item?.price)
        helper?.setMasterOrVip(R.id.tv_try, R.id.iv_buy_vip_master, item?.course_type, item?.course_type_word, item?.course_icon)
        // The VIP-free tag is visible only when course_type is exactly the string 1, and it is
        // hidden for null or any other value.
        helper?.setVisible(R.id.iv_vip_free_tag, item?.course_type == "1")
    }
}
