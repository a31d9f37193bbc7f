/*
 * getUserDetail takes an Int uid, unlike the String uid used elsewhere, and replies with an
 * ActiveApplyedUserBean.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ActiveApplyedUserBean
import com.xf.activity.retrofit.BaseResponse

interface CEOUserDetailContract {

    interface View : IBaseView {
        fun setUserDetail(data: BaseResponse<ActiveApplyedUserBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getUserDetail(uid: Int)
    }
}
