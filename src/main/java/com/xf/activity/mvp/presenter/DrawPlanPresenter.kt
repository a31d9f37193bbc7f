/*
 * Sends requests that create or change a study plan and reports the outcome to
 * DrawPlanContract.View. Both methods follow the same order: checkViewAttached, show loading, call
 * the service, apply SchedulerUtils.ioToMain, then subscribe a BaseObserver. Success and error
 * each dismiss loading before delivering a result or an error, so the indicator is cleared on
 * either path. Each subscription's Disposable is handed to addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.DrawPlanContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class DrawPlanPresenter : BasePresenter<DrawPlanContract.View>(), DrawPlanContract.Presenter {
    override fun drawPlan(
            uid: String,
            cids: String,
            study_hour: String,
            study_minute: String,
            remind_time: String
    ) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().addDrawPlan(uid, cids, study_hour, study_minute, remind_time)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // Arguments are evaluated left to right, so ExceptionHandle.errorCode is read
                    // only after handleException has processed this throwable.
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    // super.onSubscribe runs first so BaseObserver gets the Disposable before
                    // addSubscription registers it with the presenter.
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * Same flow as drawPlan with an extra type argument; success goes to setChangeResultData
     * rather than setResultData, which lets the view tell the two results apart.
     */
    override fun changePlan(
            uid: String,
            type: String,
            cids: String,
            study_hour: String,
            study_minute: String,
            remind_time: String
    ) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().changePlan(uid, type, cids, study_hour, study_minute, remind_time)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.dismissLoading()
                    mRootView?.setChangeResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
