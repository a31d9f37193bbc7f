/*
 * Declares the presenter and view pair for a dynamic feed. The presenter loads pages with
 * getDynamic and can delete, follow, like and comment. Every presenter call returns Unit, and the
 * view has one setter per action, each taking a BaseResponse. Paging state is not kept here:
 * callers pass page and number on every getDynamic call.
 */
package com.xf.activity.mvp.contract

import android.content.Context

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.DynamicBean
import com.xf.activity.bean.DynamicFollowBean
import com.xf.activity.bean.DynamicLikeBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface FDynamicContract {
    interface Presenter : IPresenter<View> {
        /**
         * 获取动态列表
         */
        fun getDynamic(uid: String, type: String, seeUid: String, page: Int, number: String)

        /**
         * This is the only presenter call in this contract that takes a Context. Its result
         * arrives untyped through setDelResultData.
         */
        fun deleteDynamic(context: Context, uid: String, did: String)

        /**
         * 关注 取关动态
         */
        fun followDynamic(uid: String, did: String, type: String, be_visit_uid: String)
        fun likeDynamic(uid: String, did: String)

        /**
         * A comment is addressed by senderId, receiverId, did and commentId. The reply comes back
         * through setCommentResultData.
         */
        fun commentDynamic(senderId: String, receiverId: String, content: String, did: String, commentId: String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<DynamicBean>>)
        /**
         * Besides the response, this setter carries toUid. The view can therefore tell which user
         * a follow or unfollow targeted, which the same-named setters in FollowFansContract and
         * HomePageContract cannot.
         */
        fun setFollowResultData(toUid: String, data: BaseResponse<DynamicFollowBean>)
        fun setLikeResultData(data: BaseResponse<DynamicLikeBean>)
        /**
         * Comments arrive as a List of DynamicBean.NoteComment rather than an ArrayList.
         */
        fun setCommentResultData(data: BaseResponse<List<DynamicBean.NoteComment>>)
        fun setDelResultData(data: BaseResponse<Any>)
    }
}
