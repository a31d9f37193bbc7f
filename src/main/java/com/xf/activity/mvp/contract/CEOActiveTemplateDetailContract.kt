/*
 * Fetches one activity template: the Presenter takes uid, id and type strings, and the View
 * receives the single CeoActiveTemplateBean reply.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CeoActiveTemplateBean
import com.xf.activity.retrofit.BaseResponse

interface CEOActiveTemplateDetailContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<CeoActiveTemplateBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getActiveTemplateDetail(uid: String, id: String, type: String)
    }
}
