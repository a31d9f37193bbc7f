/*
 * Builds one TextView tag per item for a flow layout. The two special entries get the add-tag
 * style, and the entry whose name equals selectedName is highlighted.
 */
package com.xf.activity.util

import android.content.Context
import android.view.View
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.bean.AllMemberBarBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

internal class TabWindowTagAdapter(var context: Context, var mData: ArrayList<AllMemberBarBean.Data>, var selectedName: String?, datas: List<AllMemberBarBean.Data>) : TagAdapter<AllMemberBarBean.Data>(datas) {

    override fun getView(parent: FlowLayout, position: Int, t: AllMemberBarBean.Data): View {
        val tvAdd = View.inflate(context, R.layout.mine_activity_all_member_tag, null) as TextView
        tvAdd.text = t.name
        //“+添加标签”和“不可添加”使用添加标签的样式
        if (mData[position].name!!.replace(" ","") == "+添加标签" || mData[position].name!!.replace(" ","") == "不可添加") {
            tvAdd.background = context.resources.getDrawable(R.drawable.mine_all_member_add_tag_stytle)
        }

        //选中显示红色背景和白色字体
        if (t.name == selectedName) {
            tvAdd.background = context.resources.getDrawable(R.drawable.m_red_radius3_rectangle_style)
            tvAdd.setTextColor(context.resources.getColor(R.color.white))
        }
        return tvAdd
    }
}
