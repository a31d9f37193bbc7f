/*
 * Binds a sign-up row with a circular avatar and a name, using nickname and falling back to
 * truename when nickname is null, empty or whitespace.
 */
package com.xf.activity.ui.ceo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.ActiveSignUpItem

class CeoActiveSignUpAdapter(layoutId: Int= R.layout.ceo_add_user_item):
    BaseQuickAdapter<ActiveSignUpItem,BaseVH>(layoutId){

    override fun convert(helper: BaseVH, item: ActiveSignUpItem) {
        helper.setImageCircleLoadUrl(R.id.iv_add_user_head,item.img);
        if (item.nickname.isNullOrBlank()){
            helper.setText(R.id.tv_add_user_name,item.truename);
        }else{
            helper.setText(R.id.tv_add_user_name,item.nickname);
        }
    }
}
