/*
 * Pairs getOrderDetail, keyed by order_id, with one view setter. The setter receives a
 * CeoOrderDatilBean wrapped in BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CeoOrderDatilBean
import com.xf.activity.retrofit.BaseResponse

interface MBillDatilContract {
    interface  Presenter: IPresenter<View> {
        fun getOrderDetail(order_id: String)
    }

    interface  View:IBaseView{
        fun setResultData(data:BaseResponse<CeoOrderDatilBean>)
    }

}
