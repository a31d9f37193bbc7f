/*
 * Binds a ClassifyCatalogBean to a label chip through BaseVH and shows its name in flag_text. The
 * isSelect flag picks between a red filled background with white text and a grey outline with
 * charcoal text.
 */
package com.xf.activity.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.ClassifyCatalogBean

class AllClassifyLabelNewAdapter (layoutResId: Int, data: MutableList<ClassifyCatalogBean>) : BaseQuickAdapter<ClassifyCatalogBean, BaseVH>(layoutResId, data) {

    override fun convert(helper: BaseVH, item: ClassifyCatalogBean) {
        helper.setText(R.id.flag_text,item.name)
        // flag_text is fetched again for each style call. Both branches set the background and the
        // colour, so a reused chip never keeps the look of its previous item.
        if(item.isSelect){
            helper.getView<TextView>(R.id.flag_text)?.background = mContext.resources.getDrawable(R.drawable.m_red_radius3_rectangle_style)
            helper.getView<TextView>(R.id.flag_text)?.setTextColor(mContext.resources.getColor(R.color.white))
        }
        else{
            helper.getView<TextView>(R.id.flag_text)?.background = mContext.resources.getDrawable(R.drawable.m_gray_radius3_line_style)
            helper.getView<TextView>(R.id.flag_text)?.setTextColor(mContext.resources.getColor(R.color.m_charcoal_grey))
        }
    }
}
