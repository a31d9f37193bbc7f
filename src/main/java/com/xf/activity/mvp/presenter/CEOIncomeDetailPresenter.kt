/*
 * Requests one page of income details for uid and nian_yue, and subscribes directly instead of
 * going through Api.request. Loading, error display and disposal are therefore handled by hand in
 * the observer. The request is composed with SchedulerUtils.ioToMain() before subscribing, and
 * both outcomes call dismissLoading to pair with the showLoading call made first.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CEOIncomeDetailBean
import com.xf.activity.mvp.CEOIncomeDetailContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class CEOIncomeDetailPresenter : BasePresenter<CEOIncomeDetailContract.View<CEOIncomeDetailBean>>(), CEOIncomeDetailContract.Presenter<CEOIncomeDetailBean> {
    override fun getCeoIncomeDetail(uid: String, nian_yue: String, number: String, page: Int) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getCeoIncomeDetail(uid,nian_yue,number,page)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<CEOIncomeDetailBean>>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Passing the Disposable to addSubscription registers this request with the
                    // presenter alongside its other subscriptions.
                    addSubscription(d)
                }
                override fun onSuccess(data: BaseResponse<ArrayList<CEOIncomeDetailBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                //请求失败回调
                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // Kotlin evaluates these arguments left to right, so errorCode is read after
                    // handleException has run on this throwable.
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }
            })
    }
}
