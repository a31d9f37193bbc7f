/*
 * Fetches a TeamManagerBean for a uid and sends a request to leave the team, reporting both to an
 * OrganizeContract view. Each method runs the attachment check, calls its service endpoint through
 * the ioToMain transformer and registers the Disposable with the base presenter. Only getOrganize
 * drives the loading indicator. outOrganize reports success to its own setOutResultData, while
 * failures from both requests go to the same showError with only a message and a code.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.TeamManagerBean
import com.xf.activity.mvp.contract.OrganizeContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class OrganizePresenter : BasePresenter<OrganizeContract.View>(), OrganizeContract.Presenter {
    //获取团队
    override fun getOrganize(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()

        Api.getService().getOrganize(uid).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<TeamManagerBean>>() {
                    override fun onSuccess(data: BaseResponse<TeamManagerBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        // Kotlin evaluates arguments left to right, so errorCode is read after
                        // handleException has run on this throwable.
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }

    //退出团队
    override fun outOrganize(uid: String) {
        // No showLoading is called before this request, so neither callback below needs to dismiss
        // an indicator.
        checkViewAttached()
        Api.getService().outOrganize(uid).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    // The payload type is Any, so the view gets only the BaseResponse wrapper with
                    // no specific data type.
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.setOutResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Each of the two requests adds its own Disposable here, so both are
                        // tracked together by the base presenter.
                        addSubscription(d)
                    }

                })
    }
}
