/*
 * The Presenter requests a page of activity templates using only number and page, with no user id,
 * and the View receives CeoMineActiveBean items.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CeoMineActiveBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface CEOActiveTemplateContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<CeoMineActiveBean>>)
    }

    interface Presenter : IPresenter<View> {
        fun getActiveTemplate(number: String, page: Int)
    }
}
