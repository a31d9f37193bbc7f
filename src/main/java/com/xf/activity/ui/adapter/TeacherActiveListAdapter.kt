/*
 * Binds one teacher activity card: image, title, time, city, price and VIP price, plus counters
 * for sign-ups, views and shares.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.TeacherActiveBean

class TeacherActiveListAdapter(var layoutId: Int = R.layout.fragment_main_active_teacher_item, data: List<TeacherActiveBean>?) : BaseQuickAdapter<TeacherActiveBean, BaseVH>(layoutId, data) {

    override fun convert(helper:BaseVH , item: TeacherActiveBean) {

        helper.setImageLoadUrl(R.id.iv_active_img,item.img)
        helper.setText(R.id.tv_active_title,item.title)
        helper.setText(R.id.tv_time,item.time)
                .setText(R.id.tv_address,item.city)
                .setFreePriceFormat(R.id.tv_price,item.price.toString())
        helper.dealActiveVipPrice(R.id.tv_vip_professor_price,item.vip_price)

        // Each counter gets a fixed label in front of it; for example, a signUpNum of 12 shows
        // "已报名 12".
        helper.setText(R.id.tv_report_number,"${"已报名 ${item.signUpNum}"}")
                .setText(R.id.tv_preview_number,"${"浏览 ${item.brower}"}")
                .setText(R.id.tv_share_number,"${"分享 ${item.fxnum}"}")

    }

}
