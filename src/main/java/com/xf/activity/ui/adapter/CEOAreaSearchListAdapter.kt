/*
 * Lists area search results: each row shows a user's circular avatar and nickname.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.CEOUserListBean

class
CEOAreaSearchListAdapter(layoutId: Int = R.layout.mine_agent_search_item) :
    BaseQuickAdapter<CEOUserListBean.Item, BaseVH>(layoutId) {
    // The chained calls depend on setImageCircleLoadUrl returning the holder so setText can follow
    // it.
    override fun convert(helper: BaseVH, item: CEOUserListBean.Item) {
        helper.setImageCircleLoadUrl(R.id.iv_add_user_head, item.img)
            .setText(R.id.tv_add_user_name, item.nickname)
    }
}
