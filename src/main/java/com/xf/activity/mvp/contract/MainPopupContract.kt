/*
 * Declares the MVP pair for the main screen popup. The Presenter sends requests keyed by uid, page
 * type, source, model and version strings, and the View receives each kind of result through its
 * own callback.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.MainPopupBean
import com.xf.activity.bean.MsgGroupBeanItem
import com.xf.activity.retrofit.BaseResponse

interface MainPopupContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<MainPopupBean>)
        fun setPhoneResult(data: BaseResponse<Any>)
        fun setThreeLinkResult(data: BaseResponse<Any>)
        fun setGroupData(data: BaseResponse<java.util.ArrayList<MsgGroupBeanItem>>)
        /**
         * Unlike the other callbacks, this one takes a bare nullable Int instead of a
         * BaseResponse, so implementations must handle null.
         */
        fun setNewYearIconResult(data: Int?)
    }
    interface Presenter : IPresenter<View> {
        fun getMainPopup(uid: String,page_type: String)
        fun submitVersion(uid: String, source: String, version: String)
        fun getPhoneInfo(uid: String, source: String, model: String, version: String)
        fun getThreeLinkData()
    }
}
