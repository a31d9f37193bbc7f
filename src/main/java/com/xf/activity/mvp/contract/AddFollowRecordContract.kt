/*
 * Pairs a call that adds a follow record for an aid with a view receiving an untyped BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.retrofit.BaseResponse

interface AddFollowRecordContract {
    interface Presenter : IPresenter<View> {
        /**
         * Both content and img are nullable, so a caller may send either one without the other.
         */
        fun addFollowRecord(uid: String, aid: String, content: String?, img: String?)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<Any>)
    }
}
