/*
 * Pairs a presenter for the classify catalog and for courses under a classify entry with its view.
 * Each request reports through its own callback.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ClassifyCatalogBean
import com.xf.activity.bean.CourseClassifyBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface AllClassifyContract {
    interface Presenter : IPresenter<View> {
        fun getAllClassify()
        /**
         * fid selects the entry, and the results are paged by page and by number, which is a
         * String.
         */
        fun getAllCourse(fid: String, page: Int, number: String)
    }

    interface View : IBaseView {
        fun setAllClassifyData(data: BaseResponse<ArrayList<ClassifyCatalogBean>>)
        fun setAllCourseData(data: BaseResponse<ArrayList<CourseClassifyBean>>)
    }
}
