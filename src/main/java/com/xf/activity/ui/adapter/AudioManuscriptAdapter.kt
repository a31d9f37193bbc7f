/*
 * Binds each note of a manuscript list to a row with nickname, decoded content, circular avatar,
 * time, comment and like counts, and a like icon chosen from isZan. Each row also holds its own
 * RecyclerView of replies, which gets a new AudioCommentAdapter on every bind. Taps on
 * comment_text and like_text go to the adapter's child-click listener. A tap on a reply goes to
 * interFace.twoItemClick with the outer row position and the reply's index.
 */
package com.xf.activity.ui.adapter

import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.AudioManuscriptBean
import com.xf.activity.iface.OneCommentItemClickListener
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.URLDecoderUtil

/**
 * desc：文稿数据适配器
 */

public class AudioManuscriptAdapter(
    layoutResId: Int,
    data: MutableList<AudioManuscriptBean.Note>?,
    var interFace: OneCommentItemClickListener
) :
    BaseQuickAdapter<AudioManuscriptBean.Note, BaseViewHolder>(layoutResId, data) {
    /**
     * These view fields hold only the views of the row bound most recently, and each convert call
     * overwrites them before they are used.
     */
    private var comment_recycler: RecyclerView? = null
    private var contentText: TextView? = null
    private var likeText: TextView? = null
    private var mAudioCommentAdapter: AudioCommentAdapter? = null
    override fun convert(helper: BaseViewHolder, item: AudioManuscriptBean.Note) {
        comment_recycler = helper.getView(R.id.comment_recyclerView)
        contentText = helper.getView(R.id.content_text)
        likeText= helper.getView(R.id.like_text)
        helper.setText(R.id.name_text, item.nickname)
        var content = item.content
        if (content != null){
            contentText?.setText(URLDecoderUtil.decode(content))
        }
        item.img?.let {
            GlideHelper.load(MyApplication.context,
                it, helper.getView<ImageView>(R.id.head_img), GlideHelper.TYPE_CIRCLE)
        }

        helper.setText(R.id.time_text, item.time)
        helper.setText(R.id.comment_text, item.pingNum)
        helper.setText(R.id.like_text, item.zanNum)
        // Only the exact text "1" in isZan counts as liked, so null or any other value shows the
        // plain like icon.
        if ("1" == item.isZan) {
            val drawable: Drawable = mContext.resources.getDrawable(R.mipmap.icon_business_like_red)
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; with empty bounds nothing would be drawn.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            likeText?.setCompoundDrawables(drawable, null, null, null)
        } else {
            val drawable: Drawable = mContext.resources.getDrawable(R.mipmap.icon_business_like)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            likeText?.setCompoundDrawables(drawable, null, null, null)
        }
        helper.addOnClickListener(R.id.comment_text)
        helper.addOnClickListener(R.id.like_text)

        comment_recycler?.layoutManager = LinearLayoutManager(MyApplication.context)
        mAudioCommentAdapter = AudioCommentAdapter(
            R.layout.find_activity_article_detail_comment_item, item.noteComments!!
        )
        comment_recycler?.adapter = mAudioCommentAdapter
        // The lambda reads helper.layoutPosition at tap time, so the outer index is the row's
        // place when the tap happens, paired with the reply's position inside the nested list.
        mAudioCommentAdapter?.setOnItemClickListener{ adapter, view, position ->
            interFace.twoItemClick(helper.layoutPosition, position)
        }
    }
}
