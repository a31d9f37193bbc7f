/*
 * Declares a purchase contract generic in result type T: the view receives the T result, WeChat
 * and Ali pay data, long-pay switch and order data, plus a pay-layout call.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.retrofit.BaseResponse

/**
  @description :yunweihuiyuan Contract
 **/
interface VipBuyContract {
    interface Presenter<T> : IPresenter<View<T>>

    interface View<T> : IBaseView {

        fun setResultData(data: BaseResponse<T>)

        fun setWxResultData(data: BaseResponse<WxPayBean>)

        fun setAliResultData(data: BaseResponse<PayBean>)

        /**
         * The response itself may be null here, so implementations must handle that case.
         */
        fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?)

        fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>)

        fun showPayLayout(userYe:String?)

    }
}
