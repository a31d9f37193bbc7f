/*
 * Declares a course-settlement contract whose Presenter adds no methods beyond IPresenter. Its
 * view receives PayBean and WxPayBean responses, long-pay order data, a switch response, and a
 * nullable userYe string for showPayLayout.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.retrofit.BaseResponse

interface SAddCourseSettleContract {
    interface Presenter : IPresenter<View>

    interface View : IBaseView {
        fun setAliResultData(data: BaseResponse<PayBean>)
        fun setWxResultData(data: BaseResponse<WxPayBean>)
        fun showPayLayout(userYe: String?)
        fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>)
        /**
         * The only callback in this contract that accepts a null BaseResponse, so implementations
         * must check for it.
         */
        fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?)
    }
}
