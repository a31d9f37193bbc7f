/*
 * Drives a promotion earnings screen with three requests: a paged list of ExtensionCourseBean
 * items, a list of ExtensionCourseMenuBean entries, and a share-code lookup. The first two follow
 * one pattern: check the view, show loading, call Api.service, and hide loading. Then each passes
 * either the response or a handled error message with ExceptionHandle.errorCode to the view.
 * extendCourseShare works differently: it takes its uid from SPUtils, shows no loading, and
 * reports failures by toast instead of through the view. Each request passes its Disposable to
 * addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ExtensionCourseBean
import com.xf.activity.bean.ExtensionCourseMenuBean
import com.xf.activity.bean.ShareMyCode
import com.xf.activity.mvp.contract.PromoterMoneyContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class PromoterMoneyPresenter : BasePresenter<PromoterMoneyContract.View>(), PromoterMoneyContract.Presenter {

    /**
     * Each call delivers one page to setResultData, and this presenter keeps no record of earlier
     * pages.
     */
    override fun getPromoterMoney(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getPromoterMoney(uid, page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<ExtensionCourseBean>>>() {

                    override fun onSuccess(data: BaseResponse<ArrayList<ExtensionCourseBean>>) {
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

    /**
     * The result goes to setMenuData, not setResultData, so the view can tell this response apart
     * from the paged list even when both requests are in flight.
     */
    override fun extendType(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.extendType(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<ExtensionCourseMenuBean>>>() {

                    override fun onSuccess(data: BaseResponse<ArrayList<ExtensionCourseMenuBean>>) {
                        mRootView?.dismissLoading()
                        mRootView?.setMenuData(data)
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

    /**
     * It has no override, so it is outside the contract's Presenter interface and must be called
     * on this class directly. It skips checkViewAttached, so it can run with no view, and the safe
     * call on mRootView then drops the result.
     */
    fun extendCourseShare() {
        Api.service.extendCourseShare(SPUtils.uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ShareMyCode>>() {

                    override fun onSuccess(data: BaseResponse<ShareMyCode>) {
                        mRootView?.backMyCodeUrl(data)
                    }

                    // Failures show only as a custom toast. The view gets no showError or
                    // dismissLoading for this request.
                    override fun onErrors(throwable: Throwable) {
                        ToastUtils.showCustomToast(ExceptionHandle.handleException(throwable))
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }
}
