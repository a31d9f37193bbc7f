/*
 * Declares the course catalog contract. Hot and new course lists are paged by fid, page and
 * number, and a call with no parameters loads the catalog.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ClassifyCatalogBean
import com.xf.activity.bean.CourseClassifyBean
import com.xf.activity.retrofit.BaseResponse

interface NewCourseContract {
    interface View : IBaseView {
        fun setHotResultData(data: BaseResponse<java.util.ArrayList<CourseClassifyBean>>)
        /**
         * Hot and new results share the CourseClassifyBean list type, so the only thing that tells
         * them apart is which setter is called.
         */
        fun setNewResultData(data: BaseResponse<java.util.ArrayList<CourseClassifyBean>>)
        fun setCatalogResultData(data: BaseResponse<java.util.ArrayList<ClassifyCatalogBean>>)
    }
    interface Presenter : IPresenter<View> {
        fun getHotCourse(fid: String,page: Int,number: String)
        fun getNewCourse(fid: String,page: Int,number: String)
        fun getCourseCatalog()
    }
}
