/*
 * Lists active users with a circular avatar and nickname, and hides the call button in this list.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.CEOUserListBean

class
CEOActiveUserListAdapter(layoutId: Int = R.layout.ceo_add_user_item) :
    BaseQuickAdapter<CEOUserListBean.Item, BaseVH>(layoutId) {
    // The holder and item are both nullable here, so each call is skipped if the holder is null,
    // and fields read as null if the item is null.
    override fun convert(helper: BaseVH?, item: CEOUserListBean.Item?) {
        helper?.setImageCircleLoadUrl(R.id.iv_add_user_head, item?.img)
        helper?.setText(R.id.tv_add_user_name, item?.nickname)
        // The call icon is hidden on every bind.
        helper?.setVisible(R.id.iv_call_user, false)
    }
}
