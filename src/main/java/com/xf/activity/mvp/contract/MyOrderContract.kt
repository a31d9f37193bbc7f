/*
 * Declares the order contract, with paged listing by type, cancelling and a detail lookup. Each
 * has its own View setter.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.MyOrderBean
import com.xf.activity.bean.MyOrderDetailBean
import com.xf.activity.retrofit.BaseResponse

interface MyOrderContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<java.util.ArrayList<MyOrderBean>>)
        fun setCancelResultData(data: BaseResponse<Any>)
        fun setDetailResultData(data: BaseResponse<MyOrderDetailBean>)
    }
    interface Presenter : IPresenter<View> {
        fun getMyOrder(uid: String,type: String,page: Int,number: String)
        /**
         * cancelOrder and getMyOrderDetail take number without a page, so here it plays a
         * different role from the number passed alongside page in getMyOrder.
         */
        fun cancelOrder(uid: String,number: String)
        fun getMyOrderDetail(uid: String,number: String)
    }
}
