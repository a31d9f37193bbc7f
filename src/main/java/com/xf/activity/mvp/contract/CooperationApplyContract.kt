/*
 * Contract for submitting one application form: submitApply passes eleven String fields, and the
 * View gets back a BaseResponse whose payload is typed Any.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.retrofit.BaseResponse

interface CooperationApplyContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<Any>)
    }

    interface Presenter : IPresenter<View> {
        fun submitApply(uid: String, type: String, truename: String, city: String,
                        email: String, tel: String, gongsi: String, position: String, linyu: String,
                        dagang: String, content: String)
    }
}
