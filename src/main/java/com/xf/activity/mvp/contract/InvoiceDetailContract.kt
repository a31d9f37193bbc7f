/*
 * Pairs getInvoiceDetail, keyed only by id, with one view setter. The setter receives an
 * InvoiceDetailBean wrapped in BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.InvoiceDetailBean
import com.xf.activity.retrofit.BaseResponse

interface InvoiceDetailContract {
    interface Presenter: IPresenter<View> {
        fun getInvoiceDetail(id: String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<InvoiceDetailBean>)
    }
}
