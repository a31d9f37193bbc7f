/*
 * Fetches the industry data with no arguments and hands the BaseResponse<IndustryBean> to
 * IndustryContract.View. The loading indicator is shown before the request and dismissed on both
 * the success and the error path, so it stays visible until one of them runs. The Disposable is
 * passed to addSubscription when the subscription starts.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.IndustryBean
import com.xf.activity.mvp.contract.IndustryContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class IndustryPresenter : BasePresenter<IndustryContract.View>(), IndustryContract.Presenter{
    /**
     * 获取行业
     */
    override fun getIndustry() {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getIndustry()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<IndustryBean>>(){
                override fun onSuccess(data: BaseResponse<IndustryBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // This is registered in onSubscribe, before any result arrives, so the request
                    // is held from its start.
                    addSubscription(d)
                }
            })
    }
}
