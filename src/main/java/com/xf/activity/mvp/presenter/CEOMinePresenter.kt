/*
 * Fetches the CEO "mine" data for one uid and passes either the response or a mapped error to the
 * attached CEOMineContract.View. The service call goes through SchedulerUtils.ioToMain() into an
 * inline BaseObserver, and every callback reaches the view through a null-safe call, so a missing
 * view is silently skipped.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CeoMineBean
import com.xf.activity.mvp.contract.CEOMineContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class CEOMinePresenter : BasePresenter<CEOMineContract.View>(), CEOMineContract.Presenter {

    override fun getCeoMine(uid: String) {
        checkViewAttached()
        Api.getService().getCeoMine(uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<CeoMineBean>>() {
                override fun onSuccess(data: BaseResponse<CeoMineBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResult(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // Kotlin evaluates arguments left to right, so errorCode is read only after
                    // handleException has run on this throwable.
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                // The super call comes first so BaseObserver keeps its own subscribe handling, and
                // then the Disposable is registered with the presenter through addSubscription.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

}
