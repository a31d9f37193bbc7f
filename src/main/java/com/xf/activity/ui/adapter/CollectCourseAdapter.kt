/*
 * Binds a collected course into a row the way the audio list does, but with the course count. It
 * registers cancel_collection for child clicks and lets BaseVH fill the course-type label and task
 * button.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CollectionBean
import com.xf.activity.util.GlideHelper

class CollectCourseAdapter: BaseQuickAdapter<CollectionBean ,BaseVH>{
    constructor(layoutResId: Int, data: List<CollectionBean>) : super(layoutResId, data)
    private var upText: TextView?=null
    override fun convert(helper: BaseVH, item: CollectionBean) {
        upText=helper!!.getView(R.id.up_text)

        helper!!.setText(R.id.title_text,item.title)
        helper!!.setText(R.id.site_text,item.namePosition)
        helper!!.setText(2131298141,item.num)
        var stringImg=item.img
        if (stringImg != null) {
            GlideHelper.load(MyApplication.getContext(), stringImg, helper!!.getView(R.id.cover_img), GlideHelper.TYPE_5_TO_3)
        }
        helper!!.addOnClickListener(R.id.cancel_collection)

        when(item.up){
            "1"-> upText?.visibility= View.INVISIBLE
            else-> upText?.visibility= View.VISIBLE
        }

        // setMasterOrVip is given the type code, its display word and icon, plus the ids of the
        // two views it fills.
        helper.setMasterOrVip(R.id.tv_course_type,R.id.btn_task,item.course_type,item.course_type_word,item.course_icon)
    }
}
