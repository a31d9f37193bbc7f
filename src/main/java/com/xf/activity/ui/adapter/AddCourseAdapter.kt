/*
 * Binds course items into a row that holds two alternative layouts, and fills both layouts on
 * every bind. The adapter-wide position value picks which one is visible. The compact layout gets
 * name, author line and cover, and the big layout gets a name and a separate cover view. The
 * isCheck value sets the same icon on both checkboxes.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lihang.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.AuthorCourseBean
import com.xf.activity.util.GlideHelper

/**
 * @param position 为0时显示第二种布局，否则显示第一种布局
 */

class AddCourseAdapter(
    layoutResId: Int,
    data: List<AuthorCourseBean>,
    var position: Int? = 0
) : BaseQuickAdapter<AuthorCourseBean, BaseViewHolder>(layoutResId, data) {
    private var checkbox: ImageView? = null
    private var checkBox2: ImageView? = null
    private var itemLayout1: LinearLayout? = null
    private var itemLayout2: LinearLayout? = null
    private var cover_img_big: ImageView? = null;
    override fun convert(helper: BaseViewHolder, item: AuthorCourseBean) {
        // This id resolves through the imported com.lihang.R, while every other id here is written
        // against com.xf.activity.R explicitly.
        checkbox = helper?.getView(R.id.checkbox)
        checkBox2 = helper?.getView(com.xf.activity.R.id.checkBox2)
        itemLayout1 = helper?.getView(com.xf.activity.R.id.item_layout1)
        itemLayout2 = helper?.getView(com.xf.activity.R.id.item_layout2)

        cover_img_big = helper?.getView(com.xf.activity.R.id.cover_img_big)
        // position applies to the whole adapter, not to each item. A value of 0 shows
        // item_layout2, and any other value, including null, shows item_layout1.
        when (position) {
            0 -> {
                itemLayout1?.visibility = View.GONE
                itemLayout2?.visibility = View.VISIBLE
            }
            else -> {
                itemLayout1?.visibility = View.VISIBLE
                itemLayout2?.visibility = View.GONE
            }
        }

        helper?.setText(com.xf.activity.R.id.name_text, item?.cname)
        helper?.setText(com.xf.activity.R.id.author_text, item?.tnameposition)


        // A null minimg skips both cover loads, so the image views keep whatever they last showed.
        item?.minimg?.let {
            GlideHelper.load(
                MyApplication.context,
                it,
                helper?.getView(com.xf.activity.R.id.cover_img),
                GlideHelper.TYPE_5_TO_3
            )
        }

        helper?.setText(com.xf.activity.R.id.big_name_text, item?.cname) //这个与上面那个不同  大布局仅展示用

        item?.minimg?.let {
            GlideHelper.load(
                MyApplication.context,
                it,
                helper?.getView(com.xf.activity.R.id.cover_img_big),
                GlideHelper.TYPE_5_TO_3
            )
        }


        // Only "1" counts as selected. Any other value, including null, sets the unselected icon,
        // so a recycled row never carries over a selection.
        when(item?.isCheck){
            "1"->{
                checkbox?.setImageResource(com.xf.activity.R.mipmap.icon_me_fill_sel)
                checkBox2?.setImageResource(com.xf.activity.R.mipmap.icon_me_fill_sel)
            }
            else->{
                checkbox?.setImageResource(com.xf.activity.R.mipmap.icon_me_fill)
                checkBox2?.setImageResource(com.xf.activity.R.mipmap.icon_me_fill)
            }
        }
    }
}
