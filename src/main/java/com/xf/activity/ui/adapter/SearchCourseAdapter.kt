/*
 * Binds one search result row: author text, cover image, a checkbox image that follows isCheck, a
 * free tag, and a course title set through setMasterOrVipText using the course type fields.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.AuthorCourseBean

class SearchCourseAdapter (layoutResId: Int, data: List<AuthorCourseBean>, var position: Int? = 0)
    : BaseQuickAdapter<AuthorCourseBean, BaseVH>(layoutResId, data){

    private var checkbox: ImageView? = null

    override fun convert(helper: BaseVH, item: AuthorCourseBean) {
        checkbox = helper.getView(com.lihang.R.id.checkbox)
        helper.setText(R.id.author_text, item.tnameposition)
        helper.setImageLoadUrl(R.id.icon_img, item.minimg)

        // Only "1" shows the selected image; null or any other value shows the unselected one.
        if(item.isCheck != "1"){
            checkbox?.setImageResource(R.mipmap.icon_me_fill)
        }else{
            checkbox?.setImageResource(R.mipmap.icon_me_fill_sel)
        }
        // The tag's visibility depends on whether is_free equals "0"; null and every other value
        // give the opposite state.
        helper.setGone(R.id.tv_free_tag,item.is_free == "0")

        helper.setMasterOrVipText(R.id.course_name, item.cname, item.course_type
            , item.course_type_word, item.course_icon)


    }

}
