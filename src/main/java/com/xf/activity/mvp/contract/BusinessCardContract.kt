/*
 * The Presenter asks for one business card using both the caller's uid and be_visit_uid, and the
 * View gets a single BusinessCardBean reply.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.BusinessCardBean
import com.xf.activity.retrofit.BaseResponse

interface BusinessCardContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<BusinessCardBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getBusinessCard(uid: String, be_visit_uid: String)
    }
}
