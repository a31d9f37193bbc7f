/*
 * Renders one row per Bar and styles it by the item's isCheck flag. A checked row shows the line
 * view, red name text and a white background. An unchecked row hides the line and uses grey text
 * on the background colour.
 */
package com.xf.activity.ui.adapter

import android.widget.LinearLayout
import android.widget.TextView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.Bar

class AddPersonCourseBarNewAdapter(layoutResId: Int, data: MutableList<Bar>) : BaseQuickAdapter<Bar, BaseViewHolder>(layoutResId, data){
    /**
     * These hold the views of whichever row was bound last, and each convert call overwrites them,
     * so they only mean something inside that call.
     */
    private var itemLayout: LinearLayout? = null
    private var line: View? = null
    private var nameText: TextView? = null

    override fun convert(helper: BaseViewHolder, item: Bar) {
        itemLayout = helper.getView(R.id.item_layout)
        line = helper.getView(R.id.line)
        nameText = helper.getView(R.id.name_text)
        nameText?.setText(item.name)
        if (item.isCheck) {
            line?.visibility = View.VISIBLE
            nameText?.setTextColor(mContext.resources.getColor(R.color.m_red_one))
            itemLayout?.setBackgroundColor(mContext.resources.getColor(R.color.m_white))
        } else {
            // INVISIBLE keeps the line's space, so the row height stays the same in both states.
            line?.visibility = View.INVISIBLE
            nameText?.setTextColor(mContext.resources.getColor(R.color.m_charcoal_grey))
            itemLayout?.setBackgroundColor(mContext.resources.getColor(R.color.m_background_color))
        }
    }
}
