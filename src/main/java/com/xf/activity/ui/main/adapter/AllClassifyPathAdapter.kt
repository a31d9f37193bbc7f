/*
 * Renders a list of classification paths. Each row shows its name and course count above a nested
 * list of courses, with a toggle icon that expands or collapses that list. Expansion state lives
 * on each item's isShow flag. Rows marked isAll are toggled together and the whole list is
 * refreshed, while other rows toggle alone. Tapping a nested course opens its video detail through
 * IntentUtil.
 */
package com.xf.activity.ui.main.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import android.support.v7.widget.LinearLayoutManager
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.AllClassifyPathBean
import com.xf.activity.bean.AllClassifyPathBeanItem
import com.xf.activity.bean.Course
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.IntentUtil

class AllClassifyPathAdapter(layoutResId: Int = R.layout.all_classify_new_item, data: AllClassifyPathBean) : BaseQuickAdapter<AllClassifyPathBeanItem, BaseVH>(layoutResId, data) {

    override fun convert(helper: BaseVH, item: AllClassifyPathBeanItem) {

        helper.setText(R.id.tv_path_name, item.name + "  (" + item.num + ")")

        // A new nested adapter is built on every bind, so a recycled row is bound to this item's
        // own course list.
        if (item.course.isNullOrEmpty()) {

            helper.setVisible(R.id.rv_all_classify_path, false)

        } else {
            helper.setRvLayoutManager(R.id.rv_all_classify_path, LinearLayoutManager(mContext))
            val adapter = CourseAdapter(R.layout.fragment_all_classfiy_path_item, item.course!!)

            helper.setRvAdapter(R.id.rv_all_classify_path, adapter).setVisible(R.id.rv_all_classify_path, true)
            adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(quickAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    // i is the position within this row's course list, not within the outer list.
                    val cid = adapter.data[i].cid
                    IntentUtil.toVideoDetail(cid,adapter.data[i].course_position)
                }
            }
        }

        // Only the first row shows the top divider.
        helper.setVisible(R.id.view_top_divider, helper.adapterPosition == 0)

        helper.setOnClickListener(R.id.iv_show_status, View.OnClickListener {
            // All isAll rows share one state. The new value is the negation of the tapped row's
            // value and is applied to every isAll row. For example, if the tapped row is shown,
            // all isAll rows become hidden.
            if (item.isAll) {
                val isShow = !item.isShow
                data.forEach {
                    if (it.isAll) {
                        it.isShow = isShow
                    }
                }
                notifyDataSetChanged()
            } else {
                item.isShow = !item.isShow
                notifyItemChanged(helper.adapterPosition)
            }

        })

        // This overrides the visibility set earlier, so a row with courses still hides its list
        // when isShow is false, and view_bottom appears in its place.
        helper.setVisible(R.id.rv_all_classify_path, item.isShow && !item.course.isNullOrEmpty())
                .setVisible(R.id.view_bottom, !item.isShow)

        helper.setImageResource(R.id.iv_show_status, if (item.isShow) R.mipmap.zk_icon else R.mipmap.sq_icon)

        // For isAll rows with page above 1, the dot, name and toggle are hidden; every other row
        // shows them.
        if (item.isAll&&item.page > 1) {
            helper.setVisible(R.id.iv_top_dot, false)
            helper.setVisible(R.id.tv_path_name, false)
            helper.setVisible(R.id.iv_show_status, false)
        } else {
            helper.setVisible(R.id.iv_top_dot, true)
            helper.setVisible(R.id.tv_path_name, true)
            helper.setVisible(R.id.iv_show_status, true)
        }


    }

    /**
     * Binds one course card in a nested list. A null img is passed to Glide as an empty string,
     * and iv_vip_free_tag is visible only when course_type is "1".
     */
    class CourseAdapter(layoutResId: Int, list: List<Course>) : BaseQuickAdapter<Course, BaseVH>(layoutResId, list) {
        override fun convert(helper: BaseVH, item: Course) {

            GlideHelper.load(MyApplication.context, item.img
                ?: "",  helper.getView<ImageView>(R.id.iv_course)!!, GlideHelper.TYPE_1POT6_TO_1)
            helper.setText(R.id.tv_course_name, item.name)
            helper.setLecturer(R.id.tv_teacher, item.tname, item.tposition)
            helper.setFreePriceFormat(R.id.tv_price_new, item.price)
            helper.setText(R.id.tv_num, item.number + "人学过")
            helper.setMasterOrVip(R.id.iv_grand_vip, R.id.iv_vip_tag, item.course_type, item.course_type_word, item.course_icon)
            helper.setVisible(R.id.iv_vip_free_tag, item.course_type == "1")
        }
    }


}
