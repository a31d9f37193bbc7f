/*
 * Renders tab-like bar entries. Each one shows its name, keeps the count view hidden, and switches
 * between a selected look (visible line, red text, white background) and an unselected look based
 * on isCheck.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.AuthorCourseBarBean

class AddCourseBarAdapter(layoutResId: Int, data: List<AuthorCourseBarBean>) :
    BaseQuickAdapter<AuthorCourseBarBean, BaseViewHolder>(layoutResId, data) {
    private var nameText: TextView? = null
    private var line: View? = null
    private var itemLayout: LinearLayout? = null
    private var numText: TextView? = null
    override fun convert(helper: BaseViewHolder, item: AuthorCourseBarBean) {
        itemLayout = helper?.getView(R.id.item_layout)
        line = helper?.getView(R.id.line)
        nameText = helper?.getView(R.id.name_text)
        numText = helper?.getView(R.id.num_text)

        nameText?.text = item?.name
        numText?.text = item?.num
        // The count text is written but the view is hidden on every bind, so it never shows.
        numText?.visibility = View.GONE


        if (item?.isCheck==true){
            line?.visibility=View.VISIBLE
            nameText?.setTextColor(mContext.resources.getColor(R.color.m_red_one))
            itemLayout?.setBackgroundColor(mContext.resources.getColor(R.color.m_white))
        }else{
            // INVISIBLE rather than GONE keeps the line's space, so the entry height stays the
            // same when the selection moves. A null isCheck takes this unselected branch.
            line?.visibility=View.INVISIBLE
            nameText?.setTextColor(mContext.resources.getColor(R.color.m_charcoal_grey))
            itemLayout?.setBackgroundColor(mContext.resources.getColor(R.color.m_background_color))
        }
    }
}
