/*
 * Drives three order requests for MyOrderContract.View: a paged list filtered by type, the detail
 * for one order number, and the cancellation of an order number. Each method checks the view is
 * attached, shows loading and calls Api.getService() composed with SchedulerUtils.ioToMain(). A
 * BaseObserver then dismisses loading in both onSuccess and onErrors before reporting. Each
 * request has its own result method (setResultData, setDetailResultData, setCancelResultData),
 * while every failure goes to the shared showError. Each Disposable is passed to addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.MyOrderBean
import com.xf.activity.bean.MyOrderDetailBean
import com.xf.activity.mvp.contract.MyOrderContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable

class MyOrderPresenter : BasePresenter<MyOrderContract.View>(),MyOrderContract.Presenter{
    override fun getMyOrder(uid: String, type: String, page: Int, number: String) {
        // This runs ahead of showLoading, so the attachment check happens before the view is
        // touched or the request starts.
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().getMyOrder(uid, type, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<MyOrderBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<MyOrderBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // Arguments are evaluated left to right, so ExceptionHandle.errorCode is read
                    // only after handleException has processed this throwable.
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // super.onSubscribe is called before addSubscription so BaseObserver receives
                    // the Disposable first.
                    addSubscription(d)
                }
            })

    }

    override fun getMyOrderDetail(uid: String, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // uid and number are forwarded unchanged, and nothing here validates them.
        Api.getService().getMyOrderDetail(uid, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<MyOrderDetailBean>>() {
                override fun onSuccess(data: BaseResponse<MyOrderDetailBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setDetailResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    override fun cancelOrder(uid: String, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().cancelOrder(uid, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.dismissLoading()
                    // The raw BaseResponse<Any> is passed on without inspection, so the view
                    // decides what the response of a cancel means.
                    mRootView?.setCancelResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }


}
