/*
 * Requests one page of enrolment activity entries for a user. The raw BaseResponse, holding a list
 * of EnrolmentActiveBean, goes to the EnrolmentActiveContract.View through setResultData.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.EnrolmentActiveBean
import com.xf.activity.mvp.contract.EnrolmentActiveContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class EnrolmentActivePresenter : BasePresenter<EnrolmentActiveContract.View>(),
    EnrolmentActiveContract.Presenter {
    /**
     * Calls checkViewAttached, then showLoading, then the request. page is an Int and number a
     * String, and both are passed to getEnrolmentActive unchanged.
     */
    override fun getEnrolmentActive(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService()
            .getEnrolmentActive(uid, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object :
                BaseObserver<BaseResponse<ArrayList<EnrolmentActiveBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<EnrolmentActiveBean>>) {
                    // Dismissing loading before setResultData means the view handles the data with
                    // the indicator already cleared. The safe calls skip both steps if no view is
                    // held.
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    // The error path also dismisses loading, so the indicator shown before the
                    // request is not left on screen.
                    mRootView?.dismissLoading()
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    // Calling super first lets BaseObserver handle the subscription before the
                    // Disposable is passed to addSubscription.
                    super.onSubscribe(d)
                    addSubscription(d)
                }

            })
    }
}
