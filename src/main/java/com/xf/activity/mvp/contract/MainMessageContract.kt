/*
 * Declares the MVP pair for the message notice screen. The Presenter takes a notice id to fetch,
 * and the View receives the MainMessageData result wrapped in BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.MainMessageData
import com.xf.activity.retrofit.BaseResponse

interface MainMessageContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<MainMessageData>)
    }
    interface Presenter : IPresenter<View> {
        fun getNoticeContent(notice_id: String)
    }
}
