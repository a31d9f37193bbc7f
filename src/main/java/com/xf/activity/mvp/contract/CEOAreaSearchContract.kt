/*
 * The Presenter sends Int sheng_id, shi_id and qu_id plus search content. The View gets a
 * read-only List of CEONextListBean rather than an ArrayList.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CEONextListBean
import com.xf.activity.retrofit.BaseResponse

interface CEOAreaSearchContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<List<CEONextListBean>>)
    }

    interface Presenter : IPresenter<View> {
        fun getCEOAreaSearch(sheng_id: Int, shi_id: Int, qu_id: Int, content: String)
    }
}
