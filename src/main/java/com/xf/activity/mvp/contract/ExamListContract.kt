/*
 * A class wrapping the exam list contract. The View takes paper list and paper label responses,
 * and the Presenter declares only getPapersLabel, which takes no arguments.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.PapersLabelBean
import com.xf.activity.bean.PapersListItemBean
import com.xf.activity.retrofit.BaseResponse
import java.util.ArrayList

class ExamListContract {
    interface View : IBaseView {
        fun setPapersListData(data: BaseResponse<ArrayList<PapersListItemBean>>)
        fun setPapersLabelData(data: BaseResponse<ArrayList<PapersLabelBean>>)
    }

    interface Presenter : IPresenter<View> {
        fun getPapersLabel()
    }

}
