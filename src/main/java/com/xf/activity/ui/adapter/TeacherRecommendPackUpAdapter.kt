/*
 * Binds recommended course rows with name, count and image. The heading is always hidden, and
 * "点击收起" appears only on the row whose position equals the last data index.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.RecommendTeacherBean
import com.xf.activity.util.GlideHelper

class TeacherRecommendPackUpAdapter(layoutResId: Int, data: MutableList<RecommendTeacherBean.Course>) : BaseQuickAdapter<RecommendTeacherBean.Course, BaseViewHolder>(layoutResId,data){
    /**
     * These fields hold the views of whichever row was bound most recently and are overwritten on
     * every convert.
     */
    private var topText:TextView? = null
    private var bottomLine:View? = null
    override fun convert(helper: BaseViewHolder, item: RecommendTeacherBean.Course) {
        topText = helper.getView(R.id.top_text)
        bottomLine = helper.getView(R.id.bottom_line)
        helper.setText(R.id.name_text,item.name)
        helper.setText(R.id.number_text,item.num)
        if (item.img!=null){
            GlideHelper.load(MyApplication.getContext(),item.img!!,helper.getView(R.id.recommend_img),GlideHelper.TYPE_1POT6_TO_1)
        }

        topText?.visibility = View.GONE
            // With 4 courses, only position 3 shows the label; the other rows make it invisible,
            // so its space is kept.
            if (helper.layoutPosition==data.size-1){
                helper.setText(R.id.tv_show_more,"点击收起")
                helper.setVisible(R.id.tv_show_more,true)
            }else{
                helper.setVisible(R.id.tv_show_more,false)
            }


    }
}
