/*
 * Shows message groups with icon, title, a divider on every row but the last, and a red unread
 * badge; setUnreadCount updates one group's count in the backing data and redraws the list.
 */
package com.xf.activity.ui.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.MsgGroupBeanItem
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.UtilHelper

class NewsGroupAdapter(layoutId: Int = R.layout.mine_news_head_group_item, data: ArrayList<MsgGroupBeanItem>) : BaseQuickAdapter<MsgGroupBeanItem, BaseVH>(layoutId, data) {
    override fun convert(helper: BaseVH, item: MsgGroupBeanItem) {
        helper.setImageCircleLoadUrl(R.id.iv_group_icon, item.img)
            .setText(R.id.tv_group_title, item.name)
            .setVisible(R.id.view_line, helper.adapterPosition != data.size - 1)
        if (item.unreadCount > 0) {
            val view = helper.getView<TextView>(R.id.tv_group_unread_count)
            ShapeUtils.setShapeCorner2Color(view, R.color.m_red_one, UtilHelper.dip2pxBackFloat(mContext, 12f))
            // Counts above 99 show "99+", so 150 displays as "99+" and 42 as "42"; zero or
            // negative counts hide the badge.
            if (item.unreadCount > 99) {
                view?.text = "99+"
            } else {
                view?.text = "${item.unreadCount}"
            }
            helper.setVisible(R.id.tv_group_unread_count, true)
        } else {
            helper.setVisible(R.id.tv_group_unread_count, false)
        }
    }

    /**
     * 刷新群列表数字
     */
    fun setUnreadCount(groupId: String, unReadCount: Int) {
        // Only the first group whose gid matches is changed; with no match nothing is updated, but
        // the list is still redrawn because notifyDataSetChanged runs unconditionally.
        for (group in data) {
            if (group.gid == groupId) {
                group.unreadCount = unReadCount
                break
            }
        }
        notifyDataSetChanged()
    }
}
