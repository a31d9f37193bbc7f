/*
 * Lists live users with a circular avatar and nickname, and keeps the call icon hidden.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.CEODataBean

class
CEOLiveUserListAdapter(layoutId: Int = R.layout.ceo_add_user_item) :
    BaseQuickAdapter<CEODataBean.UserItem, BaseVH>(layoutId) {
    // Calls are made through safe calls, so a null holder skips binding, and a null item passes
    // null image and nickname values.
    override fun convert(helper: BaseVH?, item: CEODataBean.UserItem?) {
        helper?.setImageCircleLoadUrl(R.id.iv_add_user_head, item?.img)
        helper?.setText(R.id.tv_add_user_name, item?.nickname)
        // The call icon is hidden on every bind, so recycled rows never show it.
        helper?.setVisible(R.id.iv_call_user, false)
    }
}
