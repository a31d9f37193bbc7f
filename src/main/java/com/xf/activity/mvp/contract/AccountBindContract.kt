/*
 * Pairs an account-binding presenter with its view; bindAccount returns Unit, so every outcome
 * reaches the view through one of its two callbacks.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.retrofit.BaseResponse

interface AccountBindContract {
    interface Presenter : IPresenter<View> {
        fun bindAccount(uid:String,baoshi:String,type:String,openid:String,
                        nickname:String,headimgurl:String)

    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<Any>)
        /**
         * The type string comes with the response, so this one callback can tell apart unbind
         * results of different kinds.
         */
        fun unBandWxOrQQResult(data: BaseResponse<Any>, type: String)

    }

}
