/*
 * Searches candidate organisation managers by phone number and adds one. Each is a scheduled
 * service call whose disposable is tracked with addSubscription. Search results go to
 * setResultData and add results to setAddResultData, so the view receives the two responses
 * through different methods. Neither call shows loading, and errors from both reach the same
 * showError with the handled message and ExceptionHandle.errorCode.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.TeamManagerBean
import com.xf.activity.mvp.contract.AddManagerContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 添加组织管理者
 */
class AddManagerPresenter : BasePresenter<AddManagerContract.View>(),AddManagerContract.Presenter {
    /**
     * uid, id and mark go to addManager unchanged. The response payload is untyped (Any), and the
     * whole response is passed on.
     */
    override fun addManager(uid: String, id: String, mark: String) {
        checkViewAttached()
        Api.getService().addManager(uid, id, mark)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.setAddResultData(data)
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

    /**
     * tel is passed as given. The view receives the whole response wrapping an ArrayList of
     * TeamManagerBean.
     */
    override fun searchManager(tel: String) {
        checkViewAttached()
        Api.getService().searchManager(tel)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<TeamManagerBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<TeamManagerBean>>) {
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
