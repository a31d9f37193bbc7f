/*
 * Pairs getInvoiceNote, keyed by uid, with one view setter. The setter receives a single
 * InvoiceNoteBean wrapped in BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.InvoiceNoteBean
import com.xf.activity.retrofit.BaseResponse

interface InvoiceNoteContract {
    interface Presenter: IPresenter<View> {
        //获取列表
        fun getInvoiceNote(uid: String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<InvoiceNoteBean>)
    }
}
