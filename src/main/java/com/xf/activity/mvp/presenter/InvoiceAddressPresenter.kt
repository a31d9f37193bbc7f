/*
 * Manages invoice addresses for InvoiceAddressContract.View: listing them for a user, setting one
 * as the default and deleting one by id. Each action is its own Api.service request, composed with
 * SchedulerUtils.ioToMain() and observed by a BaseObserver whose Disposable goes to
 * addSubscription. Each kind of success goes to its own view method (setResultData,
 * setDefaultResultData or setDelResultData), while every failure goes to the shared showError.
 * Only getAddressList drives the loading indicator.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.InvoiceAddressBean
import com.xf.activity.mvp.contract.InvoiceAddressContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class InvoiceAddressPresenter : BasePresenter<InvoiceAddressContract.View>(), InvoiceAddressContract.Presenter{
    /**
     * 设置默认地址
     */
    override fun defaultAddress(uid: String, id: String) {
        checkViewAttached()
        // There is no showLoading here, and so no dismissLoading in either callback; the view gets
        // no loading state for this request.
        Api.service.defaultAddress(uid, id)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>(){
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.setDefaultResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * 删除地址
     */
    override fun delAddress(id: String) {
        checkViewAttached()
        // Only the address id is sent, unlike defaultAddress, which also sends uid.
        Api.service.delAddress(id)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>(){
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.setDelResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * 获取发票地址列表
     */
    override fun getAddressList(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getAddressList(uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<InvoiceAddressBean>>>(){
                override fun onSuccess(data: BaseResponse<ArrayList<InvoiceAddressBean>>) {
                    mRootView?.dismissLoading()
                    // The list arrives wrapped in the BaseResponse as an ArrayList; an empty list
                    // goes through this same path unchanged.
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // dismissLoading runs before showError, so the indicator is cleared even when
                    // the list fails to load.
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
