/*
 * Binds offline-class rows with a circular lecturer photo, the class title, the lecturer's name
 * and position together in one view, and the start-time text.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.util.GlideHelper

import java.util.ArrayList

class CCourseOutlineAdapter(layoutResId: Int, data: ArrayList<HomeNewBean.OfflineClas>) : BaseQuickAdapter<HomeNewBean.OfflineClas, BaseVH>(layoutResId, data) {
    override fun convert(helper: BaseVH, item: HomeNewBean.OfflineClas) {
        // A null lecturer_img is replaced by an empty string before the load, and TYPE_CIRCLE
        // crops the image round.
        GlideHelper.load(MyApplication.context,item.lecturer_img?:"",helper.getView<ImageView>(R.id.iv_cateImage), GlideHelper.TYPE_CIRCLE)
        helper.setText(R.id.tv_online_name,item.title)
        // Name and position are passed together, and setLecturer decides how they are combined in
        // tv_name.
        helper.setLecturer(R.id.tv_name,item.lecturer_name,item.lecturer_position)
        helper.setText(R.id.data_text,item.stime)
    }
}
