/*
 * Rows for the "all" search results list. Each row's type-number view gets a click listener that
 * posts CourseSearchTypeEvent("course") to the default EventBus. The event is only posted when the
 * row is at adapter position 0.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.event.CourseSearchTypeEvent

import org.greenrobot.eventbus.EventBus

/**
 * 搜索结果：全部适配器
 */
class CourseSearchResultAllAdapter(layoutResId: Int, data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.getView<TextView>(R.id.tv_type_number).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The position is read when the click happens, not at bind time, so a row is
                // judged by where it sits at the moment it is clicked.
                if (helper.adapterPosition == 0) {
                    EventBus.getDefault().post(CourseSearchTypeEvent("course"))
                }
            }
        })
    }
}
