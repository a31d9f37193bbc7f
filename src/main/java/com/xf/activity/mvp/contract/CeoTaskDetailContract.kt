/*
 * getTaskDetail takes an Int task_id, and the View receives the matching CEOTaskDetailBean through
 * setTaskDetail.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CEOTaskDetailBean
import com.xf.activity.retrofit.BaseResponse

interface CeoTaskDetailContract {

    interface View : IBaseView {
        fun setTaskDetail(data: BaseResponse<CEOTaskDetailBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getTaskDetail(task_id: Int)
    }
}
