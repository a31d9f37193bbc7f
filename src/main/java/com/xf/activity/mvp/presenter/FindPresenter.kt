/*
 * Loads ActiveBean items from getActive using type, number and page. The view's loading indicator
 * brackets the request: it is shown before the call and dismissed in both callbacks.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ActiveBean
import com.xf.activity.mvp.contract.FindContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class FindPresenter:BasePresenter<FindContract.View>(),FindContract.Presenter{
    override fun getActive(type: String, number: String, page: Int) {
        checkViewAttached()
        // The indicator starts before the request is built, and onSuccess and onErrors each call
        // dismissLoading first, so it is cleared whichever of the two runs.
        mRootView?.showLoading()
        Api.service.getActive(type, number, page).compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<ActiveBean>>>(){
                override fun onSuccess(data: BaseResponse<ArrayList<ActiveBean>>) {
                    mRootView?.dismissLoading()
                    // Each line re-reads mRootView with its own safe call, so both calls are
                    // skipped if the view has become null.
                    mRootView?.setActiveData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The Disposable is registered only after the base observer has handled
                    // onSubscribe.
                    addSubscription(d)
                }

            })
    }
}
