/*
 * Declares the user-center contract: the presenter loads user and agent center data by uid and
 * submits location, and the view has a callback for each loaded bean.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.AgentCenterBean
import com.xf.activity.bean.UserCenterBean
import com.xf.activity.retrofit.BaseResponse

/**
  @description :MVP [我的] Contract
 **/
interface UserCenterContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<UserCenterBean>)
        fun setAgentResultData(data: BaseResponse<AgentCenterBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getUserCenter(uid:String)
        /**
         * No View callback is declared for this request's result.
         */
        fun submitLoctionInfo(uid: String,province:String,city:String,area:String)
        fun getAgentCenter(uid:String)
    }
}
