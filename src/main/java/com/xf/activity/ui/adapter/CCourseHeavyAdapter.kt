/*
 * Binds course cards of two view types that share the card fields: type 1 uses the big-image
 * layout and type 2 the compact layout. convert fills type-specific fields based on the holder's
 * view type, then formats the price for every row. Images load at the TYPE_5_TO_3 shape in both
 * branches.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.util.GlideHelper
import com.xf.activity.view.recyclerview.MultipleItem

class CCourseHeavyAdapter(data: List<MultipleItem>) :
    BaseMultiItemQuickAdapter<MultipleItem, BaseVH>(data) {

    /**
     * The type number returned by each MultipleItem chooses the layout here. Types other than 1 or
     * 2 have no layout registered in this adapter.
     */
    init {
        addItemType(1, R.layout.fragment_home_course_heavy_item_big_img_two)
        addItemType(2, R.layout.fragment_home_course_new_item_two)
    }

    override fun convert(helper: BaseVH, item: MultipleItem) {
        // The when has no else branch, so any other view type skips straight to the price
        // formatting below.
        when (helper.itemViewType) {
            2 -> {
                val ivBg: ImageView = helper.getView(R.id.iv_course_online_img)!!
                GlideHelper.load(
                    MyApplication.context, item.img, ivBg,
                    GlideHelper.TYPE_5_TO_3
                )
                helper.setText(R.id.tv_online_name, item.name)
                helper.setText(R.id.tv_name, item.tname)
                // The count is followed by a fixed suffix in this layout, while type 1 uses a
                // shorter suffix.
                helper.setText(R.id.tv_students_number, "${item.number}人学过")
                // Course time and the new tag are hidden on every type-2 bind, so recycled views
                // never show them.
                helper.setVisible(R.id.tv_course_time, false)
                helper.setVisible(R.id.iv_new_tag, false)
                println("----item----"+item.course_type+"-----"+item.course_type_word+"-------"+item.course_icon+"-----")
                helper.setMasterOrVip(R.id.course_teac_icon,R.id.tv_course_teac_name,item.course_type,item.course_type_word,item.course_icon)
                // The VIP-free tag shows only when course_type is exactly the string "1". Because
                // it is set both ways, recycled rows are cleared.
                helper.setVisible(R.id.iv_vip_free_tag,item.course_type=="1")
            }
            1 -> {
                val ivBg: ImageView = helper.getView(R.id.iv_course_online_img)!!
                GlideHelper.load(
                    MyApplication.context, item.img, ivBg,
                    GlideHelper.TYPE_5_TO_3
                )
                helper.setText(R.id.tv_online_name, item.name)
                helper.setText(R.id.tv_students_number, "${item.number}人")
                println("----item----"+item.course_type+"-----"+item.course_type_word+"-------"+item.course_icon+"-----")
                helper.setMasterOrVip(R.id.course_teac_icon,R.id.tv_course_teac_name,item.course_type,item.course_type_word,item.course_icon)
            }

        }
        // This runs after either branch, so every row, whatever its type, gets its price text
        // through the holder's free/price formatting.
        helper.setFreePriceFormat(R.id.tv_course_price,item.price)
    }
}
