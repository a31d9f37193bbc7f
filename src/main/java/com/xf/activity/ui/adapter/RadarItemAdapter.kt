/*
 * Shows each study entry's name in the nested list that RadarAdapter builds inside every radar
 * row.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.RadarBean

class RadarItemAdapter(layoutResId: Int, data: List<RadarBean.StudyData>)
    : BaseQuickAdapter<RadarBean.StudyData, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder, item: RadarBean.StudyData) {
        helper.setText(R.id.nickname_text, item.name)
    }
}
