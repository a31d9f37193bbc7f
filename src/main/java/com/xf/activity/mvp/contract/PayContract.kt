/*
 * Declares the payment contract. The three Presenter pay calls share a long run of String
 * arguments. The View receives PayBean, WxPayBean and untyped responses, plus LongPay order and
 * switch data.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.retrofit.BaseResponse

interface PayContract {
    interface View : IBaseView {
        fun setAliResultData(data: BaseResponse<PayBean>)
        fun setWxResultData(data: BaseResponse<WxPayBean>)
        fun setResultData(data: BaseResponse<Any>)
        fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>)
        /**
         * The response itself is nullable here, so implementations must check it before use.
         */
        fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?)
    }
    interface Presenter : IPresenter<View> {
        /**
         * Every argument is a String, so the compiler cannot catch swapped positions. wxPay and
         * yePay take liveId last while aliPay has no liveId, so keep the positions aligned when
         * adding fields.
         */
        fun wxPay(uid: String,purpose: String,payway: String,isGive: String,price: String,cid: String,oid: String,vid: String,liveId: String)
        fun aliPay(uid: String,purpose: String,payway: String,isGive: String,price: String,cid: String,oid: String,vid: String)
        fun yePay(uid: String,purpose: String,payway: String,isGive: String,price: String,cid: String,oid: String,vid: String,liveId: String)
    }
}
