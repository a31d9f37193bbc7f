/*
 * Shows a user's activities grouped by year. Each outer row prints the year and, when its list has
 * items, fills a nested RecyclerView with a new CeoUserJoinActiveAdapter over a mutable copy of
 * that list. The inner adapter writes each activity's date and title, plus city and time lines
 * with grey labels built by TvUtils.
 */
package com.xf.activity.ui.ceo.adapter

import android.support.v7.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.ActiveApplyedUserBean
import com.xf.activity.util.TvUtils

class CeoUserDetailAdapter @JvmOverloads constructor(layout: Int = R.layout.ceo_user_detail_year_item) :
    BaseQuickAdapter<ActiveApplyedUserBean.Year, BaseVH>(layout) {
    override fun convert(helper: BaseVH, item: ActiveApplyedUserBean.Year) {
        helper.setText(R.id.tv_user_detail_year, item.year.toString())
        // A null or empty list hides the nested RecyclerView. Otherwise a new layout manager and
        // adapter are set on every bind, so a recycled row does not show the previous year's
        // items.
        if (!item.list.isNullOrEmpty()) {
            helper.setRvLayoutManager(R.id.rv_user_join_active, LinearLayoutManager(mContext))
            helper.setRvAdapter(
                    R.id.rv_user_join_active,
                    CeoUserJoinActiveAdapter(R.layout.ceo_user_detail_join_active_item, item.list.toMutableList())
                ).setVisible(R.id.rv_user_join_active, true)
        } else {
            helper.setVisible(R.id.rv_user_join_active, false)
        }
    }

    class CeoUserJoinActiveAdapter(layout: Int, mList: MutableList<ActiveApplyedUserBean.InItem>) :
        BaseQuickAdapter<ActiveApplyedUserBean.InItem, BaseVH>(layout, mList) {
        override fun convert(helper: BaseVH, item: ActiveApplyedUserBean.InItem) {
            helper.setText(R.id.tv_join_active_time, item.date)
                .setText(R.id.tv_active_title, item.title)
            // The label is colored c_757575, and the value is appended after it in the default
            // color.
            TvUtils.create()
                .addSsbColor("举办城市：", mContext.resources.getColor(R.color.c_757575))
                .addSsb(item.city)
                .showIn(helper.getView(R.id.tv_active_city))
            TvUtils.create()
                .addSsbColor("活动时间：", mContext.resources.getColor(R.color.c_757575))
                .addSsb(item.times)
                .showIn(helper.getView(R.id.tv_active_time))
        }

    }
}
