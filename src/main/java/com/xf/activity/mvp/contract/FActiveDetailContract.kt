/*
 * Declares the presenter and view pair for the active-detail screen. The presenter's three calls
 * take only String ids and user fields and return nothing. Each outcome instead reaches the view
 * through its own setter, wrapped in BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.EnsureSignBean
import com.xf.activity.bean.FActiveSignBean
import com.xf.activity.retrofit.BaseResponse

interface FActiveDetailContract {
    interface Presenter : IPresenter<View> {
        fun getActiveDetail(uid: String, id: String, liveId: String)

        /**
         * Takes the person's truename, tel and idCard as plain Strings. The reply comes back
         * untyped through setAddResultData as BaseResponse<Any>.
         */
        fun addPeople(uid: String, oid: String, truename: String, tel: String, idCard: String)

        /**
         * 签到
         */
        fun ensureSign(uid: String, id: String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<FActiveSignBean>)
        fun setAddResultData(data: BaseResponse<Any>)
        fun setSignResultData(data: BaseResponse<EnsureSignBean>)
    }
}
