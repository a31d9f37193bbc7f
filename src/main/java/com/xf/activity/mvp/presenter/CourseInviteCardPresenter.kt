/*
 * Fetches the invite card for a user and course and delivers it to the view. getCourseInviteCard
 * checks that a view is attached, runs the Api.service request through SchedulerUtils.ioToMain,
 * and then does one of two things. On success it passes the whole BaseResponse to setResultData,
 * and on failure it passes ExceptionHandle's message and errorCode to showError. It registers the
 * Disposable with addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CourseInviteCardBean
import com.xf.activity.mvp.contract.CourseInviteCardContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class CourseInviteCardPresenter : BasePresenter<CourseInviteCardContract.View>(), CourseInviteCardContract.Presenter {
    override fun getCourseInviteCard(uid: String, cid: String) {
        checkViewAttached()
        Api.service.getCourseInviteCard(uid, cid).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CourseInviteCardBean>>() {
                    override fun onSuccess(data: BaseResponse<CourseInviteCardBean>) {
                        mRootView?.setResultData(data)
                    }

                    // No loading indicator is shown for this request, so neither callback
                    // dismisses one; if mRootView is null, the safe call skips delivery.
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
