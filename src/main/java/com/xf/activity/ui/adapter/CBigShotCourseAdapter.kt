/*
 * Binds each big-name classroom course to a row with a cover, name, learner count followed by 人, a
 * price set through BaseVH.setFreePriceFormat, and course type views set through setMasterOrVip.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.util.GlideHelper

/**
 * desc：大咖课堂的适配器
 */


class CBigShotCourseAdapter(layoutResId: Int, data: ArrayList<HomeNewBean.CourseBigStarClassroom>?)
    : BaseQuickAdapter<HomeNewBean.CourseBigStarClassroom, BaseVH>(layoutResId, data) {

    override fun convert(helper: BaseVH, item: HomeNewBean.CourseBigStarClassroom) {
        val mContext = MyApplication.context
        // A null minimg is replaced by an empty string, so the load call is still made with a
        // non-null argument.
        val minimg: String = item.minimg ?: ""
        GlideHelper.load(mContext,minimg,helper.getView<ImageView>(R.id.bigshot_image)!!,GlideHelper.TYPE_1POT6_TO_1)
        helper.setText(R.id.name_text,item.name)
        helper.setText(R.id.study_number_text,item.record + "人")
        helper.setFreePriceFormat(R.id.money_text,item.price)
        helper.setMasterOrVip(R.id.time_tv, R.id.bigshot_profession_text, item.course_type, item.course_type_word, item.course_icon)
        // The vip-free tag is VISIBLE only when course_type is "1", and INVISIBLE otherwise.
        helper.setVisible(R.id.iv_vip_free_tag,item.course_type == "1")
    }
}
