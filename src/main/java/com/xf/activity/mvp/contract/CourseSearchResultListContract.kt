/*
 * Contract for search results in two forms. getSearchResult pages by type with a nullable keyword,
 * while getSearchAllResult takes only a non-null keyword. Each result type has its own View
 * setter.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.SearchAllBean
import com.xf.activity.bean.SearchBean
import com.xf.activity.retrofit.BaseResponse

interface CourseSearchResultListContract {
    interface View : IBaseView {
        fun setResultData(data: BaseResponse<SearchBean>)

        fun setResultAllData(data: BaseResponse<SearchAllBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getSearchResult(keyword: String?, type: String, page: Int)

        fun getSearchAllResult(keyword: String)
    }

}
