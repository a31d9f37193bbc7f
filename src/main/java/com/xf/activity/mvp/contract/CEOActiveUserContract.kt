/*
 * Nests its View and Presenter in a class with no members of its own rather than in an interface.
 * lively takes sid plus Int sheng_id, shi_id and qu_id and answers with CeoLively.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CeoLively
import com.xf.activity.retrofit.BaseResponse

class CEOActiveUserContract {


    interface View : IBaseView {
        fun setResultData(data: BaseResponse<CeoLively>)
    }

    interface Presenter : IPresenter<View> {
        fun lively(sid: String,sheng_id: Int,shi_id: Int,qu_id: Int)
    }
}
