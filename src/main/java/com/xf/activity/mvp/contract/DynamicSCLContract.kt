/*
 * Contract for a dynamic's like, share and comment lists, each paged by uid, did, Int page and
 * String number, plus adding a comment. Likes and shares both arrive as LikeShareBean lists
 * through separate setters.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.DynamicCommnetBean
import com.xf.activity.bean.LikeShareBean
import com.xf.activity.retrofit.BaseResponse
import java.util.ArrayList

interface DynamicSCLContract {

    interface View : IBaseView {
        fun setLikeResultData(data: BaseResponse<ArrayList<LikeShareBean>>)

        fun setShareResultData(data: BaseResponse<ArrayList<LikeShareBean>>)

        fun setCommentResultData(data: BaseResponse<ArrayList<DynamicCommnetBean>>)

        /**
         * New comments come back as the nested NoteComment type, not as DynamicCommnetBean.
         */
        fun setAddCommentResultData(data: BaseResponse<ArrayList<DynamicCommnetBean.NoteComment>>)
    }

    interface Presenter : IPresenter<View> {
        fun getLikeList(uid: String, did: String, page: Int, number: String)

        fun getShareList(uid: String, did: String, page: Int, number: String)

        fun getCommentList(uid: String, did: String, page: Int, number: String)

        /**
         * Same signature as addDynamicDetailComment in DynamicDetailContract.
         */
        fun addDynamicDetailComment(sender: String, receiver: String, content: String,
                                    did: String, commentId: String)

    }
}
