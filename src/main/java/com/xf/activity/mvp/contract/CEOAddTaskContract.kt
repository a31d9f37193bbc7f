/*
 * The Presenter requests a page of task types by number and page, and the View receives them as a
 * CEOTaskTypeBean list.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CEOTaskTypeBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface CEOAddTaskContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<CEOTaskTypeBean>>)
    }

    interface Presenter : IPresenter<View> {
        fun getTaskType(number: String, page: Int)
    }
}
