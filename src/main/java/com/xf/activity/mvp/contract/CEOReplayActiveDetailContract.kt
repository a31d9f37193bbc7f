/*
 * getReplayActiveDetail loads one ReplayActiveDetailBean. addReplayComment posts content under oid
 * and answers with the nested ReplayActiveDetailBean.Comment type.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ReplayActiveDetailBean
import com.xf.activity.retrofit.BaseResponse

interface CEOReplayActiveDetailContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ReplayActiveDetailBean>)
        fun setCommentResultData(data: BaseResponse<ReplayActiveDetailBean.Comment>)
    }

    interface Presenter : IPresenter<View> {
        fun getReplayActiveDetail(id: String)
        fun addReplayComment(oid: String, content: String)
    }
}
