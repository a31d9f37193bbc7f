/*
 * replayActive sends uid, id, word and img strings, and the View receives an untyped
 * BaseResponse<Any>.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.retrofit.BaseResponse

interface CEOReplayActiveContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<Any>)
    }

    interface Presenter : IPresenter<View> {
        fun replayActive(uid: String, id: String, word: String, img: String)
    }
}
