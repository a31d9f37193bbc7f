/*
 * Asks for a uid's message numbers and receives them as a CeoMsgNumberBean in setResultData.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CeoMsgNumberBean
import com.xf.activity.retrofit.BaseResponse

interface CEOMainContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<CeoMsgNumberBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getMessageNum(uid: String)
    }
}
