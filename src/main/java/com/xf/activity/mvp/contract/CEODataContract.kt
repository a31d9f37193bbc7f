/*
 * getCEOData takes only an isOnlyToast flag, with no user id, and the View receives a CEODataBean.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CEODataBean
import com.xf.activity.retrofit.BaseResponse

interface CEODataContract {

    interface View : IBaseView {
        fun setCEOData(data: BaseResponse<CEODataBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getCEOData(isOnlyToast: Boolean)
    }
}
