/*
 * Pairs a single invoiceApply call, taking seven String fields including order_id, ia_id and
 * tax_num, with a view setter. The setter receives an untyped BaseResponse<Any>.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.retrofit.BaseResponse

/**
 * 申请开票
 */
interface InvoiceApplyContract {
    interface Presenter: IPresenter<View> {
        fun invoiceApply(uid: String, money: String, type: String, title: String, order_id: String, ia_id: String, tax_num: String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<Any>)
    }
}
