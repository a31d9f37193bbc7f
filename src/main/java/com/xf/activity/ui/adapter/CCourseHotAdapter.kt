/*
 * Binds the hot-course list using the same two item types and layouts as the heavy-course adapter.
 * Images load at the TYPE_1POT6_TO_1 shape instead. After the per-type fields are filled, every
 * row's price is formatted the same way.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.util.GlideHelper
import com.xf.activity.view.recyclerview.MultipleItem

class CCourseHotAdapter(data: List<MultipleItem>) :
    BaseMultiItemQuickAdapter<MultipleItem, BaseVH>(data) {

    /**
     * Type 1 maps to the big-image layout and type 2 to the compact one; unregistered types get no
     * layout here.
     */
    init {
        addItemType(1, R.layout.fragment_home_course_heavy_item_big_img_two)
        addItemType(2, R.layout.fragment_home_course_new_item_two)
    }

    override fun convert(helper: BaseVH, item: MultipleItem) {
        when (helper.itemViewType) {
            2 -> {
                val ivBg: ImageView = helper.getView(R.id.iv_course_online_img)!!
                GlideHelper.load(
                    MyApplication.context, item.img, ivBg,
                    GlideHelper.TYPE_1POT6_TO_1
                )
                helper.setText(R.id.tv_online_name, item.name)
                helper.setText(R.id.tv_name, item.tname)
                // The same price view is passed to setFreePriceFormat after the when block, so
                // that later call has the last word on this text.
                helper.setText(R.id.tv_course_price, "¥${item.price}")
                helper.setText(R.id.tv_students_number, "${item.number}人学过")
                helper.setVisible(R.id.tv_course_time, false)
                helper.setVisible(R.id.iv_new_tag, false)
                helper.setMasterOrVip(R.id.course_teac_icon,R.id.tv_course_teac_name,item.course_type,item.course_type_word,item.course_icon)
                // The VIP-free tag is visible only when course_type is "1" and hidden otherwise,
                // which resets recycled rows.
                helper.setVisible(R.id.iv_vip_free_tag,item.course_type=="1")
            }
            1 -> {
                val ivBg: ImageView = helper.getView(R.id.iv_course_online_img)!!
                GlideHelper.load(
                    MyApplication.context, item.img, ivBg,
                    GlideHelper.TYPE_1POT6_TO_1
                )
                helper.setText(R.id.tv_online_name, item.name)
                // Type-1 rows show the student count with the shorter suffix and set no
                // teacher-name or time fields.
                helper.setText(R.id.tv_students_number, "${item.number}人")
                helper.setMasterOrVip(R.id.course_teac_icon,R.id.tv_course_teac_name,item.course_type,item.course_type_word,item.course_icon)
            }

        }
        // This runs for every view type, including ones matched by neither branch.
        helper.setFreePriceFormat(R.id.tv_course_price,item.price)
    }
}
