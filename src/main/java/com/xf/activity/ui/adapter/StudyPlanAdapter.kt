/*
 * Shows learning-direction tags as selectable chips and keeps the chosen tag ids in its own list,
 * with at most three allowed. Each bound chip carries its item id as a view tag. A click passes
 * that id to setSelectTags, which updates the list, rewrites every item's selected flag and
 * refreshes the rows. The given next button is enabled only while at least one id is chosen, and
 * getSelectTagsStr joins the ids for sending.
 */
package com.xf.activity.ui.adapter

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.LabelTopBean
import com.xf.activity.util.ToastUtils

class StudyPlanAdapter(layoutResId: Int, data: ArrayList<LabelTopBean>, var nextBtn: Button, var planStep: Int = 2) : BaseQuickAdapter<LabelTopBean, BaseVH>(layoutResId, data), View.OnClickListener {

    /**
     * Chosen ids in the order they were picked; this stays null until the first setSelectTags
     * call.
     */
    private var selectTags: MutableList<Int>? = null

    override fun convert(helper: BaseVH, item: LabelTopBean?) {
        helper.setText(R.id.tv_study_tag, item?.name)
        // A null item throws here, so the later uses of item can treat it as non-null.
        helper.setViewSelect(R.id.tv_study_tag, item?.selected!!)
        // onClick reads this id back from the view to toggle the selection.
        helper.setTag(R.id.tv_study_tag, item.id)
        helper.getView<TextView>(R.id.tv_study_tag)?.setOnClickListener(this)

        if (item.selected) {
            helper.setTextColor(R.id.tv_study_tag, mContext.resources.getColor(R.color.white))
        } else {
            helper.setTextColor(R.id.tv_study_tag, mContext.resources.getColor(R.color.c_33))
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_study_tag && v.tag != null) {
            if (v.tag is Int) setSelectTags(v.tag as Int)
        }
    }

    fun setSelectTags(id: Int, firstSelectTag: Boolean = false) {
        if (selectTags == null) selectTags = ArrayList<Int>()

        // The preselect path only appends the id, with no limit check, no duplicate check and no
        // row refresh.
        if (firstSelectTag) {
            selectTags!!.add(id)
        } else {
            if (selectTags!!.contains(id)) {
                selectTags!!.remove(id)
            } else {
                // Picking a fourth id shows a toast and returns before the flags or the button
                // change.
                if (selectTags!!.size >= 3) {
                    ToastUtils.showCustomToast(mContext.getString(R.string.l_select_study_direction_max_tip), Gravity.CENTER or Gravity.CENTER)
                    return
                } else {
                    selectTags!!.add(id)
                }
            }
            // Selected flags are rebuilt from the id list, so convert colours chosen chips white
            // and the others dark.
            data.forEach {
                it.selected = selectTags!!.contains(it.id)
            }
            notifyDataSetChanged()
        }
        nextBtn.isEnabled = selectTags!!.size > 0
    }

    /**
     * 获取选择学习方向的标签
     */
    fun getSelectTagsStr(): String {
        if (selectTags.isNullOrEmpty()) return ""

        var tagStr = ""
        // For ids [4, 7, 9] this builds "4,7,9", with no trailing comma.
        for (i in 0 until selectTags!!.size) {
            if (i == selectTags!!.size - 1) tagStr += "${selectTags!![i]}" else tagStr += "${selectTags!![i]},"
        }
        return tagStr
    }
}
