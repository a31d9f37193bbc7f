/*
 * Builds one TextView per label for a TagFlowLayout from the list handed to TagAdapter. The label
 * whose fid equals the given fid is highlighted with a red rounded background and white text.
 */
package com.xf.activity.util

import android.content.Context
import android.view.View
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.bean.AllMemberLabelBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class ShowPopWindowTagAdapter(private val context: Context, private val fid: String, private val mData: List<AllMemberLabelBean>, list: List<AllMemberLabelBean>) : TagAdapter<AllMemberLabelBean>(list) {
    override fun getView(parent: FlowLayout?, position: Int, bean: AllMemberLabelBean): View {
        // A new view is inflated on each call, so labels that do not match keep the layout's
        // default style without any reset.
        val view = View.inflate(context, R.layout.mine_activity_all_member_tag, null) as TextView
        view.text = bean.name

        // Matching uses string equality, so several labels are highlighted when their fids repeat.
        if (bean.fid == fid) {
            view.background = context.resources.getDrawable(R.drawable.m_red_radius3_rectangle_style)
            view.setTextColor(context.resources.getColor(R.color.white))
        }

        return view
    }
}
