package com.xf.activity.ui.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CoursePayBean
import com.xf.activity.util.GlideHelper

/**
 * Binds a purchasable course row: name, price prefixed with "¥" (a price of 99 shows "¥99"), and a
 * 5:3 thumbnail loaded with the application context.
 */
class LivePayAdapter (layoutResId:Int ,data:List<CoursePayBean.Course>):BaseQuickAdapter<CoursePayBean.Course ,BaseViewHolder>(layoutResId,data)
{
    override fun convert(helper: BaseViewHolder, item: CoursePayBean.Course)
    {
        helper.setText(R.id.name,item.cname)
        helper.setText(R.id.money,"¥${item.price}")
        // A null minimg skips the load, so the view keeps whatever image it already holds.
        item.minimg?.let { GlideHelper.load(MyApplication.getContext(), it,helper.getView(R.id.course_img_1),GlideHelper.TYPE_5_TO_3) }
    }
}
