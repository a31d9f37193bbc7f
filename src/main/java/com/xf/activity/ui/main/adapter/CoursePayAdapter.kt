/*
 * Binds each course in a payment list. The name, the lecturer text and a price prefixed with "¥"
 * go into views looked up by numeric id, and a thumbnail is loaded when minimg is non-null.
 */
package com.xf.activity.ui.main.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CoursePayBean
import com.xf.activity.util.GlideHelper

class CoursePayAdapter(layoutResId: Int, data: List<CoursePayBean.Course>) : BaseQuickAdapter<CoursePayBean.Course, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: CoursePayBean.Course) {

        helper.setText(2131298091, item.cname)
        helper.setText(2131298434, item.tnameposition)
        helper.setText(2131298447, "¥" + item.price)
        val minimg = item.minimg
        // With a null minimg, no load is started for this row's image view.
        if (minimg != null) GlideHelper.load(MyApplication.context, minimg, helper.getView<ImageView>(2131296995), GlideHelper.TYPE_5_TO_3)
    }
}
