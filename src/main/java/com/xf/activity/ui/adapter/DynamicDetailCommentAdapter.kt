/*
 * Renders each comment of a dynamic's detail page as one colored line of text in a list row. The
 * comment body is URL-decoded first, then joined with the sender name, and the receiver name for
 * replies, into font markup that Html.fromHtml turns into styled text. The contentText and content
 * fields are overwritten on every convert call, so between calls they only hold the values of the
 * row bound last.
 */
package com.xf.activity.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.DynamicCommnetBean
import com.xf.activity.util.URLDecoderUtil

class DynamicDetailCommentAdapter(layoutResId: Int, data: MutableList<DynamicCommnetBean.NoteComment>) : BaseQuickAdapter<DynamicCommnetBean.NoteComment, BaseViewHolder>(layoutResId, data) {
    private var contentText: TextView? = null
    private var content = ""

    override fun convert(helper: BaseViewHolder, item: DynamicCommnetBean.NoteComment) {
        this.contentText = helper.getView(R.id.content_text) as TextView?
        content = URLDecoderUtil.decode(item.content)

        // A null or empty receiverName means a top-level comment, shown as "sender : content";
        // otherwise it is shown as "sender 回复 receiver : content".
        if (TextUtils.isEmpty(item.receiverName)) {
            // Only the top-level branch swaps an empty sender for the fixed placeholder label; the
            // reply branch inserts senderName as it is.
            val senderName = if (TextUtils.isEmpty(item.senderName)) {
                "新用户"
            } else {
                item.senderName
            }

            this.contentText?.text = Html.fromHtml("<font color='#3673B9'>" + senderName + "</font></font>" +
                    "<font color='#878B90'> : " + content + "</font>")
        } else {
            this.contentText?.text = Html.fromHtml("<font color='#3673B9'>" + item.senderName + "</font>" +
                    "<font color='#878B90' size='20'> 回复 </font>" +
                    "<font color='#3673B9'>" + item.receiverName + "</font>" +
                    "<font color='#878B90'> : " + content + "</font>")
        }
    }
}
