/*
 * Loads paged share, comment and like lists for one dynamic item and posts a reply comment,
 * handing each server response to the attached DynamicSCLContract.View. All four methods follow
 * the same chain: call checkViewAttached, request through Api.getService(), apply
 * SchedulerUtils.ioToMain(), then subscribe with a BaseObserver. Its callbacks forward the data,
 * or a message built from the error, to mRootView, and its Disposable is passed to
 * addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.DynamicCommnetBean
import com.xf.activity.bean.LikeShareBean
import com.xf.activity.mvp.contract.DynamicSCLContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class DynamicSCLPresenter : BasePresenter<DynamicSCLContract.View>(), DynamicSCLContract.Presenter {
    /**
     * Sends a reply through addDynamicDetailTwoComment, passing sender, receiver, content, did and
     * commentId in that order. Unlike the three list loaders it never calls showLoading, so
     * neither callback dismisses an indicator.
     */
    override fun addDynamicDetailComment(
        sender: String,
        receiver: String,
        content: String,
        did: String,
        commentId: String
    ) {
        checkViewAttached()
        Api.getService()
            .addDynamicDetailTwoComment(sender, receiver, content, did,commentId)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object :
                BaseObserver<BaseResponse<ArrayList<DynamicCommnetBean.NoteComment>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<DynamicCommnetBean.NoteComment>>) {
                    // The response goes to the view unchanged, as the list of NoteComment items
                    // the server returns. The safe call mRootView?. does nothing if no view is
                    // held by the time the response arrives.
                    mRootView?.setAddCommentResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    // Kotlin evaluates arguments left to right, so ExceptionHandle.errorCode is
                    // read after handleException(throwable) has run on this error.
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    // super.onSubscribe runs first, so BaseObserver handles the Disposable before
                    // it is passed to addSubscription. All four requests in this class do this in
                    // the same order.
                    super.onSubscribe(d)
                    addSubscription(d)
                }

            })
    }


    /**
     * Loads one page of shares for did on behalf of uid, passing page and number to
     * getDynamicShare unchanged. showLoading here is matched by dismissLoading in both onSuccess
     * and onErrors, so the indicator is cleared whichever way the request ends.
     */
    override fun getShareList(uid: String, did: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService()
            .getDynamicShare(uid, did, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object :
                BaseObserver<BaseResponse<ArrayList<LikeShareBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<LikeShareBean>>) {
                    // dismissLoading comes before setShareResultData, so the view receives the
                    // data with the indicator already cleared.
                    mRootView?.dismissLoading()
                    mRootView?.setShareResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    // The error path also clears the indicator before showError, keeping it paired
                    // with the showLoading call above.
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
     * Same flow as getShareList but against getDynamicComment. It delivers DynamicCommnetBean
     * items to setCommentResultData.
     */
    override fun getCommentList(uid: String, did: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService()
            .getDynamicComment(uid, did, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object :
                BaseObserver<BaseResponse<ArrayList<DynamicCommnetBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<DynamicCommnetBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setCommentResultData(data)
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
     * Same flow again with getDynamicLike. Likes share the LikeShareBean element type with shares,
     * but they reach the view through setLikeResultData.
     */
    override fun getLikeList(uid: String, did: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService()
            .getDynamicLike(uid, did, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object :
                BaseObserver<BaseResponse<ArrayList<LikeShareBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<LikeShareBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setLikeResultData(data)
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
