/*
 * Fills a recommended-course card with its learner count, lesson count, image and price. A teacher
 * icon is shown or hidden depending on course_type.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.HomeNewBean

import java.util.ArrayList

class CCourseLikeAdapter(layoutResId: Int, data: ArrayList<HomeNewBean.CourseLike>) : BaseQuickAdapter<HomeNewBean.CourseLike, BaseVH>(layoutResId, data) {


    override fun convert(helper: BaseVH, item: HomeNewBean.CourseLike) {

        // The numbers are turned into strings and joined with fixed suffixes, so a count of 12
        // becomes "12" followed by the suffix.
        helper.setText(R.id.tv_students_number,item.record.toString()+"人学过")
        helper.setText(R.id.tv_course_time,item.items_amount.toString()+"课时")
        helper.setImageLoadUrl(R.id.iv_course_online_img,item.first_item_widthimg)
        helper.setFreePriceFormat(R.id.tv_course_price,item.price)
        // Types "1" and "2" both load course_icon and show it, and "0" hides it. Any other value
        // changes nothing, so a recycled view keeps the icon state from its previous item.
        when(item.course_type){
            "1"->{
                helper.setImageLoadUrl(R.id.course_teac_icon,item.course_icon)
                helper.setVisible(R.id.course_teac_icon,true)
            }
            "2"->{
                helper.setImageLoadUrl(R.id.course_teac_icon,item.course_icon)
                helper.setVisible(R.id.course_teac_icon,true)
            }
            "0"->{
                helper.setVisible(R.id.course_teac_icon,false)
            }
        }

    }
}
