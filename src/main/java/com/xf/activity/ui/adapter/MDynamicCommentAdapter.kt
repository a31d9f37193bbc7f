/*
 * Binds each DynamicCommnetBean to a row that nests a RecyclerView of its replies, shown through a
 * new DynamicDetailCommentAdapter. When there are more than five replies, only the first five are
 * shown and show_text is made visible. A tap on a nested reply goes to interFace.twoItemClick with
 * the outer row position and the reply index. A tap on desc_text is registered as a child click of
 * this adapter.
 */
package com.xf.activity.ui.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.DynamicCommnetBean
import com.xf.activity.iface.OneCommentItemClickListener
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.URLDecoderUtil

class MDynamicCommentAdapter(layoutResId: Int, data: MutableList<DynamicCommnetBean>?, var interFace: OneCommentItemClickListener) :
        BaseQuickAdapter<DynamicCommnetBean, BaseViewHolder>(layoutResId, data) {

    /**
     * These fields are shared by all rows and reset on every convert, so they are only meaningful
     * during the current bind.
     */
    private var comment_recycler: RecyclerView? = null
    private var moreText: TextView? = null
    private var mDynamicCommentAdapter: DynamicDetailCommentAdapter? = null
    private var noteComment: MutableList<DynamicCommnetBean.NoteComment>? = null

    override fun convert(helper: BaseViewHolder, item: DynamicCommnetBean) {
        comment_recycler = helper.getView(R.id.comment_recycler)
        moreText = helper.getView(R.id.show_text)

        val img = item.img
        if (img != null) {
            GlideHelper.load(MyApplication.context, img, helper.getView(R.id.avatar), GlideHelper.TYPE_CIRCLE)
        } else {
            helper.setImageDrawable(R.id.avatar, null)
        }
        helper.setText(R.id.nick_name, item.nickname)
        helper.setText(R.id.position_text, item.position)
        helper.setText(R.id.create_time, item.time)
        helper.setText(R.id.desc_text, URLDecoderUtil.decode(item.content))
        val noteComments = item.noteComments
        // noteComments must be non-null, because the !! throws otherwise. Example: 8 replies take
        // this branch and show indices 0 to 4, while exactly 5 go to the else branch and show all
        // of them with show_text hidden.
        if (noteComments!!.size > 5) {
            moreText?.visibility = View.VISIBLE
            //如果数大于5只显示5评论
            noteComment = noteComments.subList(0, 5)
            // A new layout manager and nested adapter are built on every bind, so a recycled row
            // never keeps the previous item's replies.
            comment_recycler?.layoutManager = LinearLayoutManager(mContext)
            mDynamicCommentAdapter = DynamicDetailCommentAdapter(R.layout.find_activity_article_detail_comment_item, noteComment!!)
            comment_recycler?.adapter = mDynamicCommentAdapter
        } else {
            moreText?.visibility = View.GONE
            comment_recycler?.layoutManager = LinearLayoutManager(mContext)
            mDynamicCommentAdapter = DynamicDetailCommentAdapter(R.layout.find_activity_article_detail_comment_item, noteComments)
            comment_recycler?.adapter = mDynamicCommentAdapter
        }
        helper.addOnClickListener(R.id.desc_text)
        // i is the index within the nested list, which is below 5 when the list was trimmed.
        // layoutPosition is read when the click happens, not when the row is bound.
        mDynamicCommentAdapter!!.setOnItemClickListener { _, _, i ->
            interFace.twoItemClick(helper.layoutPosition, i)
        }
    }
}
