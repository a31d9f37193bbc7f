/*
 * Requests one page of a user's contract list, filtered by type, and shows the result in a
 * contract list view. It shows a loading indicator first and dismisses it on both success and
 * error before handing on the ArrayList response or the translated error.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ContractBean
import com.xf.activity.mvp.contract.ContractListContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ContractListPresenter : BasePresenter<ContractListContract.View>(), ContractListContract.Presenter {
    override fun getPactList(uid: String, page: Int, number: String, type: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // The arguments are reordered here: the presenter takes type last, but the service
        // receives it second, right after uid.
        Api.getService().getPactList(uid, type, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<ContractBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<ContractBean>>) {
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
                    // The subscription is added as soon as the stream subscribes, before the
                    // request can finish.
                    addSubscription(d)
                }
            })
    }
}
