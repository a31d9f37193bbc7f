/*
 * Pairs an apply-status query for a uid with a view that receives one ApplyStatusBean.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ApplyStatusBean
import com.xf.activity.retrofit.BaseResponse

interface ApplyStatusContract {
    interface Presenter : IPresenter<View> {
        fun getApplyStatus(uid:String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ApplyStatusBean>)
    }
}
