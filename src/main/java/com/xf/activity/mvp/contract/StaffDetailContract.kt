/*
 * Declares the staff-detail pair. The presenter takes a comid string, and the view receives one
 * StaffDetailBean in a BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.StaffDetailBean
import com.xf.activity.retrofit.BaseResponse

interface StaffDetailContract {
    interface Presenter : IPresenter<View> {
        fun getStaffDetail(comid: String)
    }

    interface View : IBaseView {
        fun setResultData(baseResponse: BaseResponse<StaffDetailBean>)
    }
}
