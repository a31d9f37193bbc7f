/*
 * Binds each CeoMsgBean to a list row: the creation time as given, the title passed through
 * URLDecoderUtil.decode, and a status badge whose label and background are chosen by read_type.
 */
package com.xf.activity.ui.ceo.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.CeoMsgBean
import com.xf.activity.util.URLDecoderUtil

class CeoMessageAdapter(layoutResId: Int, data: MutableList<CeoMsgBean>) :
    BaseQuickAdapter<CeoMsgBean, BaseViewHolder>(layoutResId, data) {
    var redText: TextView? = null
    override fun convert(helper: BaseViewHolder, item: CeoMsgBean) {
        helper.setText(R.id.create_time, item.created_at)
        helper.setText(R.id.tv_title, URLDecoderUtil.decode(item.title))
        redText = helper.getView(R.id.red_text)
        // Only read_type 1 takes the else branch, which gives the unread label with the no_red
        // drawable; every other value gets the read label and the m_ceo_msg_style background.
        if (item.read_type != 1) {
            redText?.text = "已读"
            redText?.background = mContext.resources.getDrawable(R.drawable.m_ceo_msg_style)
        } else {
            redText?.text = "未读"
            redText?.background = mContext.resources.getDrawable(R.drawable.m_ceo_msg_no_red_style)
        }
    }
}
