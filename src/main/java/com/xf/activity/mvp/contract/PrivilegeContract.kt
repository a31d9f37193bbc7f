/*
 * Declares a contract that combines link and user-center loading with Wx and Ali payment. It
 * repeats the pay signatures and the LongPay callbacks of PayContract.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.AllLinkBean
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.UserCenterBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.retrofit.BaseResponse

interface PrivilegeContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<AllLinkBean>)
        fun setUserResultData(data: BaseResponse<UserCenterBean>)
        fun setAliResultData(data: BaseResponse<PayBean>)
        fun setWxResultData(data: BaseResponse<WxPayBean>)
        fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>)
        /**
         * As in PayContract, the response itself may be null, so implementations must check it
         * before use.
         */
        fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?)
    }
    interface Presenter : IPresenter<View> {
        fun getLink(uid: String)
        fun getUserCenter(uid: String)
        fun wxPay(uid: String,purpose: String,payway: String,isGive: String,price: String,cid: String,oid: String,vid: String,liveId: String)
        /**
         * aliPay omits the trailing liveId that wxPay takes. Every argument is a String, so the
         * compiler does not check their order.
         */
        fun aliPay(uid: String,purpose: String,payway: String,isGive: String,price: String,cid: String,oid: String,vid: String)
    }
}
