/*
 * Pairs one address-saving call with a view that receives the saved address as AddressAddBean.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.AddressAddBean
import com.xf.activity.retrofit.BaseResponse

interface AddAddressContract {
    interface Presenter : IPresenter<View> {
        /**
         * All eight parameters are Strings bound by position, so an argument such as tel or
         * zipCode can be swapped without a compile error.
         */
        fun addAddress(
            uid: String, type: String, id: String, name: String, tel: String,
            region: String, address: String, zipCode: String
        )
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<AddressAddBean>)
    }
}
