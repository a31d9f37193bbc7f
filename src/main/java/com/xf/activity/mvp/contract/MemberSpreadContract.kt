/*
 * Declares a contract that fetches MemberSpreadBean lists by uid, type and province. The View
 * receives them as one ArrayList wrapped in BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.MemberSpreadBean
import com.xf.activity.retrofit.BaseResponse

interface MemberSpreadContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<java.util.ArrayList<MemberSpreadBean>>)
    }
    interface Presenter : IPresenter<View> {
        fun getMemberSpread(uid: String,type: String,province: String)
    }
}
