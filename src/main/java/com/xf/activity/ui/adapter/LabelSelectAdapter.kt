/*
 * Shows each classification as a selectable label: a checked item gets the filled red background
 * with white text, and any other item gets the red outline with red text.
 */
package com.xf.activity.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.ClassifyBean
import com.xf.activity.util.UtilHelper

class LabelSelectAdapter(layoutResId: Int, data: MutableList<ClassifyBean>) :
    BaseQuickAdapter<ClassifyBean, BaseViewHolder>(layoutResId, data) {
    private var labelText : TextView? = null

    override fun convert(helper: BaseViewHolder, item: ClassifyBean) {
        labelText = helper.getView(R.id.labelText)
        helper.setText(R.id.labelText, item.name)
        // A null isCheck counts as unchecked. Both branches set the background and the text color,
        // so a recycled label never keeps its old state.
        if(item.isCheck == true){
            labelText?.background = mContext.resources.getDrawable(R.drawable.m_red_radius3_rectangle_style)
            labelText?.setTextColor(UtilHelper.getColor(mContext,R.color.m_white))
        }else{
            labelText?.background = mContext.resources.getDrawable(R.drawable.m_red_radius3_line_style)
            labelText?.setTextColor(UtilHelper.getColor(mContext,R.color.m_red_one))
        }
    }
}
