/*
 * Loads promoter member data for a given uid in three independent requests: tag data, a day-based
 * summary and a paged member list. Each one first calls checkViewAttached, then subscribes on an
 * ioToMain-switched Rx chain with a BaseObserver. Each observer registers its Disposable through
 * addSubscription so the presenter owns it. Errors go to showError with the message from
 * ExceptionHandle.handleException and ExceptionHandle.errorCode. Only getMember shows a loading
 * indicator, and it dismisses it on both success and failure.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.MemberDataBean
import com.xf.activity.bean.MemberTagBean
import com.xf.activity.bean.PromoterMemberSevenBean
import com.xf.activity.mvp.contract.MMemberPromoterContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class MMemberPromoterPresenter : BasePresenter<MMemberPromoterContract.View>(), MMemberPromoterContract.Presenter {

    /**
     * Calls no showLoading, so the view receives either setTagResultData with the full response or
     * showError, with no loading state around the request.
     */
    override fun getTagData(uid: String) {
        checkViewAttached()
        Api.service.getPromoterMemberTag(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<MemberTagBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<MemberTagBean>>) {
                        mRootView?.setTagResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        // Arguments are evaluated left to right, so ExceptionHandle.errorCode is
                        // read after handleException has run on this throwable.
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * The day string goes to getPromoterMemberSeven unchanged; any parsing or checking of it
     * happens on the server side or in the caller.
     */
    override fun getSevenData(uid: String, day: String) {
        checkViewAttached()
        Api.service.getPromoterMemberSeven(uid, day)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<PromoterMemberSevenBean>>() {
                    override fun onSuccess(data: BaseResponse<PromoterMemberSevenBean>) {
                        mRootView?.setSevenResultData(data)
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
     * The type, page and number arguments go straight to the request, so the caller chooses both
     * the filter and the page size.
     */
    override fun getMember(uid: String, type: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getPromoterMember(uid, type, page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<MemberDataBean>>() {
                    override fun onSuccess(data: BaseResponse<MemberDataBean>) {
                        // Loading is dismissed before the result is delivered, so the view never
                        // keeps a loading state after the request ends.
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        // The failure path dismisses loading as well, matching showLoading above,
                        // so errors also clear the indicator before showError runs.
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
