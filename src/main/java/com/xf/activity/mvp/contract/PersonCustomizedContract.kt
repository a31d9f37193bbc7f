/*
 * Declares a customization contract. It pages CustomizedBean details for a uid and cancels by uid,
 * and each result reaches the View through its own setter.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CustomizedBean
import com.xf.activity.retrofit.BaseResponse

interface PersonCustomizedContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<CustomizedBean>)
        fun setCancelResultData(data: BaseResponse<Any>)
    }
    interface Presenter : IPresenter<View> {
        fun getCustomizedDetail(uid: String,page: Int,number: String)
        fun cancelCustomized(uid: String)
    }
}
