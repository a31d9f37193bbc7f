/*
 * Contract for one dynamic: load its detail, like it and add a comment, each with its own View
 * setter and payload type.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.DynamicCommnetBean
import com.xf.activity.bean.DynamicDetailBean
import com.xf.activity.bean.DynamicLikeBean
import com.xf.activity.retrofit.BaseResponse
import java.util.ArrayList

interface DynamicDetailContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<DynamicDetailBean>)

        fun setLikeResultData(data: BaseResponse<DynamicLikeBean>)

        /**
         * Adding a comment here yields an ArrayList of DynamicCommnetBean, whereas
         * DynamicSCLContract yields NoteComment items for the same request.
         */
        fun setAddCommentResultData(data: BaseResponse<ArrayList<DynamicCommnetBean>>)
    }

    interface Presenter : IPresenter<View> {
        fun getDynamicDetail(uid: String, did: String)

        fun likeDynamic(uid: String, did: String)

        fun addDynamicDetailComment(sender: String, receiver: String, content: String,
                                    did: String, commentId: String)
    }
}
