/*
 * Contract for a paged list of course classifications under a fid. Unlike most sibling contracts,
 * the View setter is named setClassifyData rather than setResultData.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CourseClassifyBean
import com.xf.activity.retrofit.BaseResponse
import java.util.ArrayList

interface CourseClassifyContract {
    interface View : IBaseView {
        fun setClassifyData(data: BaseResponse<ArrayList<CourseClassifyBean>>)
    }

    interface Presenter : IPresenter<View> {
        fun getCourseClassify(fid: String, page: Int, number: String)
    }
}
