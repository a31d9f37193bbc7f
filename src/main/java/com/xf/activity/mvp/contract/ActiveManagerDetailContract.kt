/*
 * Pairs a presenter for one activity's detail with its view. The detail query filters by rank and
 * keyword and is paged. A sign call, keyed by uid and code, reports through its own callback.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ActiveManagerDetailBean
import com.xf.activity.retrofit.BaseResponse

interface ActiveManagerDetailContract {
    interface Presenter : IPresenter<View> {
        fun getActiveDetail(
            aid: String,
            uid: String,
            rank: String,
            keyword: String,
            page: Int,
            number: String
        )

        /**
         * Its result goes to setSignResultData, not setResultData, so signing does not replace the
         * loaded detail bean.
         */
        fun activeSign(uid: String, code: String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ActiveManagerDetailBean>)
        fun setSignResultData(data: BaseResponse<Any>)
    }
}
