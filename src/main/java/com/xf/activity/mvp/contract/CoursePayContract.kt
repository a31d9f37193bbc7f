/*
 * Covers course payment. getPayData loads pay data, aliPay, wxPay and yePay submit a payment with
 * full course and order details, and the More variants take only uid and payway. The View declares
 * one setter for each payload kind, including long pay order and switch data.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CoursePayBean
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.retrofit.BaseResponse

interface CoursePayContract {

    interface View : IBaseView {
        fun setPayResultData(data: BaseResponse<CoursePayBean>)

        fun setAliResultData(data: BaseResponse<PayBean>)

        fun setWxResultData(data: BaseResponse<WxPayBean>)

        fun setResultData(data: BaseResponse<Any>)

        fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>)

        /**
         * Unlike the other setters, this one accepts a null response.
         */
        fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?)

    }

    /**
     * aliPay takes priceType before liveId, while wxPay and yePay take liveId before priceType, so
     * positional calls must follow each signature.
     */
    interface Presenter : IPresenter<View> {
        fun getPayData(uid: String, cid: String, type: String, priceType: Int)

        /**
         * This overload adds liveId, which the four-argument form omits.
         */
        fun getPayData(uid: String, cid: String, type: String, priceType: Int, liveId: String)

        /**
         * 支付宝支付
         */
        fun aliPay(uid: String, purpose: String, payway: String, isGive: String, price: String
                   , cid: String, oid: String, vid: String, priceType: Int, liveId: String)

        /**
         * 微信支付
         */
        fun wxPay(uid: String, purpose: String, payway: String, isGive: String, price: String,
                  cid: String, oid: String, vid: String, liveId: String, priceType: Int)

        /**
         * 余额支付
         */
        fun yePay(uid: String, purpose: String, payway: String, isGive: String, price: String,
                  cid: String, oid: String, vid: String, liveId: String, priceType: Int)

        /**
         * These three take only uid and payway, with no course, price or order ids.
         */
        fun aliPayMore(uid:String,payway:String)
        fun wxPayMore(uid:String,payway:String)
        fun yePayMore(uid:String,payway:String)
    }
}
