/*
 * Reads and updates a company profile for a view. Both methods call checkViewAttached, send the
 * same seven fields to the matching service call, move delivery through SchedulerUtils.ioToMain,
 * and pass the response or a translated error to mRootView. The read delivers a CompanyBean
 * response, while the edit delivers an untyped BaseResponse<Any>.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CompanyBean
import com.xf.activity.mvp.contract.CompanyInfoContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class CompanyInfoPresenter : BasePresenter<CompanyInfoContract.View>(), CompanyInfoContract.Presenter {
    override fun getCompanyInfo(
        uid: String,
        type: String,
        introduce: String,
        company_url: String,
        company_phone: String,
        company_img: String,
        company_publish: String
    ) {
        // The read path shows no loading indicator, so neither callback below calls
        // dismissLoading.
        checkViewAttached()
        Api.getService()
            .getCompany(uid, type, introduce, company_url, company_phone, company_img, company_publish)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<CompanyBean>>() {
                override fun onSuccess(data: BaseResponse<CompanyBean>) {
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    // Kotlin evaluates arguments left to right, so handleException runs before
                    // errorCode is read, and the code passed is the one current after that call.
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The Disposable is handed to addSubscription as soon as the stream starts,
                    // before any result can arrive.
                    addSubscription(d)
                }
            })
    }

    override fun editCompanyInfo(
        uid: String,
        type: String,
        introduce: String,
        company_url: String,
        company_phone: String,
        company_img: String,
        company_publish: String
    ) {
        checkViewAttached()
        // This showLoading is matched by a dismissLoading in both onSuccess and onErrors, so the
        // indicator clears whichever way the request ends. The safe calls skip both steps when the
        // view is null.
        mRootView?.showLoading()
        Api.getService()
            .editCompany(uid, type, introduce, company_url, company_phone, company_img, company_publish)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.dismissLoading()
                    mRootView?.setEditResultData(data)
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
                    addSubscription(d)
                }
            })
    }
}
