/*
 * Loads a user's PlayRecordBean list one page at a time and deletes a single record by uid and
 * cid, passing each server response to the attached view. Both methods follow one pattern: call
 * checkViewAttached, build the request from Api.getService(), move it through
 * SchedulerUtils.ioToMain(), then subscribe a BaseObserver whose onSubscribe hands its Disposable
 * to addSubscription. Only the list load shows and dismisses a loading indicator. The view is
 * reached through mRootView?, so if it is null when a callback runs, the result is dropped.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.PlayRecordBean
import com.xf.activity.mvp.contract.MPlayRecordContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

@Suppress("UNCHECKED_CAST")
class MPlayRecordPresenter : BasePresenter<MPlayRecordContract.View>(),
        MPlayRecordContract.Presenter {
    override fun getPlayRecord(uid: String, page: Int, number: String) {
        checkViewAttached()
        // The indicator is shown before the request starts. Whichever callback runs, onSuccess or
        // onErrors, dismisses it before passing anything on.
        mRootView?.showLoading()
        Api.getService().getPlayRecord(uid, page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<java.util.ArrayList<PlayRecordBean>>>() {
                    override fun onSuccess(data: BaseResponse<java.util.ArrayList<PlayRecordBean>>) {
                        mRootView?.dismissLoading()
                        // The whole BaseResponse is forwarded, not just its list, so the view gets
                        // the wrapper around the data as well.
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        // Kotlin evaluates arguments left to right, so ExceptionHandle.errorCode
                        // is read only after handleException has run on this throwable.
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // super.onSubscribe runs first, then the Disposable is registered with the
                        // presenter through addSubscription.
                        addSubscription(d)
                    }
                })
    }

    /**
     * No loading indicator is used here. Success goes to setDelResultData, and failure goes to the
     * same showError path as the list load.
     */
    override fun delPlayRecord(uid: String, cid: String) {
        checkViewAttached()
        Api.getService().delPlayRecord(uid, cid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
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

}
