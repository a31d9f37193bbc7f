/*
 * Declares a presenter with no methods of its own and a view that receives a WxPayBean response.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.WxPayBean
import com.xf.activity.retrofit.BaseResponse

interface AgenceOrderPayContract {
    interface Presenter : IPresenter<View>
    interface View : IBaseView {
        fun setWxResultData(data: BaseResponse<WxPayBean>)
    }
}
