/*
 * Declares one request that carries ten String fields, including type and img, in a fixed order,
 * so swapped arguments still compile. The View gets the PersonalInfoBean response.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.PersonalInfoBean
import com.xf.activity.retrofit.BaseResponse

interface PersonalInfoContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<PersonalInfoBean>)
    }
    interface Presenter : IPresenter<View> {
        fun getPersonalInfo(uid: String,type: String,img: String,nickname: String,sex: String,company: String,position: String,tel: String,email: String,address: String)
    }
}
