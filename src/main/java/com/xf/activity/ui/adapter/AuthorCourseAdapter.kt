/*
 * Binds each course in a lecturer's course list to a row with cover, lecturer line, a progress bar
 * and percent label from bili, and a closed marker. The title and course type fields are passed to
 * BaseVH.setMasterOrVipText.
 */
package com.xf.activity.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.ProgressBar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.shuyu.gsyvideoplayer.lib.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.StaffDetailBean
import com.xf.activity.util.GlideHelper

/**
 * desc：讲师课程列表
 */

class AuthorCourseAdapter(layoutResId: Int, data: MutableList<StaffDetailBean.Data>) :
    BaseQuickAdapter<StaffDetailBean.Data, BaseVH>(layoutResId, data) {

    /**
     * Holds only the progress bar of the row bound last, and convert reassigns it on each call.
     */
    private var progress: ProgressBar? = null

    override fun convert(helper: BaseVH, item: StaffDetailBean.Data) {
        progress = helper.getView(R.id.progress)


        helper.setText(R.id.lecturer_text, item.tnameposition)
        helper.setText(R.id.progress_text, "${item.bili}%")

        // The bar is set only when bili has text, which Integer.valueOf must then read as a whole
        // number, for example "45" gives progress 45.
        if (!TextUtils.isEmpty(item.bili)) {
            progress?.progress = Integer.valueOf(item.bili)
        }
        item.minimg?.let {
            GlideHelper.load(
                MyApplication.context,
                it, helper.getView<ImageView>(R.id.head_image), GlideHelper.TYPE_1POT6_TO_1
            )
        }

        // BaseViewHolder.setGone shows class_off only when state is "2" and sets it to GONE
        // otherwise.
        helper.setGone(R.id.class_off, item.state == "2")

        helper.setMasterOrVipText(
            R.id.time_tv,
            R.id.name_text,
            item.cname,
            item.course_type,
            item.course_type_word,
            item.course_icon
        )

    }
}
