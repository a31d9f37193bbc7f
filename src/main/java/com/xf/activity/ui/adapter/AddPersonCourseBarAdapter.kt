/*
 * Styles PersonBarBean.Bar entries as selectable bar items without a count. When isCheck is true,
 * the entry shows the underline, red text and a white background. Otherwise the line is invisible
 * and the entry has grey text on the background color.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.PersonBarBean

class AddPersonCourseBarAdapter(layoutResId: Int, data: MutableList<PersonBarBean.Bar>) :
    BaseQuickAdapter<PersonBarBean.Bar, BaseViewHolder>(layoutResId, data) {
    private var nameText:TextView?=null
    private var line:View?=null
    private var itemLayout:LinearLayout?=null
    override fun convert(helper: BaseViewHolder, item: PersonBarBean.Bar) {
        itemLayout= helper?.getView(R.id.item_layout)
        line= helper?.getView(R.id.line)
        nameText= helper?.getView(R.id.name_text)
        nameText?.text=item?.name

        // Only an explicit true selects the entry, so a null isCheck falls to the unselected
        // branch.
        if (item?.isCheck==true){
            line?.visibility=View.VISIBLE
            nameText?.setTextColor(mContext.resources.getColor(R.color.m_red_one))
            itemLayout?.setBackgroundColor(mContext.resources.getColor(R.color.m_white))
        }else{
            // INVISIBLE keeps the line's space, so entries keep the same height whichever one is
            // selected.
            line?.visibility=View.INVISIBLE
            nameText?.setTextColor(mContext.resources.getColor(R.color.m_charcoal_grey))
            itemLayout?.setBackgroundColor(mContext.resources.getColor(R.color.m_background_color))
        }
    }
}
