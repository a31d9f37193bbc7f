/*
 * Runs two requests for a uid, one for the income summary and one for handling an application
 * result. Each subscribes directly with a BaseObserver whose Disposable is added to the presenter.
 * Success and failure both dismiss loading first, then pass the data or an error to the view.
 * Errors go through ExceptionHandle into showError with a message and a code.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CEOIncomeBean
import com.xf.activity.mvp.contract.CEOIncomeContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class CEOIncomePresenter : BasePresenter<CEOIncomeContract.View>(), CEOIncomeContract.Presenter {
    override fun getCeoIncome(uid: String) {
        // There is no showLoading call here, yet both callbacks below still call dismissLoading,
        // so any indicator the view showed before this call is closed when the result arrives.
        checkViewAttached()
        Api.service.getCeoIncome(uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<CEOIncomeBean>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
                override fun onSuccess(data: BaseResponse<CEOIncomeBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }
                //请求失败回调
                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // The message comes from handleException, and the code is read afterwards,
                    // because arguments are evaluated left to right.
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )

                }
            })
    }

    override fun handleApplyResult(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.handleApplyResult(uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.dismissLoading()
                    // The whole BaseResponse<Any> is passed on rather than only its data field.
                    mRootView?.setHandleResultData(data)
                }
                //请求失败回调
                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }
            })
    }
}
