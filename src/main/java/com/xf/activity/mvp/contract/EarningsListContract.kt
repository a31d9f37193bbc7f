/*
 * Contract for a paged earnings list filtered by settle and day. Unlike most paged contracts here,
 * number is an Int rather than a String.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.EarningsListBean
import com.xf.activity.retrofit.BaseResponse
import java.util.ArrayList

interface EarningsListContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<EarningsListBean>>)
    }

    interface Presenter : IPresenter<View> {
        fun getEarningsList(uid: String, settle: String, day: String, page: Int, number: Int)
    }
}
