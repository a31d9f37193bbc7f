/*
 * Pairs a single getHelp call, taking uid, with one view setter. The setter receives a single
 * HelpBean wrapped in BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.HelpBean
import com.xf.activity.retrofit.BaseResponse

/**
 * 帮助
 */
interface HelpContract {
    interface Presenter: IPresenter<View> {
        fun getHelp(uid: String)
    }
    interface  View:IBaseView{
        fun setResultData(data: BaseResponse<HelpBean>)
    }
}
