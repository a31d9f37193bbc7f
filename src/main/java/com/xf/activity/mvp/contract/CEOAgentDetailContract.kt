/*
 * getAgentDetail takes an Int aid and an Int page, and the View receives one CEOAgentDetailBean
 * per request.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CEOAgentDetailBean
import com.xf.activity.retrofit.BaseResponse

interface CEOAgentDetailContract {

    interface View : IBaseView {
        fun setAgentDetail(data: BaseResponse<CEOAgentDetailBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getAgentDetail(aid: Int, page: Int)
    }
}
