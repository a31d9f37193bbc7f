/*
 * Submits a cooperation application and a product edit to Api.service and shows the outcome on the
 * attached view. Both methods call checkViewAttached and show the loading indicator before
 * subscribing a BaseObserver. On either outcome that observer first dismisses the indicator, then
 * passes the full BaseResponse or an ExceptionHandle-mapped error to the view. Each subscription's
 * Disposable is registered through addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ProductBean
import com.xf.activity.mvp.contract.ProductInfoContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class ProductInfoPresenter : BasePresenter<ProductInfoContract.View>(), ProductInfoContract.Presenter {


    //提交申请
    override fun submitCooperative(uid: String, author: String, tel: String, name: String, content: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.submitCooperative(uid, author, tel, name, content)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {

                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.dismissLoading()
                        mRootView?.setSubmitResultData(data)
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

    //编辑产品
    override fun editProductInfo(uid: String, type: String, pid: String, name: String, content: String, img: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // The six arguments go to editProduct in the order received, and the ProductBean response
        // reaches the view through setResultData.
        Api.service.editProduct(uid, type, pid, name, content, img)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ProductBean>>() {

                    override fun onSuccess(data: BaseResponse<ProductBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        // Dismissing first means a failed edit never leaves the loading indicator
                        // up behind the error.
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
