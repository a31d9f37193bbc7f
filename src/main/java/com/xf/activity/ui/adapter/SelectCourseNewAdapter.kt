/*
 * Binds course rows like SelectCourseAdapter, but looks up each view from the holder instead of
 * caching it. The isMineCourse flag, fixed at construction, hides the corner label on every row;
 * otherwise the label follows left_top.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.PersonBarBean
import com.xf.activity.util.GlideHelper

class SelectCourseNewAdapter(layoutResId: Int,
                             data: List<PersonBarBean.Course>,
                             var isMineCourse:Boolean = false)
    :BaseQuickAdapter<PersonBarBean.Course,BaseVH>(layoutResId,data) {

    override fun convert(helper: BaseVH, item: PersonBarBean.Course) {

        helper.setText(R.id.course_name,item.cname)
        helper.setText(R.id.author_text, item.tnameposition)
        // A null minimg leaves the image view untouched.
        if(item.minimg != null){
            GlideHelper.load(MyApplication.context,item.minimg!!,helper.getView<ImageView>(R.id.icon_img),GlideHelper.TYPE_5_TO_3)
        }

        // Only isCheck "1" selects the checked image; null counts as unchecked.
        if(item.isCheck != "1"){
            helper.getView<ImageView>(com.lihang.R.id.checkbox)?.setImageResource(R.mipmap.icon_me_fill)
        }else{
            helper.getView<ImageView>(com.lihang.R.id.checkbox)?.setImageResource(R.mipmap.icon_me_fill_sel)
        }
        if (!isMineCourse) {
            // Resetting to VISIBLE before the branch undoes a GONE left by an earlier bind of the
            // same recycled view.
            helper.getView<ImageView>(R.id.img_label_tag)?.visibility = View.VISIBLE

            // Maps "0" to the free icon and "2" to the learn icon; any other value, null included,
            // hides the label.
            when (item.left_top) {//	0：默认显示免费   2：学习时长
                "0" -> {
                    helper.getView<ImageView>(R.id.img_label_tag)?.setImageResource(R.mipmap.icon_free)
                }
                "2" -> {
                    helper.getView<ImageView>(R.id.img_label_tag)?.setImageResource(R.mipmap.icon_learn)
                }

                else -> {
                    helper.getView<ImageView>(R.id.img_label_tag)?.visibility = View.GONE
                }
            }
        }else{
            // With isMineCourse set, left_top is never read.
            helper.getView<ImageView>(R.id.img_label_tag)?.visibility = View.GONE
        }
    }
}
