/*
 * Submits an address to the server and reports the outcome to the view. The call runs through
 * SchedulerUtils.ioToMain, and its disposable is recorded via addSubscription. No loading
 * indicator is shown or dismissed, so the view gets only the success response or the handled error
 * text and ExceptionHandle.errorCode.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.AddressAddBean
import com.xf.activity.mvp.contract.AddAddressContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

/**
 * 增加地址
 */
class AddAddressPresenter : BasePresenter<AddAddressContract.View>(),AddAddressContract.Presenter {

    /**
     * All eight fields go to addAddress unchanged and in the same order. type and id are forwarded
     * as given, with no checks here.
     */
    override fun addAddress(uid: String, type: String, id: String, name: String, tel: String, region: String, address: String, default: String) {
        checkViewAttached()
        Api.getService().addAddress(uid, type, id, name, tel, region, address, default)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<AddressAddBean>>() {
                override fun onSuccess(data: BaseResponse<AddressAddBean>) {
                    mRootView?.setResultData(data)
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
}
