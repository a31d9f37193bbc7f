/*
 * Binds a selectable course row: title, author text, a 5:3 cover image, a checkbox image driven by
 * isCheck, and a corner label picked from left_top. The checkbox and label views are kept in
 * fields that always point at the row bound most recently.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.PersonBarBean
import com.xf.activity.util.GlideHelper

class SelectCourseAdapter (layoutResId: Int, data: List<PersonBarBean.Course>,var position: Int? = 0)
    : BaseQuickAdapter<PersonBarBean.Course, BaseViewHolder>(layoutResId, data) {

    private var labelTag: ImageView? = null
    private var checkbox:ImageView? = null

    override fun convert(helper: BaseViewHolder, item: PersonBarBean.Course) {

        checkbox = helper.getView(com.lihang.R.id.checkbox)
        labelTag = helper.getView(R.id.img_label_tag)

        helper.setText(R.id.course_name,item.cname)
        helper.setText(R.id.author_text, item.tnameposition)
        // A null minimg skips the image load.
        if(item.minimg != null){
            GlideHelper.load(MyApplication.context,item.minimg!!,helper.getView<ImageView>(R.id.icon_img),GlideHelper.TYPE_5_TO_3)
        }

        if(item.isCheck != "1"){
            checkbox?.setImageResource(R.mipmap.icon_me_fill)
        }else{
            checkbox?.setImageResource(R.mipmap.icon_me_fill_sel)
        }

        // Visibility is set back to VISIBLE first because a recycled view may have been hidden by
        // an earlier bind with a different left_top.
        labelTag?.visibility = View.VISIBLE
        // For example, left_top "2" shows the learn icon, while "1", null or any other value hides
        // the label.
        when(item.left_top){//	0：默认显示免费   2：学习时长
            "0"->{
                labelTag?.setImageResource(R.mipmap.icon_free)
            }
            "2"->{
                labelTag?.setImageResource(R.mipmap.icon_learn)
            }
            else->{
                labelTag?.visibility = View.GONE
            }
        }
    }

}
