/*
 * Fetches a page of task types for a given number and page and hands the list response to the
 * attached view. It follows the same request shape as the other view-bound presenters:
 * showLoading, schedule with SchedulerUtils.ioToMain, dismiss loading on either outcome, then
 * deliver the data or an error.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CEOTaskTypeBean
import com.xf.activity.mvp.contract.CEOAddTaskContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class CEOAddTaskPresenter : BasePresenter<CEOAddTaskContract.View>(), CEOAddTaskContract.Presenter {

    override fun getTaskType(number: String, page: Int) {
        checkViewAttached()
        mRootView?.showLoading()
        val observable = Api.getService().getTaskType(number, page)
        observable.compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<CEOTaskTypeBean>>>() {
                // mRootView is used with safe calls, so if no view is attached when the response
                // arrives, the result is dropped without an exception.
                override fun onSuccess(data: BaseResponse<ArrayList<CEOTaskTypeBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                // The request's Disposable is registered with the presenter via addSubscription
                // after the base observer has handled it.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
