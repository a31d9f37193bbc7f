/*
 * Contract for reading and saving enterprise customization for a uid and type. The read yields an
 * EnterpriseCustomBean and the save an untyped response.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.EnterpriseCustomBean
import com.xf.activity.retrofit.BaseResponse

interface EnterpriseCustomContract {
    interface View : IBaseView {

        fun setResultData(data: BaseResponse<EnterpriseCustomBean>)

        fun setAddResultData(data: BaseResponse<Any>)
    }

    interface Presenter : IPresenter<View> {
        fun getEnterprise(uid: String, type: String)

        /**
         * All nine settings, including card_set, force_card and exam_set, are sent as Strings.
         */
        fun addEnterprise(uid: String, name: String, logo: String, type: String,
                          company: String, card_set: String, force_card: String, exam_set: String, share_content: String)

    }
}
