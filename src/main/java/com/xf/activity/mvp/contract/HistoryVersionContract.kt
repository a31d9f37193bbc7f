/*
 * Declares a list call and a detail call for history versions, each with its own view setter. The
 * list call is keyed by type, and the detail call by vid.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.HistoryVersionBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface HistoryVersionContract {
    interface Presenter: IPresenter<View> {
        //获取历史版本列表
        fun getHistoryVersion(type:String)
        //获取历史版本详情
        fun getHistoryVersionInfo(vid: String?)
    }

    interface  View:IBaseView{
        fun setResultData(data: BaseResponse<ArrayList<HistoryVersionBean>>)
        /**
         * The detail arrives as a single HistoryVersionBean, while setResultData gets a list of
         * the same type. getHistoryVersionInfo accepts a null vid.
         */
        fun setInfoResultData(data: BaseResponse<HistoryVersionBean>)
    }
}
