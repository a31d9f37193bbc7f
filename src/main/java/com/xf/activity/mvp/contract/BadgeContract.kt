/*
 * Pairs a paged badge query with a view that receives one BadgeBean rather than a list per page.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.BadgeBean
import com.xf.activity.retrofit.BaseResponse

interface BadgeContract {
    interface Presenter : IPresenter<View> {
        fun getBadge(uid: String, page: Int, number: String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<BadgeBean>)
    }
}
