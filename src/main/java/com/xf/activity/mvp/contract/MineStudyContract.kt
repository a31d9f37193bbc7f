/*
 * Declares the study contract, with three separate uid-keyed requests: a chart, a paged record
 * list and statistics. The View has a setter named for each of them.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.MineStudyBean
import com.xf.activity.bean.MineStudyChartBean
import com.xf.activity.bean.StudyStatisticsBean
import com.xf.activity.retrofit.BaseResponse

interface MineStudyContract {
    interface View : IBaseView {
        fun setChartData(data: BaseResponse<MineStudyChartBean>)
        fun setRecordData(data: BaseResponse<java.util.ArrayList<MineStudyBean>>)
        fun setStatisticsData(data: BaseResponse<StudyStatisticsBean>)
    }
    interface Presenter : IPresenter<View> {
        fun getStudyChart(uid: String)
        fun getStudyRecord(uid: String,page: Int,number: String)
        fun getStudyStatistics(uid: String)
    }
}
