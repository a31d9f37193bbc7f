/*
 * Declares a paged free-text search contract. Its results reach the View as a List of
 * ActiveSignUpItem inside BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ActiveSignUpItem
import com.xf.activity.retrofit.BaseResponse

class MyMemberSearchContract {
    interface View : IBaseView {
        fun setListResultData(data: BaseResponse<List<ActiveSignUpItem>>)
    }
    interface Presenter : IPresenter<View> {
        fun getMemberSearch(page: Int,content:String)
    }
}
