/*
 * Binds an income row with a name, its commission sum, and a circular avatar that is hidden when
 * the item has no image.
 */
package com.xf.activity.ui.ceo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.CEOSonAllowanceBean

class CeoAddIncomeAdapter(layoutId: Int= R.layout.ceo_add_income_item) :
    BaseQuickAdapter<CEOSonAllowanceBean.Item,BaseVH>(layoutId){

    override fun convert(helper: BaseVH, item: CEOSonAllowanceBean.Item) {
        helper
            .setText(R.id.tv_add_income_name,item.name)
            .setText(R.id.tv_add_income,item.commission_sum);
        //没有头像时隐藏
        if (item.img==null){
            // Only null hides the avatar, so an empty string still takes the load branch.
            // Visibility is set in both branches because rows are recycled.
            helper.setVisible(R.id.iv_img,false);
        }else{
            helper.setImageCircleLoadUrl(R.id.iv_img,item.img);
            helper.setVisible(R.id.iv_img,true);
        }
    }
}
