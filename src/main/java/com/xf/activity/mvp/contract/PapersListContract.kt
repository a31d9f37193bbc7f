/*
 * Declares a paged contract for PapersListItemBean lists keyed by id. It is a class that holds
 * only the two nested interfaces.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.PapersListItemBean
import com.xf.activity.retrofit.BaseResponse

class PapersListContract {
    interface View : IBaseView {
        fun setPapersListData(data: BaseResponse<java.util.ArrayList<PapersListItemBean>>)
    }
    interface Presenter : IPresenter<View> {
        fun getPapersList(id: String,page: Int,number: String)
    }
}
