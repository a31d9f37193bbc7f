/*
 * Pairs a view that receives WeChat pay responses with a presenter bound to that view.
 */
package com.xf.activity.base

import com.xf.activity.bean.WxPayBean
import com.xf.activity.retrofit.BaseResponse

interface EmptyContract {
    interface View : IBaseView {
        fun setWxResultData(data: BaseResponse<WxPayBean>)
    }

    interface Presenter : IPresenter<View>
}
