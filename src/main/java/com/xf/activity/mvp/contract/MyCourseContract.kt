/*
 * Declares a course list contract with paged loading and deletion by an Int id.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.MyCourseBean
import com.xf.activity.retrofit.BaseResponse

interface MyCourseContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<java.util.ArrayList<MyCourseBean>>)
        /**
         * The delete result arrives as the deleted Int id, not as a BaseResponse, so the View gets
         * the id rather than the server response.
         */
        fun setDelResultData(delId: Int)
        fun removeItemSortSuccess()
    }
    interface Presenter : IPresenter<View> {
        fun getMyCourse(uid: String,page: Int,number: String)
        fun delMyCourse(uid: String,id: Int)
    }
}
