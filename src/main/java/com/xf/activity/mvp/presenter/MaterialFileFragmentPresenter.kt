/*
 * Loads one page of material entries for a fragment list. getDatumIndex passes id, type, page and
 * page size to the service and hands the resulting ArrayList of DatumBean to the view through
 * setResultData.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.DatumBean
import com.xf.activity.mvp.contract.MaterialFileFragmentContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class MaterialFileFragmentPresenter : BasePresenter<MaterialFileFragmentContract.View>(),
    MaterialFileFragmentContract.Presenter {

    /**
     * A loading indicator is shown before the request and dismissed on both success and error.
     * Errors reach showError with the handled message and ExceptionHandle.errorCode, which is read
     * after handleException runs.
     */
    override fun getDatumIndex(id: String,type: String,page: Int,number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service
            .getDatumIndex(id,type,page,number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<DatumBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<DatumBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The subscription is registered with the presenter after BaseObserver's own
                    // onSubscribe has run.
                    addSubscription(d)
                }
            })
    }
}
