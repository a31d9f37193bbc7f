/*
 * Declared as a class holding nested interfaces. It fetches one exam detail by uid and id,
 * delivered as an FActiveSignBean response.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.FActiveSignBean
import com.xf.activity.retrofit.BaseResponse

class ExamDetailContract {

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<FActiveSignBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getExamDetail(uid: String, id: String)
    }
}
