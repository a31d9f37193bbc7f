/*
 * Binds each CustomizedBean.Courselist to a course row showing texts, a price label, a
 * study-progress text and bar, a cover image and a master/VIP label row. Taps on continue_text are
 * registered as child clicks, which whoever owns the adapter handles. mProgressBar and cover_img
 * are reassigned at the start of each convert, so they refer to the row that was bound most
 * recently.
 */
package com.xf.activity.ui.study.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.ImageView
import android.widget.ProgressBar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CustomizedBean
import com.xf.activity.util.GlideHelper

class CustomizedAdapter(layoutResId: Int, data: MutableList<CustomizedBean.Courselist>) :
    BaseQuickAdapter<CustomizedBean.Courselist, BaseVH>(layoutResId, data) {
    var mProgressBar: ProgressBar? = null
    private var cover_img: ImageView? = null

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseVH, item: CustomizedBean.Courselist) {
        cover_img = helper.getView<ImageView>(2131296995)
        helper.setText(R.id.course_tv, item.tnameposition)
        helper.setText(R.id.title_tv, item.number)
        // Only the exact texts "0.00", "0.0" and "0" show "免费"; any other price gets a "¥" prefix.
        // For example, "29.9" becomes "¥29.9" and "0.000" becomes "¥0.000".
        when (item.price) {
            "0.00", "0.0", "0" -> {
                helper.setText(2131298447, "免费")
            }
            else -> {
                helper.setText(2131298447, "¥" + item.price)
            }
        }
        helper.setText(R.id.progress_tv, "已学习" + item.study_progress + "%")
        helper.addOnClickListener(R.id.continue_text)
        // The bar shows 0 for empty progress, and toInt() needs whole-number text such as
        // "45".
        mProgressBar = helper.getView<ProgressBar>(com.shuyu.gsyvideoplayer.lib.R.id.progress)
        if (!TextUtils.isEmpty(item.study_progress)) {
            mProgressBar!!.progress = item.study_progress!!.toInt()
        } else {
            mProgressBar!!.progress = 0
        }
        // The cover is loaded when minimg is non-null and cleared otherwise.
        item.minimg?.let { GlideHelper.load(MyApplication.getContext(), it, cover_img!!, GlideHelper.TYPE_5_TO_3) }
        // Clearing the drawable for a null minimg stops a recycled row from keeping the previous
        // item's cover.
        if (item.minimg == null) cover_img!!.setImageDrawable(null)
        helper.setMasterOrVipText(R.id.title_tv_layout_have_rl, 2131299336, item.cname, item.course_type, item.course_type_word, item.course_icon)
    }
}
