/*
 * Contract for an enterprise account page. Although the request is paged, the View receives a
 * single EnterpriseAccountBean rather than a list.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.EnterpriseAccountBean
import com.xf.activity.retrofit.BaseResponse

interface EnterpriseAccountContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<EnterpriseAccountBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getEnterpriseAccount(uid: String, page: Int, number: String)
    }
}
