/*
 * Declares the personal-info contract: the presenter loads info by uid, edits profile fields and
 * changes the head image, and the view gets one callback per request.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.UserInfoBean
import com.xf.activity.retrofit.BaseResponse

/**
  @description :个人信息 Contract
 **/
interface UserInfoContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<UserInfoBean>)
        fun setInfoResultData(data: BaseResponse<Any>)
        fun setHeadResultData(data: BaseResponse<Any>)
    }

    interface Presenter : IPresenter<View> {
        fun getUserInfo(uid:String)

        /**
         * Takes eight positional strings, so swapping any two still compiles.
         */
        fun changeUserInfo(uid: String,company: String,position: String,name: String,sex: String,province: String,city: String,area: String)

        fun changeUserHead(uid: String,img: String)
    }
}
