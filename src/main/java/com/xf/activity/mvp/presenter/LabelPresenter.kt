/*
 * Fetches the label list, which takes no parameters, and hands the wrapped ArrayList of LabelBean
 * to the attached view. It checks the view, shows loading, subscribes, and dismisses loading on
 * either outcome before reporting data or the handled error.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.LabelBean
import com.xf.activity.mvp.contract.LabelContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class LabelPresenter : BasePresenter<LabelContract.View>(), LabelContract.Presenter {
    override fun getLabel() {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getLabel().compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<LabelBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<LabelBean>>) {
                        mRootView?.dismissLoading()
                        // The safe call skips delivery if no view is attached when the response
                        // arrives.
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // The Disposable is passed to the presenter's addSubscription so the
                        // presenter holds this request's subscription.
                        addSubscription(d)
                    }

                })
    }
}
