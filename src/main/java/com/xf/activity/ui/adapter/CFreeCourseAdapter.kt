/*
 * Fills each free-course row with the course name and its longtime value, using the same text ids
 * as the free-audio rows.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.HomeBean

class CFreeCourseAdapter(layoutResId: Int, data: ArrayList<HomeBean.MfCourseData>?) :
        BaseQuickAdapter<HomeBean.MfCourseData, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: HomeBean.MfCourseData) {
        helper.setText(R.id.tv_free_audio_name, item.name)
        helper.setText(R.id.tv_free_audio_time, item.longtime)
    }
}
