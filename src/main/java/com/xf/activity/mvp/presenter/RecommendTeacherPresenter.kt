/*
 * Fetches one page of recommended teachers for a user and a tid, returned as a single
 * RecommendTeacherBean, not a list. The presenter checks the view and shows loading. When the
 * request completes, it hides loading and then calls setResultData or showError.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.RecommendTeacherBean
import com.xf.activity.mvp.contract.RecommendTeacherContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class RecommendTeacherPresenter : BasePresenter<RecommendTeacherContract.View>(), RecommendTeacherContract.Presenter {

    /**
     * tid is passed with uid, page and number without any checks, so empty or unexpected values
     * reach the service as given.
     */
    override fun getRecommendTeacher(uid: String, tid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getRecommendTeacher(uid, tid, page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<RecommendTeacherBean>>() {

                    override fun onSuccess(data: BaseResponse<RecommendTeacherBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    // Each Disposable reaches addSubscription only after super.onSubscribe has
                    // handled it, the same order used in the other presenters.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }
}
