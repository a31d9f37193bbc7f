/*
 * Lists the activities a user manages, page by page, and deletes one by aid, pushing each response
 * to the ActiveManagerContract view. Each method checks the view is attached, runs its request via
 * SchedulerUtils.ioToMain, and registers the resulting Disposable with addSubscription. Only the
 * list load shows a loading indicator, and it dismisses it on success or error. The delete reports
 * its response through setDelResultData without any indicator.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ActiveManagerBean
import com.xf.activity.mvp.contract.ActiveManagerContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ActiveManagerPresenter : BasePresenter<ActiveManagerContract.View>(), ActiveManagerContract.Presenter {
    override fun deleteActive(aid: String) {
        checkViewAttached()
        Api.service.delActive(aid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                // The full BaseResponse<Any> goes to the view unchanged; no field of it is
                // inspected here.
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.setDelResultData(data)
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

    override fun getActiveManager(uid: String, type: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()

        // page is sent as an Int while number stays a String, both passed through unchanged; the
        // list arrives as an ArrayList of ActiveManagerBean inside the BaseResponse.
        Api.service.getActiveManager(uid, type, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<ActiveManagerBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<ActiveManagerBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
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
}
