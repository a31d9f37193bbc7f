/*
 * Pairs a bar query for a uid with a view that receives a single AllMemberBarBean.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.AllMemberBarBean
import com.xf.activity.retrofit.BaseResponse

interface AllMemberBarContract {
    interface Presenter : IPresenter<View> {
        fun getBar(uid: String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<AllMemberBarBean>)
    }
}
