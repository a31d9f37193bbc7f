/*
 * Pairs a paged, type-filtered radar member query with a view that receives an ArrayList of
 * RadarBean.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.RadarBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface AllMRadarContract {
    interface Presenter : IPresenter<View> {
        fun getRadarMember(uid: String, type: String, page: Int, number: String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<RadarBean>>)
    }
}
