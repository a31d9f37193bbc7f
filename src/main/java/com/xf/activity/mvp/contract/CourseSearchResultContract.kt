/*
 * Contract for paged course search results: keyWord is nullable, page is an Int and number a
 * String, and the View receives the page as an ArrayList response.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CourseSearchResultBean
import com.xf.activity.retrofit.BaseResponse
import java.util.ArrayList

interface CourseSearchResultContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<ArrayList<CourseSearchResultBean>>)
    }

    interface Presenter : IPresenter<View> {
        fun getCourseSearchResult(uid: String, keyWord: String?, page: Int, number: String)
    }
}
