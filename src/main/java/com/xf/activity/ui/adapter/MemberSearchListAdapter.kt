/*
 * Shows member search results as a head image and nickname per row. The list starts empty because
 * the constructor passes no data, and it is filled later through the base adapter.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.CEOUserListBean

class MemberSearchListAdapter(layoutId: Int = R.layout.mine_agent_search_item) :
    BaseQuickAdapter<CEOUserListBean.Item, BaseVH>(layoutId) {

    override fun convert(helper: BaseVH, item: CEOUserListBean.Item) {
        helper.setImageCircleLoadUrl(R.id.iv_add_user_head, item.img)
            .setText(R.id.tv_add_user_name, item.nickname)
    }
}
