/*
 * Loads one page of activity income for a user and delivers it to the view. The request is
 * composed with SchedulerUtils.ioToMain and shows loading first. Both outcomes dismiss loading,
 * then pass on either the ArrayList wrapped in BaseResponse or the handled error message and code.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ActiveIncomeBean
import com.xf.activity.mvp.contract.ActiveIncomeContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable

/**
  @description : [活动收益] Presenter
 **/
class ActiveIncomePresenter : BasePresenter<ActiveIncomeContract.View?>(),ActiveIncomeContract.Presenter {


    /**
     * page is an Int and number a String; both go straight to Api.service.getActiveIncome.
     */
    override fun getActiveIncome(uid: String,page:Int,number: String) {
        // Runs before showLoading, so the attachment check comes before any call on the view.
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getActiveIncome(uid,page,number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<ActiveIncomeBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<ActiveIncomeBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }


}
