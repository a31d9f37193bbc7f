/*
 * getCeoOrderList filters by date and Int region ids. Here number is an Int, unlike the String
 * number used by the other paged calls.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CEOOrderListBean
import com.xf.activity.retrofit.BaseResponse

interface CEOOrderListContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<CEOOrderListBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getCeoOrderList(date: String, sheng_id: Int, shi_id: Int, qu_id: Int, page: Int, number: Int)
    }
}
