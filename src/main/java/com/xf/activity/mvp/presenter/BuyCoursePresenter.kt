/*
 * Fetches one page of courses a user has bought, for a given type, and hands the list response to
 * the BuyCourseContract view. getBuyCourse checks the view, shows loading and subscribes through
 * SchedulerUtils.ioToMain. Success and failure each dismiss loading before reporting, and the
 * Disposable is handed to addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.BuyCourseBean
import com.xf.activity.mvp.contract.BuyCourseContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class BuyCoursePresenter : BasePresenter<BuyCourseContract.View>(), BuyCourseContract.Presenter {
    /**
     * page is an Int while number is a String; both are forwarded as received, with no default
     * applied to an empty number.
     */
    override fun getBuyCourse(uid: String, type: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getBuyCourse(uid, type, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<BuyCourseBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<BuyCourseBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // The message and errorCode travel together, and errorCode is read after
                    // handleException has run because arguments are evaluated in order.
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
