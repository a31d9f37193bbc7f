/*
 * Requests active-user (lively) data for a sid and province, city and district ids, and passes the
 * result to the attached view. The call is switched through SchedulerUtils.ioToMain. On success or
 * error, the observer closes the loading indicator, then hands over either the response or an
 * error message with its code.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CeoLively
import com.xf.activity.mvp.contract.CEOActiveUserContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class CEOActiveUserPresenter : BasePresenter<CEOActiveUserContract.View>(), CEOActiveUserContract.Presenter {

    override fun lively(sid: String, sheng_id: Int, shi_id: Int, qu_id: Int) {
        checkViewAttached()
        mRootView?.showLoading()
        val observable = Api.getService().lively(sid, sheng_id, shi_id, qu_id)
        observable.compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<CeoLively>>() {
                override fun onSuccess(data: BaseResponse<CeoLively>) {
                    // Loading is dismissed on both the success and error paths, which pairs it
                    // with the showLoading call made before the request.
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

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // After the base observer's own handling, the request's Disposable is
                    // registered with the presenter through addSubscription.
                    addSubscription(d)
                }
            })
    }
}
