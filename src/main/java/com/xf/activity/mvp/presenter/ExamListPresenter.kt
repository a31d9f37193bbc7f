/*
 * Fetches the paper labels for the exam list and passes them to the attached view, with loading
 * shown around the request. The disposable returned by subscribe goes to addSubscription, and both
 * callbacks reach the view only through a null-safe mRootView.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.ExamListContract
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

/**
 * 实现类
 */

 class ExamListPresenter : BasePresenter<ExamListContract.View>() , ExamListContract.Presenter {

    override fun getPapersLabel() {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = Api.service.getPapersLabel().compose(SchedulerUtils.ioToMain()).subscribe(
                { response ->
                    mRootView?.apply {
                        dismissLoading()
                        setPapersLabelData(response)
                    }
                },
                { error ->
                    mRootView?.apply {
                        dismissLoading()
                        // handleException runs before errorCode is read, because Kotlin evaluates
                        // arguments left to right.
                        showError(ExceptionHandle.handleException(error),
                                ExceptionHandle.errorCode)
                    }
                }
        )
        addSubscription(disposable)
    }

}
