/*
 * Declares an invitation-code purchase flow. checkInvaitation and CodeBuylive both take id and
 * invaitation. The view also receives WxPayBean and PayBean replies that no presenter method here
 * is declared to request.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.InvaitationCode
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.retrofit.BaseResponse

interface LivePayContract {
    interface Presenter :IPresenter<View>{
        /**
         * The reply is untyped as BaseResponse<Any>, while checkInvaitation's reply carries an
         * InvaitationCode.
         */
        fun CodeBuylive(id: String, invaitation: String)
        fun checkInvaitation(id: String, invaitation: String)
    }

    interface View: IBaseView {
        fun setCodeBuylive(data: BaseResponse<Any>)
        fun setCheckInvaitation(data: BaseResponse<InvaitationCode>)
        fun setWxResultData(data: BaseResponse<WxPayBean>)
        fun setAliResultData(data: BaseResponse<PayBean>)
    }
}
