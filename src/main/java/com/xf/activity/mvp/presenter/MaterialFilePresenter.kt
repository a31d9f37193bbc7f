/*
 * Fetches the list of material labels in one request and hands it to the view through
 * setDatumLabelData. A loading indicator stays up until either callback dismisses it.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.DatumLabelBean
import com.xf.activity.mvp.contract.MaterialFileContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.functions.Consumer

import java.util.ArrayList

class MaterialFilePresenter : BasePresenter<MaterialFileContract.View>(),
    MaterialFileContract.Presenter {

    override fun getDatumLabel() {
        checkViewAttached()
        mRootView?.showLoading()
        // Uses plain Consumer callbacks instead of BaseObserver, so only success and error are
        // handled. The Disposable returned by subscribe is registered right after subscribing.
        val disposable = Api.service
            .getDatumLabel()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(Consumer<BaseResponse<ArrayList<DatumLabelBean>>> { response ->
                mRootView?.dismissLoading()
                mRootView?.setDatumLabelData(response)
            }, Consumer<Throwable> { e ->
                mRootView?.dismissLoading()
                mRootView?.showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
            })
        addSubscription(disposable)
    }

}
