/*
 * Drives the dynamic detail screen: it loads a dynamic's details, likes it and adds a comment,
 * each as an RxJava call from Api.getService() composed with SchedulerUtils.ioToMain. Every method
 * first calls checkViewAttached, then subscribes a BaseObserver. On success that observer passes
 * the whole BaseResponse to a matching view method; on error it converts the throwable with
 * ExceptionHandle before showError. Only getDynamicDetail shows and dismisses loading; liking and
 * commenting run with no indicator. Each Disposable is handed to addSubscription after
 * BaseObserver's own onSubscribe.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.DynamicCommnetBean
import com.xf.activity.bean.DynamicDetailBean
import com.xf.activity.bean.DynamicLikeBean
import com.xf.activity.mvp.contract.DynamicDetailContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class DynamicDetailPresenter : BasePresenter<DynamicDetailContract.View>(),
    DynamicDetailContract.Presenter {

    /**
     * No loading is shown, so on failure only showError tells the user that the like did not go
     * through.
     */
    override fun likeDynamic(uid: String, did: String) {
        checkViewAttached()
        Api.getService().likeDynamic(uid, did)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<DynamicLikeBean>>() {
                override fun onSuccess(data: BaseResponse<DynamicLikeBean>) {
                    mRootView?.setLikeResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    // handleException runs before errorCode is read, because arguments are
                    // evaluated left to right; there is no dismissLoading here because no loading
                    // was started.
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

    override fun getDynamicDetail(uid: String, did: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().getDynamicDetail(uid, did)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<DynamicDetailBean>>() {
                override fun onSuccess(data: BaseResponse<DynamicDetailBean>) {
                    // Loading is dismissed before setResultData on success and before showError on
                    // failure, so both outcomes clear the indicator shown above.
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

    override fun addDynamicDetailComment(
        sender: String, receiver: String
        , content: String, did: String, commentId: String
    ) {
        checkViewAttached()
        // sender, receiver, content, did and commentId are forwarded as given, with no blank
        // checks, and the view receives a list of comments rather than a single new one.
        Api.getService().addDynamicDetailOneComment(sender, receiver, content, did, commentId)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<DynamicCommnetBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<DynamicCommnetBean>>) {
                    mRootView?.setAddCommentResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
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
