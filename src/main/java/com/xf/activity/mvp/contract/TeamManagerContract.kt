/*
 * Declares team management. The presenter pages team members for a user or deletes one by id, and
 * the view gets the member list or an untyped Any result.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.TeamManagerBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface TeamManagerContract {
    interface Presenter : IPresenter<View> {
        fun getTeamManager(uid: String, page: Int, number: String)
        fun delTeamMember(id: String)
    }

    interface View : IBaseView {
        fun setResultData(baseResponse: BaseResponse<ArrayList<TeamManagerBean>>)
        fun setDelResultData(baseResponse: BaseResponse<Any>)
    }
}
