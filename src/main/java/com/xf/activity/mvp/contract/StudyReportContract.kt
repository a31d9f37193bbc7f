/*
 * Declares study reports. The presenter pages a user's reports or loads one by id, and the view
 * gets a list of StudyReportBean or one StudyReportBean.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.StudyReportBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface StudyReportContract {
    interface Presenter : IPresenter<View> {
        fun getStudyReport(uid: String, page: Int, number: String)
        fun getStudyReportDetail(id: String)
    }

    interface View : IBaseView {
        fun setResultData(baseResponse: BaseResponse<ArrayList<StudyReportBean>>)
        fun setDetailResultData(baseResponse: BaseResponse<StudyReportBean>)
    }


}
