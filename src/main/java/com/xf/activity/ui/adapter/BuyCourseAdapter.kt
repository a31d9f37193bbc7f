/*
 * Binds each purchased course to a row with lecturer, number, a price prefixed by ¥, and a cover
 * image. The isAudio flag, fixed at construction, sets how the title is shown: as plain text for
 * audio, or through BaseVH.setMasterOrVipText with the course type fields otherwise.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.BuyCourseBean
import com.xf.activity.util.GlideHelper

/**
 * desc：已购买课程列表
 */

class BuyCourseAdapter(
    layoutResId: Int,
    data: MutableList<BuyCourseBean>,
    var isAudio: Boolean
) :
    BaseQuickAdapter<BuyCourseBean, BaseVH>(layoutResId, data) {

    override fun convert(helper: BaseVH, item: BuyCourseBean) {

        helper.setLecturer(R.id.lecturer_text, item.tname, item.position)
        helper.setText(R.id.number_text, "${item.number}")
        helper.setText(R.id.money_text, "¥${item.total_price}")
        item.minimg?.let {
            GlideHelper.load(MyApplication.context, it, helper.getView<ImageView>(R.id.head_image), GlideHelper.TYPE_5_TO_3)
        }

        if (isAudio){
            helper.setText(R.id.name_text, item.cname)
        }else{
            helper.setMasterOrVipText(
                R.id.time_tv,
                R.id.name_text,
                item.cname,
                item.course_type,
                item.course_type_word,
                item.course_icon
            )

        }

        // BaseViewHolder.setVisible shows up_text unless up is "1". In that case up_text is
        // INVISIBLE, so the row keeps its layout space.
        helper.setVisible(R.id.up_text,item.up != "1")
    }
}
