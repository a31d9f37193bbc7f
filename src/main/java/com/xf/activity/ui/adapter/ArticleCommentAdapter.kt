/*
 * Builds each comment as coloured HTML for Html.fromHtml, with the sender in blue and the
 * URL-decoded content in grey. An empty receiverName gives a plain comment. Otherwise it is a
 * reply, with a grey reply word and the receiver's name placed between sender and content.
 */
package com.xf.activity.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.ArticleDetailBean
import com.xf.activity.util.URLDecoderUtil

class ArticleCommentAdapter(layoutResId: Int, data: MutableList<ArticleDetailBean.Note.NoteComment>) : BaseQuickAdapter<ArticleDetailBean.Note.NoteComment, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ArticleDetailBean.Note.NoteComment) {
        val contentText: TextView? = helper.getView(R.id.content_text)
        var content = URLDecoderUtil.decode(item.content)
        // TextUtils.isEmpty treats null and "" alike, so both take the plain-comment branch.
        if(TextUtils.isEmpty(item.receiverName)){
            // Only this branch substitutes a default name for an empty sender; the reply branch
            // uses senderName as it is.
            val senderName = if(TextUtils.isEmpty(item.senderName)) "新用户" else item.senderName

            val str = "<font color='#3673B9'>" +
                    senderName + "</font></font>" +
                    "<font color='#878B90'> : " +
                    content +
                    "</font>"
            contentText?.text = Html.fromHtml(str)

        }
        else{

            val str = "<font color='#3673B9'>" +
                    item.senderName + "</font>" +
                    "<font color='#878B90' size='20'> 回复 </font>" +
                    "<font color='#3673B9'>" + item.receiverName +
                    "</font>" + "<font color='#878B90'> : " +
                    content +
                    "</font>"
            contentText?.text = Html.fromHtml(str)
        }
    }
}
