/*
 * Pairs a paged getInvoiceList call, taking uid, an Int page and a String number, with one view
 * setter. The setter receives a single InvoiceListBean.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.InvoiceListBean
import com.xf.activity.retrofit.BaseResponse

interface InvoiceListContract {
    interface Presenter : IPresenter<View> {
        fun getInvoiceList(uid: String, page: Int, number: String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<InvoiceListBean>)
    }
}
