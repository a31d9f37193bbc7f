/*
 * Binds an area member row: avatar, real name, a call icon that is always shown and carries tel in
 * its tag, and a place label shown only when place_name is not blank.
 */
package com.xf.activity.ui.ceo.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.CEONextListBean

class CeoAreaAdapter(layoutId: Int= R.layout.ceo_add_user_item):
    BaseQuickAdapter<CEONextListBean,BaseVH>(layoutId){

    override fun convert(helper: BaseVH, item: CEONextListBean) {
        // The call icon is made visible even when tel is blank, so its tag then carries whatever
        // tel holds.
        helper.setImageCircleLoadUrl(R.id.iv_add_user_head,item.img).setText(R.id.tv_add_user_name,item.real_name).setVisible(R.id.iv_call_user,true);
        var use_item=helper.getView<ImageView>(R.id.iv_call_user);
        use_item?.tag = item.tel;

        helper.addOnClickListener(R.id.iv_call_user);
        // Both branches set visibility so a recycled row cannot keep an old place label.
        if (item.place_name.isNullOrBlank()){
            helper.setVisible(R.id.tv_place_name,false)
        }else{
            helper.setVisible(R.id.tv_place_name,true).setText(R.id.tv_place_name,item.place_name);
        }


    }
}
