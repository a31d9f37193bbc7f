/*
 * Declares a presenter that edits product info or submits a cooperative entry from plain string
 * fields. It is paired with a view that has one callback for a ProductBean payload and one for an
 * untyped Any payload.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ProductBean
import com.xf.activity.retrofit.BaseResponse

interface ProductInfoContract {
    interface Presenter : IPresenter<View> {
        fun editProductInfo(uid: String, type: String, pid: String, name: String, content: String, img: String)
        fun submitCooperative(uid: String, author: String, tel: String, name: String, content: String)
    }

    interface View : IBaseView {
        fun setResultData(baseResponse: BaseResponse<ProductBean>)
        fun setSubmitResultData(baseResponse: BaseResponse<Any>)
    }
}
