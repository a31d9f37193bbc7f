/*
 * Handles two separate team calls: deleting a member by id and loading one page of members for a
 * uid. Both follow the same sequence. First comes the attach check, then showLoading and a request
 * switched by SchedulerUtils.ioToMain. The loading state is dismissed on both success and error,
 * and the disposable is registered through addSubscription. Each call reports to its own view
 * callback, so the view can tell a deletion result from a list result. Both calls share the same
 * loading indicator, so if they overlap, whichever finishes first dismisses it.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.TeamManagerBean
import com.xf.activity.mvp.contract.TeamManagerContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable

class TeamManagerPresenter : BasePresenter<TeamManagerContract.View>(),TeamManagerContract.Presenter {
    override fun delTeamMember(id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.delTeamMember(id).compose(SchedulerUtils.ioToMain()).subscribe(object : BaseObserver<BaseResponse<Any>>(){
            override fun onSuccess(data: BaseResponse<Any>) {
                mRootView?.dismissLoading()
                // Deletion results go to setDelResultData, not setResultData, and carry an untyped
                // Any payload.
                mRootView?.setDelResultData(data)
            }

            // Errors from either call reach the same showError callback, so the view cannot tell
            // which request failed from this call alone.
            override fun onErrors(throwable: Throwable) {
                mRootView?.dismissLoading()
                mRootView?.showError(ExceptionHandle.handleException(throwable),
                    ExceptionHandle.errorCode)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscription(d)
            }
        })
    }

    /**
     * page and number are passed through unchanged, together with the uid that selects whose team
     * is listed.
     */
    override fun getTeamManager(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getTeamManager(uid, page, number).compose(SchedulerUtils.ioToMain()).subscribe(object : BaseObserver<BaseResponse<ArrayList<TeamManagerBean>>>(){
            override fun onSuccess(data: BaseResponse<ArrayList<TeamManagerBean>>) {
                mRootView?.dismissLoading()
                mRootView?.setResultData(data)
            }

            override fun onErrors(throwable: Throwable) {
                mRootView?.dismissLoading()
                mRootView?.showError(ExceptionHandle.handleException(throwable),
                    ExceptionHandle.errorCode)
            }

            // Each request registers its own disposable, so two calls in flight add two
            // subscriptions.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscription(d)
            }
        })
    }

}
