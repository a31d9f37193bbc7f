/*
 * Declares the password-change contract: the presenter sends uid, old and new password, and the
 * view gets an untyped BaseResponse<Any> result.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.retrofit.BaseResponse

/**
  @description :MVP 修改密码 Contract
 **/
interface UpdatePwdContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<Any>)
    }

    interface Presenter : IPresenter<View> {
        fun updatePwd(uid:String,oldpwd:String,newpwd:String)
    }
}
