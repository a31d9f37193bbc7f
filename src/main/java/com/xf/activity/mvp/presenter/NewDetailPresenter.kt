/*
 * Fetches one NewDetailBean record for a uid and reports it to a NewDetailContract view.
 * getNewDetail runs the attachment check and shows loading, then subscribes to the service call
 * through the ioToMain transformer. The observer closes the loading state and passes on either the
 * whole BaseResponse or the handled error. The Disposable is registered with the presenter.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.NewDetailBean
import com.xf.activity.mvp.contract.NewDetailContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class NewDetailPresenter : BasePresenter<NewDetailContract.View>(), NewDetailContract.Presenter {

    override fun getNewDetail(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().getNewDetail(uid).compose(SchedulerUtils.ioToMain())
                .subscribe(object :BaseObserver<BaseResponse<NewDetailBean>>() {

                    override fun onSuccess(data: BaseResponse<NewDetailBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        // Kotlin evaluates arguments left to right, so errorCode is read only
                        // after handleException has processed this throwable.
                        mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        // BaseObserver's own onSubscribe runs first, then the Disposable is handed
                        // to the base presenter's addSubscription.
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })

    }

}
