/*
 * Fetches one page of course search results for a user and keyword. The service call is wrapped in
 * the ioToMain transformer, and the result list or the error is reported to the view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CourseSearchResultBean
import com.xf.activity.mvp.contract.CourseSearchResultContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class CourseSearchResultPresenter : BasePresenter<CourseSearchResultContract.View>(),CourseSearchResultContract.Presenter {
    /**
     * keyWord may be null and is forwarded unchanged, and page and number go straight to
     * getCourseSearchResult, so the caller controls paging.
     */
    override fun getCourseSearchResult(uid: String, keyWord: String?,page:Int,number:String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getCourseSearchResult(uid,keyWord,page,number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<CourseSearchResultBean>>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                    override fun onSuccess(data: BaseResponse<ArrayList<CourseSearchResultBean>>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    // dismissLoading runs on both the success and the error path, clearing the
                    // indicator set before the request. errorCode is read after handleException
                    // because arguments are evaluated left to right.
                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }
                })
    }
}
