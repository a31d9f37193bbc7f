/*
 * Declares a paged contract for MemberGrowthBean lists. The Presenter's time argument is nullable,
 * so callers may pass null for it.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.MemberGrowthBean
import com.xf.activity.retrofit.BaseResponse

interface MemberGrowthContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<java.util.ArrayList<MemberGrowthBean>>)
    }
    interface Presenter : IPresenter<View> {
        fun getMember(uid: String,time: String?,page: Int,number: String)
    }
}
