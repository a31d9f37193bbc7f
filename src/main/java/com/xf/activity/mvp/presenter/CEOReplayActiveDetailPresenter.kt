/*
 * Loads a replay-activity detail by id and posts comments through a single
 * CEOReplayActiveDetailContract.View. Each method builds its service call, applies
 * SchedulerUtils.ioToMain() and subscribes an inline BaseObserver. On success the response goes to
 * a view setter; on failure ExceptionHandle turns the throwable into a message and code for
 * showError. Every Disposable is registered through addSubscription. Neither request waits for the
 * other, so the view can receive their results in either order.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ReplayActiveDetailBean
import com.xf.activity.mvp.contract.CEOReplayActiveDetailContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class CEOReplayActiveDetailPresenter : BasePresenter<CEOReplayActiveDetailContract.View>(),
    CEOReplayActiveDetailContract.Presenter {

    /**
     * This request shows loading before it is sent, and each of its two callbacks dismisses it
     * before touching the view.
     */
    override fun getReplayActiveDetail(id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService()
            .getReplayActiveDetail(id)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ReplayActiveDetailBean>>() {
                override fun onSuccess(data: BaseResponse<ReplayActiveDetailBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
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

    /**
     * Sends content under oid. The response is typed as one ReplayActiveDetailBean.Comment and
     * goes to setCommentResultData, which is kept apart from the setResultData used for the full
     * detail.
     */
    override fun addReplayComment(oid: String, content: String) {
        checkViewAttached()
        Api.getService()
            .addReplayComment(oid, content)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ReplayActiveDetailBean.Comment>>() {
                override fun onSuccess(data: BaseResponse<ReplayActiveDetailBean.Comment>) {
                    mRootView?.dismissLoading()
                    mRootView?.setCommentResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // The message is computed before errorCode is read, because arguments run left
                    // to right.
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                // The base observer's onSubscribe runs before registration, the same order used by
                // the detail request above.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

}
