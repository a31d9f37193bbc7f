package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.TeacherAllBean
import com.xf.activity.retrofit.BaseResponse

/**
 * Declares a paged all-teachers list whose tid argument is nullable, so a request can omit it.
 * Results arrive as a TeacherAllBean.
 */
interface TeacherAllListContract {
    interface Presenter : IPresenter<View> {
        fun getSearchAllResult(tid: String?, page: Int)
    }

    interface View : IBaseView {
        fun setResultAllData(data: BaseResponse<TeacherAllBean>)
    }
}
