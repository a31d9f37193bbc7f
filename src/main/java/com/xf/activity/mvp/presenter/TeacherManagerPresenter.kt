/*
 * Loads one page of the teacher manager list and reports the result or the error to the contract
 * view. The request is switched through SchedulerUtils.ioToMain, and a BaseObserver subclass
 * handles it. On success it dismisses loading and calls setResultData; on error it dismisses
 * loading and calls showError. Its disposable is passed to addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.TeacherManagerBean
import com.xf.activity.mvp.contract.TeacherManagerContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable

class TeacherManagerPresenter : BasePresenter<TeacherManagerContract.View>(),TeacherManagerContract.Presenter {
    override fun getTeacherManager(page: Int, number: String, version: String) {
        // Runs before any view call, so the attach check comes ahead of showLoading.
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getTeacherManager(page, number, version).compose(SchedulerUtils.ioToMain()).subscribe(object : BaseObserver<BaseResponse<ArrayList<TeacherManagerBean>>>(){
            override fun onSuccess(data: BaseResponse<ArrayList<TeacherManagerBean>>) {
                mRootView?.dismissLoading()
                mRootView?.setResultData(data)
            }

            // Kotlin evaluates arguments left to right, so ExceptionHandle.errorCode is read after
            // handleException has run on this throwable.
            override fun onErrors(throwable: Throwable) {
                mRootView?.dismissLoading()
                mRootView?.showError(ExceptionHandle.handleException(throwable),
                    ExceptionHandle.errorCode)
            }

            // The base observer's onSubscribe still runs first, and then the disposable is also
            // registered with the presenter through addSubscription.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscription(d)
            }
        })
    }

}
