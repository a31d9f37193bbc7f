/*
 * Runs home searches for a results list, either across all types or for one type and page. Each
 * shows loading, hands the request and a BaseShortObserver to Api.request, and passes the response
 * to the view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.SearchAllBean
import com.xf.activity.bean.SearchBean
import com.xf.activity.mvp.contract.CourseSearchResultListContract
import com.xf.activity.retrofit.BaseResponse

class CourseSearchResultListPresenter :BasePresenter<CourseSearchResultListContract.View>(),CourseSearchResultListContract.Presenter{
    override fun getSearchAllResult(keyword: String) {
        mRootView?.showLoading()
        Api.request(Api.service.searchHomeAll(keyword),object:BaseShortObserver<BaseResponse<SearchAllBean>>(this,true){
            override fun onSuccessData(t: BaseResponse<SearchAllBean>) {
                mRootView?.setResultAllData(t)
            }
        })
    }

    override fun getSearchResult(keyword: String?, type: String, page:Int) {
        mRootView?.showLoading()
        // A null keyword is sent as an empty string, and the fourth argument is fixed at "10" for
        // every page. Neither method calls dismissLoading itself; the observer is built with this
        // presenter and true.
        Api.request(Api.service.searchHome(keyword?:"",type,page,"10"),object:BaseShortObserver<BaseResponse<SearchBean>>(this,true){
            override fun onSuccessData(t: BaseResponse<SearchBean>) {
                mRootView?.setResultData(t)
            }
        })
    }

}
