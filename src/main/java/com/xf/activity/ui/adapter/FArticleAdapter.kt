/*
 * A list adapter for ArticleBean built on the project's CommonAdapter, with a MultipleType that
 * chooses the row layout from the item's type. bindData fills title, status and time through the
 * same view ids in both layouts. It then forwards row clicks, with the item and its position, to
 * mItemClickListener.
 */
package com.xf.activity.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.bean.ArticleBean
import com.xf.activity.view.recyclerview.MultipleType
import com.xf.activity.view.recyclerview.ViewHolder
import com.xf.activity.view.recyclerview.adapter.CommonAdapter

import java.util.ArrayList

class FArticleAdapter(mContext: Context, mList: ArrayList<ArticleBean>)
    : CommonAdapter<ArticleBean>(mContext, mList, object : MultipleType<ArticleBean> {
    /**
     * Only type "1" and type "2" map to layouts; any other value, including null, throws
     * IllegalAccessException here.
     */
    override fun getLayoutId(item: ArticleBean, position: Int): Int {
        return when {
            item.type == "1" -> R.layout.fragment_article_item_type1
            item.type == "2" -> R.layout.fragment_mine_article_item
            else -> throw IllegalAccessException("Api 解析出错了，出现其他类型")
        }
    }

}) {

    override fun bindData(holder: ViewHolder, data: ArticleBean, position: Int) {
        // Both branches set the same three views, so both layouts must contain title_text,
        // status_text and time_text for the non-null casts to succeed.
        if (data.type == "1") {
            (holder.getView(R.id.title_text) as TextView).text = data.title
            (holder.getView(R.id.status_text) as TextView).text = data.status
            (holder.getView(R.id.time_text) as TextView).text = data.time
        } else if (data.type == "2") {
            (holder.getView(R.id.title_text) as TextView).text = data.title
            (holder.getView(R.id.status_text) as TextView).text = data.status
            (holder.getView(R.id.time_text) as TextView).text = data.time
        }

        // The listener is replaced on every bind, so it reports the item and the position from the
        // latest bind, and nothing happens while mItemClickListener is null.
        holder.setOnItemClickListener(View.OnClickListener {
            mItemClickListener?.onItemClick(data, position)
        })
    }
}
