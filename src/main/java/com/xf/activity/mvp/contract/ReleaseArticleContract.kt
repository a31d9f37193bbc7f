/*
 * Declares article publishing and editing. The presenter publishes an article with title, content,
 * an img_jsonstr string, a publish flag and cid, and loads one article by uid, id and type. The
 * view receives three result kinds.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ArticleEditDetailBean
import com.xf.activity.bean.KnowledgeListBean
import com.xf.activity.retrofit.BaseResponse

interface ReleaseArticleContract {
    interface Presenter : IPresenter<View> {
        //发布
        fun releaseArticle(
            uid: String,
            title: String,
            content: String,
            img_jsonstr: String,
            publish: String,
            cid: String
        )

        //获取单篇文章详情
        fun getArticle(uid: String, id: String, type: String)
    }

    interface View : IBaseView {
        fun setResultData(baseResponse: BaseResponse<Any>)
        fun setDetailResultData(baseResponse: BaseResponse<ArticleEditDetailBean>)
        /**
         * Receives a KnowledgeListBean, a payload type that no other callback in this contract
         * uses.
         */
        fun setKnowLedgeData(baseResponse: BaseResponse<KnowledgeListBean>)
    }
}
