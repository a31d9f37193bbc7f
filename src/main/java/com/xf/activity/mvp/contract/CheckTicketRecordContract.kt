/*
 * getCheckRecord pages a uid's check records with an Int page and a String number, and the View
 * receives a CheckRecordBean list.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CheckRecordBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface CheckTicketRecordContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<CheckRecordBean>>)
    }

    interface Presenter : IPresenter<View> {
        fun getCheckRecord(uid: String, page: Int, number: String)
    }
}
