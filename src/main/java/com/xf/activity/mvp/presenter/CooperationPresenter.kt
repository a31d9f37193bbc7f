/*
 * Loads one page of a user's cooperation records and passes the ArrayList response to the view.
 * The flow matches the other list presenters: check the view, show loading, run the request
 * through SchedulerUtils.ioToMain, then dismiss loading and deliver either the data or a
 * translated error.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CooperationBean
import com.xf.activity.mvp.contract.CooperationContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class CooperationPresenter : BasePresenter<CooperationContract.View>(), CooperationContract.Presenter {
    override fun getCooperation(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // page and number go to the service in the same order they arrive, unlike
        // ContractListPresenter, which reorders its arguments.
        Api.getService().getCooperation(uid, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<CooperationBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<CooperationBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                // Because of the safe calls, an error that arrives after the view is detached is
                // simply dropped.
                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
