/*
 * Renders each comment as colored HTML text. It shows the sender, an optional reply target, and
 * the comment text after URLDecoderUtil decodes it. contentText and content are overwritten on
 * every convert, so they only hold the last bound row.
 */
package com.xf.activity.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.DynamicBean
import com.xf.activity.util.URLDecoderUtil

class DynamicCommentAdapter(layoutResId: Int, data: List<DynamicBean.NoteComment>) : BaseQuickAdapter<DynamicBean.NoteComment, BaseViewHolder>(layoutResId, data) {
    private var contentText : TextView? = null
    private var content : String = ""
    override fun convert(helper: BaseViewHolder, item: DynamicBean.NoteComment) {
        contentText = helper.getView(R.id.content_text_view)
        content = URLDecoderUtil.decode(item.content)
        // With no receiver the line reads "sender : text" and a blank sender becomes 新用户.
        // Otherwise it reads "sender 回复 receiver : text", and there the sender name is used as it
        // is.
        if(TextUtils.isEmpty(item.receiverName)){
            var senderName  = item?.senderName
            if(TextUtils.isEmpty(senderName)){
                senderName = "新用户"
            }
            contentText?.setText(Html.fromHtml("<font color='#3673B9'>$senderName"+"</font></font><font color='#878B90'> : $content</font>"))
        }else{
            contentText?.setText(Html.fromHtml("<font color='#3673B9'>"+item.senderName+"</font><font color='#878B90' size='20'> 回复 </font><font color='#3673B9'>"+item.receiverName+"</font><font color='#878B90'> : $content</font>"))
        }
    }
}
