/*
 * Declares a presenter that loads departments for a user and publishes a message. Its view
 * receives the department list and the publish outcome.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.DepartmentBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface PublishMessageContract {
    interface Presenter : IPresenter<View> {
        fun getDepartment(uid: String)
        /**
         * skip_type and skip_id are the only nullable arguments, so a caller may pass null for
         * them, while receive_type and receive_id must be non-null.
         */
        fun publishMessage(
            uid: String,
            title: String,
            content: String,
            skip_type: String?,
            skip_id: String?,
            receive_type: String,
            receive_id: String
        )
    }

    interface View : IBaseView {
        fun setResultData(baseResponse: BaseResponse<ArrayList<DepartmentBean>>)
        /**
         * Shares its name with the Presenter's publishMessage, but takes the untyped Any response
         * instead of request fields.
         */
        fun publishMessage(baseResponse: BaseResponse<Any>)
    }
}
