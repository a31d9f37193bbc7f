/*
 * Declares an organize contract that loads a TeamManagerBean for a uid and sends an outOrganize
 * request. Each result is reported through its own View setter.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.TeamManagerBean
import com.xf.activity.retrofit.BaseResponse

interface OrganizeContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<TeamManagerBean>)
        fun setOutResultData(data: BaseResponse<Any>)
    }
    interface Presenter : IPresenter<View> {
        fun getOrganize(uid: String)
        fun outOrganize(uid: String)
    }
}
