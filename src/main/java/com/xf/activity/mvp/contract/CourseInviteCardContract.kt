/*
 * Contract for fetching one course invite card by uid and cid, with the single
 * CourseInviteCardBean response handed to the View's setResultData.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CourseInviteCardBean
import com.xf.activity.retrofit.BaseResponse

interface CourseInviteCardContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<CourseInviteCardBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getCourseInviteCard(uid: String, cid: String)
    }

}
