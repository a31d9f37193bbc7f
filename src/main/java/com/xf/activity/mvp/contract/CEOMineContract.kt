/*
 * getCeoMine takes a uid, and the View receives one CeoMineBean through setResult.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CeoMineBean
import com.xf.activity.retrofit.BaseResponse

interface CEOMineContract {

    interface View : IBaseView {
        fun setResult(data: BaseResponse<CeoMineBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getCeoMine(uid: String)
    }
}
