/*
 * Pairs a presenter for an article's detail page with its view. The presenter covers detail
 * loading, paged comments, follow, collect, like, commenting and replies. Each request reports
 * through a view callback with its own payload.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ArticleDetailBean
import com.xf.activity.bean.ArticleLikeBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface ArticleDetailContract {
    interface Presenter : IPresenter<View> {
        fun getArticleDetail(uid: String, id: String)
        fun getArticleDetailComment(uid: String, id: String, page: Int, number: String)
        fun followArticle(uid: String, fuid: String)
        fun collectArticle(uid: String, cid: String)
        fun likeArticle(uid: String, type: String, cid: String, pid: String)
        /**
         * This and commentReplyArticle take the same five Strings in the same order, so only the
         * method name decides which request is sent.
         */
        fun commentArticle(sender: String, receiver: String, commentId: String, content: String, cid: String)
        fun commentReplyArticle(sender: String, receiver: String, commentId: String, content: String, cid: String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArticleDetailBean>)
        fun setCommentData(data: BaseResponse<ArrayList<ArticleDetailBean.Note>>)
        /**
         * Likes and collects both report with ArticleLikeBean, but through separate callbacks.
         */
        fun setLikeResultData(data: BaseResponse<ArticleLikeBean>)
        fun setCollectResultData(data: BaseResponse<ArticleLikeBean>)
        /**
         * Replies arrive as a list of NoteComment, one level below the Note lists used for
         * comments.
         */
        fun setCommentReplyData(data: BaseResponse<ArrayList<ArticleDetailBean.Note.NoteComment>>)
        /**
         * This takes the same type as setCommentData, so the presenter implementation decides
         * which of the two a comment response reaches.
         */
        fun setCommentListData(data: BaseResponse<ArrayList<ArticleDetailBean.Note>>)
        fun setFollowResultData(data: BaseResponse<Any>)
    }
}
