/*
 * Declares a request with no parameters. Its result reaches the View as a BaseResponse holding a
 * UserAgreementBean.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.UserAgreementBean
import com.xf.activity.retrofit.BaseResponse

interface MyOrderNoticeContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<UserAgreementBean>)
    }
    interface Presenter : IPresenter<View> {
        fun getMyOrderNotice()
    }
}
