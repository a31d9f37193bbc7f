/*
 * Declares a paged contract that requests InvoiceHandleBean rows for a uid. The View receives them
 * as an ArrayList wrapped in BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.InvoiceHandleBean
import com.xf.activity.retrofit.BaseResponse

interface MineInvoiceContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<java.util.ArrayList<InvoiceHandleBean>>)
    }
    interface Presenter : IPresenter<View> {
        fun getMineInvoice(uid: String,page: Int,number: String)
    }
}
