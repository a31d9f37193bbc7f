/*
 * Binds comment rows: a circular avatar when an image is present, then the name, the time, and the
 * comment content after URL decoding. The contentText field is reassigned on every bind and only
 * points at the current row's view.
 */
package com.xf.activity.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CourseCommentBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.URLDecoderUtil

class CourseCommentAdapter(layoutResId: Int, data: List<CourseCommentBean>) : BaseQuickAdapter<CourseCommentBean, BaseViewHolder>(layoutResId, data) {
    private var contentText: TextView? = null

    override fun convert(helper: BaseViewHolder, item: CourseCommentBean) {

        contentText = helper.getView(R.id.comment_content_text) as TextView?

        item.img?.let { GlideHelper.load(MyApplication.context, it, helper.getView(R.id.student_head_img), GlideHelper.TYPE_CIRCLE) }
        helper.setText(R.id.name_text, item.name)
        helper.setText(R.id.addtime_text, item.time)
        // Cleared first so that a null content leaves the row empty rather than showing a recycled
        // row's old comment.
        helper.setText(R.id.comment_content_text, "")
        item.content?.let { contentText?.text = URLDecoderUtil.decode(it) }

    }
}
