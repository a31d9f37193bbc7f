/*
 * Binds each ArticleDetailBean.Note as one row with the author, decoded text, avatar, time,
 * comment and like counts, and a like icon chosen by isZan. Inside the row it nests a vertical
 * list of that note's comments. Taps on the comment and like texts are registered as child clicks
 * of this adapter. Taps on a nested comment are forwarded to interFace.twoItemClick with both the
 * outer and the inner position. The view fields only hold the views of the row bound most
 * recently.
 */
package com.xf.activity.ui.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.ArticleDetailBean
import com.xf.activity.iface.OneCommentItemClickListener
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.URLDecoderUtil

/**
 * 发现动态详情adapter
 */
class ArticleDetailAdapter(layoutResId: Int, data: MutableList<ArticleDetailBean.Note>,
                           var interFace: OneCommentItemClickListener) :
    BaseQuickAdapter<ArticleDetailBean.Note, BaseViewHolder>(layoutResId, data) {

    private var comment_recycler: RecyclerView? = null
    private var mArticleCommentAdapter: ArticleCommentAdapter? = null
    private var contentText: TextView? = null
    private var likeText:TextView?=null

    override fun convert(helper: BaseViewHolder, item: ArticleDetailBean.Note) {
        comment_recycler = helper.getView(R.id.comment_recyclerView)
        contentText = helper.getView(R.id.content_text)
        likeText = helper.getView(R.id.like_text)
        helper.setText(R.id.name_text, item.nickname)//昵称
        var content = item.content
        // Content is decoded only when it is non-null; a null content leaves the text view
        // untouched.
        if (content != null) {
            contentText?.text = URLDecoderUtil.decode(content)
        }
        var img = item.img
        if (img != null) {
            GlideHelper.load(MyApplication.context, img, helper.getView(R.id.head_img), GlideHelper.TYPE_CIRCLE)
        }
        helper.setText(R.id.time_text, item.time)//时间
        helper.setText(R.id.comment_text, item.pingNum)//评论数量
        helper.setText(R.id.like_text, item.zanNum)//点赞数量
        helper.addOnClickListener(R.id.comment_text)//评论
        helper.addOnClickListener(R.id.like_text)//点赞
        // "1" selects the red like icon; any other value, null included, selects the plain icon.
        when (item.isZan) {
            ("1") -> {
                //已点赞
                var drawableLike = mContext.resources.getDrawable(R.mipmap.icon_business_like_red)
                // setCompoundDrawables draws with the drawable's current bounds, so without
                // setBounds the icon would have zero size and not appear.
                drawableLike.setBounds(0, 0, drawableLike.minimumWidth, drawableLike.minimumHeight)//一定要有以上两行才能显示图片
                likeText?.setCompoundDrawables(drawableLike, null, null, null)
            }
            else-> {
                //未点赞
                var drawableLike = mContext.resources.getDrawable(R.mipmap.icon_business_like)
                drawableLike.setBounds(0, 0, drawableLike.minimumWidth, drawableLike.minimumHeight)//一定要有以上两行才能显示图片
                likeText?.setCompoundDrawables(drawableLike, null, null, null)
            }
        }

        comment_recycler?.layoutManager = LinearLayoutManager(mContext)
        // A new comment adapter and a new layout manager are built on every bind; noteComments
        // must be non-null, since the !! assertion throws otherwise.
        mArticleCommentAdapter = ArticleCommentAdapter(
            R.layout.find_activity_article_detail_comment_item,
            item.noteComments!!
        )
        comment_recycler?.adapter = mArticleCommentAdapter
        // helper.layoutPosition is read when the tap happens, so tapping the second comment of the
        // note in row 3 reports (3, 1).
        mArticleCommentAdapter?.setOnItemClickListener { _, _, position -> interFace.twoItemClick(helper.layoutPosition,position) }

    }

}
