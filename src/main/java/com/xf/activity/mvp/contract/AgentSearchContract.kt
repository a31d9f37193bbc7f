/*
 * Pairs an agent search by content and ceo_id with a view receiving one CEOSonAllowanceBean rather
 * than a list.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CEOSonAllowanceBean
import com.xf.activity.retrofit.BaseResponse

interface AgentSearchContract {
    interface Presenter : IPresenter<View> {
        fun getAgentSearch(content: String,ceo_id:String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<CEOSonAllowanceBean>)
    }
}
