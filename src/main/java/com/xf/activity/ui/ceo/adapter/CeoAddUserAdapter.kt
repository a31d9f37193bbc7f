/*
 * Binds a user row with a circular avatar and the nickname, using the same default row layout as
 * the sign-up list.
 */
package com.xf.activity.ui.ceo.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.CEOUserListBean

class CeoAddUserAdapter(layoutId: Int= R.layout.ceo_add_user_item):BaseQuickAdapter<CEOUserListBean.Item,BaseVH>(layoutId){

    override fun convert(helper: BaseVH, item: CEOUserListBean.Item) {
        helper.setImageCircleLoadUrl(R.id.iv_add_user_head,item.img);
        val user_name=helper.getView<TextView>(R.id.tv_add_user_name);
        // Only nickname is shown here, with no fallback to another name field.
        user_name?.text = item.nickname;
    }
}
