/*
 * Binds More items to the large course card (item_vip_course_big by default). It uses widthimg as
 * the picture and shows the count, the formatted price and the centre type label from
 * setMasterOrVipText.
 */
package com.xf.activity.ui.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.More

class VipCourseAdapter(layoutId: Int = R.layout.item_vip_course_big, data: MutableList<More>, var type: String? = "")
    : BaseQuickAdapter<More, BaseVH>(layoutId, data) {
    override fun convert(helper: BaseVH, item: More) {
        helper.setImageLoadUrl(R.id.iv_course_bg, item.widthimg)
                .setText(R.id.tv_num_text, item.number)
                .setFreePriceFormat(R.id.tv_price, item.price)
                .setVisible(R.id.iv_vip_free, item.course_type?.toInt() == 1);
        helper.setMasterOrVipText(R.id.iv_center_type, R.id.tv_center_type, item.name, item.course_type, item.course_type_word, item.course_icon)
    }
}
