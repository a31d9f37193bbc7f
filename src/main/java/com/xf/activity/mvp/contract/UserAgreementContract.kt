/*
 * Declares the agreement contract: three presenter requests share one view callback carrying
 * UserAgreementBean, so the callback carries no marker of which request it answers.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.UserAgreementBean
import com.xf.activity.retrofit.BaseResponse

/**
 * @description : [用户协议] Contract
 */
interface UserAgreementContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<UserAgreementBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getUserAgreement()
        fun getDelAccountAgreement()
        fun getZZInfo(type:String)
    }
}
