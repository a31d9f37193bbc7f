/*
 * Shows each MemberGrowthBean as a row with nickname, registration time and a head image from
 * item.img. The image goes through the BaseVH helper, which is why this adapter uses BaseVH.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.MemberGrowthBean

class MMemberGrowthAdapter(layoutResId: Int, data: MutableList<MemberGrowthBean>?): BaseQuickAdapter<MemberGrowthBean, BaseVH>(layoutResId, data) {

    override fun convert(helper: BaseVH, item: MemberGrowthBean) {
        helper.setText(R.id.name_text,item.nickname)
        helper.setText(R.id.time_text,item.register_time)
        helper.setImageCircleLoadUrl(R.id.head_img,item.img)
    }
}
