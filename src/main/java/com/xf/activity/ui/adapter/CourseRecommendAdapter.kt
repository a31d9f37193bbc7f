/*
 * Binds recommended course rows: the name, tname, the money after a yuan sign, the study count
 * with its suffix, and a 5:3 cover image when minimg is present. The type image and tag are set by
 * passing course_type, its word and its icon to BaseVH.setMasterOrVip.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CourseCatalogBean
import com.xf.activity.util.GlideHelper

class CourseRecommendAdapter(layoutResId: Int, data: List<CourseCatalogBean.Recommend>) : BaseQuickAdapter<CourseCatalogBean.Recommend, BaseVH>(layoutResId, data) {

    override fun convert(helper: BaseVH, item: CourseCatalogBean.Recommend) {
        helper.setText(R.id.name_text, item.name)
        helper.setText(R.id.position_text, item.tname)
        helper.setText(R.id.money_text, "¥" + item.money)
        helper.setText(R.id.count_text, item.studyNumber + "人学过")
        item.minimg?.let { GlideHelper.load(MyApplication.context, it, helper.getView(R.id.course_img), GlideHelper.TYPE_5_TO_3) }
        helper.setMasterOrVip(R.id.img_type, R.id.img_tag, item.course_type, item.course_type_word, item.course_icon)
        // The VIP-free tag is shown only when course_type is exactly "1", and is hidden for any
        // other value, including null.
        helper.setVisible(R.id.iv_vip_free_tag,item.course_type=="1")
    }

}
