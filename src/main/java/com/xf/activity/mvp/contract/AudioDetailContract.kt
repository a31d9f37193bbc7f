/*
 * Pairs a presenter for an audio item's detail page with its view. The presenter loads the catalog
 * and the detail, and starts payment by three methods. Each payload has its own view callback: the
 * Ali, Wx and generic results, the long-pay switch, and the long-pay order.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.AudioCatalogBean
import com.xf.activity.bean.AudioDetailBean
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface AudioDetailContract {
    interface Presenter : IPresenter<View> {
        /**
         * Here number comes before page, the reverse of most paged calls in these contracts, and
         * id is nullable.
         */
        fun getAudioCatalog(uid: String, id: String?, number: String, page: Int)
        /**
         * aliPay, wxPay and yePay share the same nine String parameters in the same order. An
         * argument placed in the wrong slot, such as cid for vid, therefore still compiles.
         */
        fun aliPay(
            uid: String,
            purpose: String,
            payway: String,
            isGive: String,
            price: String,
            cid: String,
            oid: String,
            vid: String,
            liveId: String
        )

        fun wxPay(
            uid: String,
            purpose: String,
            payway: String,
            isGive: String,
            price: String,
            cid: String,
            oid: String,
            vid: String,
            liveId: String
        )

        fun yePay(
            uid: String,
            purpose: String,
            payway: String,
            isGive: String,
            price: String,
            cid: String,
            oid: String,
            vid: String,
            liveId: String
        )

        /**
         * The liveId is sent here as well as in the payment calls.
         */
        fun getAudioDetail(uid: String, id: String, liveId: String)
    }

    interface View : IBaseView {
        fun setAudioCatalog(data: BaseResponse<ArrayList<AudioCatalogBean>>)
        fun setAudioDetail(data: BaseResponse<AudioDetailBean>)
        fun setWxResultData(data: BaseResponse<WxPayBean>)
        /**
         * This takes an untyped BaseResponse, unlike the Ali and Wx callbacks, which carry PayBean
         * and WxPayBean.
         */
        fun setResultData(data: BaseResponse<Any>)
        fun setAliResultData(data: BaseResponse<PayBean>)
        /**
         * The long-pay switch callback accepts a null response, so the view must handle null.
         */
        fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?)
        fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>)
    }
}
