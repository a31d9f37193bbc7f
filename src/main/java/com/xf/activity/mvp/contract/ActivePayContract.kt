/*
 * Declares the view side of activity payment. Results come through separate callbacks, each typed
 * for its own payload: a generic result, an Ali result, a Wx result, the long-pay switch, and the
 * long-pay order.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.retrofit.BaseResponse

interface ActivePayContract {
    /**
     * The presenter declares no methods of its own beyond IPresenter<View>.
     */
    interface Presenter : IPresenter<View>
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<Any>)
        fun setAliResultData(data: BaseResponse<PayBean>)
        fun setWxResultData(data: BaseResponse<WxPayBean>)
        /**
         * The long-pay switch callback takes a nullable response, so the view must handle null.
         */
        fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?)
        fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>)
    }
}
