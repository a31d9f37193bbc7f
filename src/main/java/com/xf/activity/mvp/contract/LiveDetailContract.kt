/*
 * Declares view callbacks for live detail and payment: detail data, WeChat-style and Ali payment
 * replies, a long-pay switch and order, and showing a pay layout. The presenter adds no methods
 * beyond IPresenter<View>.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.LiveDescData
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.retrofit.BaseResponse

interface LiveDetailContract {
    /**
     * No request methods are declared, so code written against this contract only gets
     * IPresenter's own members.
     */
    interface Presenter : IPresenter<View>

    interface View : IBaseView {
        fun setDetailResultData(data: BaseResponse<LiveDescData>)
        fun setWxResultData(data: BaseResponse<WxPayBean>)
        fun setAliResultData(data: BaseResponse<PayBean>)

        /**
         * This is the only callback in this contract whose BaseResponse may be null, so
         * implementations must handle a null argument.
         */
        fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?)
        fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>)

        /**
         * Takes a nullable String rather than a BaseResponse.
         */
        fun showPayLayout(userYe: String?)
    }
}
