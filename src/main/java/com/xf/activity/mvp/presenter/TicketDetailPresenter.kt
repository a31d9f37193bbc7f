/*
 * Loads a single ticket's detail for a uid, order id oid and tr_id, and hands the response to the
 * view. The presenter checks that the view is attached and shows loading. It then subscribes a
 * BaseObserver on the ioToMain-switched request. That observer dismisses loading on success and on
 * error before reporting, and adds its disposable to the presenter's subscriptions.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.TicketDetailBean
import com.xf.activity.mvp.contract.TicketDetailContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable

class TicketDetailPresenter : BasePresenter<TicketDetailContract.View>(),TicketDetailContract.Presenter {
    override fun getTicketDetail(uid: String, oid: String, tr_id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // All three ids are forwarded in the same order they arrive.
        Api.service.getTicketDetail(uid, oid, tr_id).compose(SchedulerUtils.ioToMain()).subscribe(object : BaseObserver<BaseResponse<TicketDetailBean>>(){
            override fun onSuccess(data: BaseResponse<TicketDetailBean>) {
                mRootView?.dismissLoading()
                mRootView?.setResultData(data)
            }

            // Loading is dismissed before showError, so the view leaves the loading state even
            // when the request fails.
            override fun onErrors(throwable: Throwable) {
                mRootView?.dismissLoading()
                mRootView?.showError(ExceptionHandle.handleException(throwable),
                    ExceptionHandle.errorCode)
            }

            // Registering the disposable through addSubscription ties this request to the
            // presenter, alongside the base observer's own onSubscribe.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscription(d)
            }
        })
    }

}
