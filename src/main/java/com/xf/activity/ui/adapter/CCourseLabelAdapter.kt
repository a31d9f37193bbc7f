/*
 * Shows course labels as text, each in a fixed red color.
 */
package com.xf.activity.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.util.UtilHelper

import java.util.ArrayList

class CCourseLabelAdapter(layoutResId: Int, data: ArrayList<HomeNewBean.CourseLable>) : BaseQuickAdapter<HomeNewBean.CourseLable, BaseViewHolder>(layoutResId, data) {

    /**
     * This field holds only the most recently bound label view and is overwritten on every convert
     * call.
     */
    private var labelText:TextView? =null
    override fun convert(helper: BaseViewHolder, item: HomeNewBean.CourseLable) {
        labelText = helper.getView(R.id.tv_label_name)
        // The color is reapplied on each bind, so recycled views always end up red.
        labelText?.setTextColor(UtilHelper.getColor(mContext,R.color.m_red_one))
        helper.setText(R.id.tv_label_name,item.name)

    }
}
