/*
 * Binds CeoMsgBean rows like the plain message adapter but adds a task line. The title and content
 * are both URL-decoded, and the same read_type rule picks the badge. Content and msg_type together
 * decide whether the task and description views show.
 */
package com.xf.activity.ui.ceo.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.CeoMsgBean
import com.xf.activity.util.URLDecoderUtil

class CeoMessageTaskAdapter(layoutResId: Int, data: MutableList<CeoMsgBean>) :
    BaseQuickAdapter<CeoMsgBean, BaseViewHolder>(layoutResId, data) {
    /**
     * These fields hold the views of the row bound last; each convert call overwrites them, so
     * they do not track any particular row.
     */
    var redText: TextView? = null
    var contentText: TextView? = null
    var descText: TextView? = null
    override fun convert(helper: BaseViewHolder, item: CeoMsgBean) {
        helper.setText(R.id.create_time, item.created_at)
        helper.setText(R.id.tv_title, URLDecoderUtil.decode(item.title))
        helper.setText(R.id.task_title, URLDecoderUtil.decode(item.content))
        redText = helper.getView(R.id.red_text)
        contentText = helper.getView(R.id.task_title)
        descText = helper.getView(R.id.desc_title)
        if (item.read_type != 1) {
            redText?.text = "已读"
            redText?.background = mContext.resources.getDrawable(R.drawable.m_ceo_msg_style)
        } else {
            redText?.text = "未读"
            redText?.background = mContext.resources.getDrawable(R.drawable.m_ceo_msg_no_red_style)
        }
        // Both views show only when content is non-empty and msg_type is 14. Empty content or any
        // other type sets both to GONE, so a recycled row does not keep a stale visible state.
        if (!TextUtils.isEmpty(item.content)) {
            if (item.msg_type == 14) {
                contentText?.visibility = View.VISIBLE
                descText?.visibility = View.VISIBLE
            } else {
                contentText?.visibility = View.GONE
                descText?.visibility = View.GONE
            }
        } else {
            contentText?.visibility = View.GONE
            descText?.visibility = View.GONE
        }
    }
}
