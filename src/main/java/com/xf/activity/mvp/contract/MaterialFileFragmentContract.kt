/*
 * Declares a paged list contract. The Presenter asks for DatumBean rows by id, type, page and
 * number, and the View receives them as an ArrayList.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.DatumBean
import com.xf.activity.retrofit.BaseResponse

interface MaterialFileFragmentContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<java.util.ArrayList<DatumBean>>)
    }
    interface Presenter : IPresenter<View> {
        fun getDatumIndex(id: String,type: String,page: Int,number: String)
    }
}
