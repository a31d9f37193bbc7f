/*
 * Turns each audio comment into one HTML-styled line built with Html.fromHtml. The line is the
 * sender's name and the decoded content, or the sender, "回复", the receiver and then the content
 * when a receiver is present. Names use one fixed font colour and the rest another.
 */
package com.xf.activity.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.AudioManuscriptBean
import com.xf.activity.util.URLDecoderUtil

/**
 * 音频详情评论adapter
 */
class AudioCommentAdapter(layoutResId: Int, data: MutableList<AudioManuscriptBean.Note.NoteComment>) :
    BaseQuickAdapter<AudioManuscriptBean.Note.NoteComment, BaseViewHolder>(layoutResId, data) {
    private var contentText: TextView? = null
    private var content = ""
    override fun convert(helper: BaseViewHolder, item: AudioManuscriptBean.Note.NoteComment) {
        contentText = helper.getView(R.id.content_text)
        content = URLDecoderUtil.decode(item.content)
        // TextUtils.isEmpty treats null and "" alike, so both take this branch; an empty sender
        // name is then shown as "新用户".
        if (TextUtils.isEmpty(item.receiverName)) {
            var name = item.senderName
            if (TextUtils.isEmpty(name)) {
                name = "新用户"
            }
            contentText?.text =
                Html.fromHtml("<font color='#3673B9'>$name</font></font><font color='#878B90'> : $content</font>")
        } else {
            // In the reply form, senderName is inserted as it is, without the "新用户" fallback used
            // above.
            contentText?.text = Html.fromHtml("<font color='#3673B9'>${item.senderName}</font><font color='#878B90' size='20'> 回复 </font><font color='#3673B9'>${item.receiverName}</font><font color='#878B90'> : $content</font>")
        }

    }

}
