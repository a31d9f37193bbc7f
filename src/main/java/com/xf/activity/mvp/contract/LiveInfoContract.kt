/*
 * Pairs getDetailData, keyed by liveId, with a view setter. The setter receives LiveDescData, the
 * same bean LiveDetailContract's view uses.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.LiveDescData
import com.xf.activity.retrofit.BaseResponse

interface LiveInfoContract {
    interface Presenter : IPresenter<View> {
        fun getDetailData(liveId: String)
    }

    interface View : IBaseView {
        fun setDetailResultData(data: BaseResponse<LiveDescData>)
    }
}
