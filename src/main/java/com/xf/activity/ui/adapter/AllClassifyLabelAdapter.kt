/*
 * Binds a MemberTagBean to a label chip showing its name. When isCheck is true, the chip has a red
 * filled background with white text. Otherwise it has a grey outline with charcoal text.
 */
package com.xf.activity.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.MemberTagBean
import com.xf.activity.util.UtilHelper

class AllClassifyLabelAdapter(layoutResId: Int, data: MutableList<MemberTagBean>) : BaseQuickAdapter<MemberTagBean, BaseViewHolder>(layoutResId, data) {

    private var flagText: TextView? = null
    override fun convert(helper: BaseViewHolder, item: MemberTagBean) {
        flagText = helper.getView(R.id.flag_text)
        helper.setText(R.id.flag_text,item.name)
        // Comparing with true sends anything other than true, including null if the flag is
        // nullable, to the unchecked style.
        if(item.isCheck == true){
            flagText?.background = mContext.resources.getDrawable(R.drawable.m_red_radius3_rectangle_style)
            flagText?.setTextColor(UtilHelper.getColor(mContext,R.color.m_white))
        }
        else{
            // Both branches set the background and the colour, so a recycled chip never keeps the
            // other state's look.
            flagText?.background = mContext.resources.getDrawable(R.drawable.m_gray_radius3_line_style)
            flagText?.setTextColor(UtilHelper.getColor(mContext,R.color.m_charcoal_grey))
        }
    }
}
