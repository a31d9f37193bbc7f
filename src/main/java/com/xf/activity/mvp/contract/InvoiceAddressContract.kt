/*
 * Declares listing, defaulting and deleting invoice addresses. Each action reports through its own
 * view setter.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.InvoiceAddressBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface InvoiceAddressContract {
    interface Presenter: IPresenter<View> {
        //获取列表
        fun getAddressList(uid: String)

        fun defaultAddress(uid: String, id: String)

        /**
         * Deletion takes only the address id, while getAddressList and defaultAddress also take
         * uid. The delete and default replies are both untyped BaseResponse<Any>.
         */
        fun delAddress(id: String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<InvoiceAddressBean>>)
        fun setDelResultData(data: BaseResponse<Any>)
        fun setDefaultResultData(data: BaseResponse<Any>)
    }
}
