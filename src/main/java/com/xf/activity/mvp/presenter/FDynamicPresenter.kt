/*
 * Handles a feed of dynamic posts: loading pages of them, deleting one after a confirmation
 * dialog, liking, following and commenting. Each request goes through Api.service with
 * SchedulerUtils.ioToMain and a BaseObserver that hands its disposable to addSubscription. Results
 * reach the view only through null-safe mRootView calls, so a detached view is skipped. Only the
 * list load shows a loading indicator; the other actions report straight to their own setter on
 * the view. Every failure goes to showError with the text from ExceptionHandle.
 */
package com.xf.activity.mvp.presenter

import android.content.Context

import com.xf.activity.R
import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.DynamicBean
import com.xf.activity.bean.DynamicFollowBean
import com.xf.activity.bean.DynamicLikeBean
import com.xf.activity.mvp.contract.FDynamicContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.SPUtils

import io.reactivex.disposables.Disposable

import java.net.URLEncoder
import java.util.ArrayList

/**
 * 实现类
 */

class FDynamicPresenter : BasePresenter<FDynamicContract.View>(), FDynamicContract.Presenter {

    override fun getDynamic(uid: String, type: String, seeUid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()

        // A null or blank uid falls back to the stored SPUtils.uid, so callers can pass "" for the
        // current user, while a non-blank uid such as "42" is sent unchanged. seeUid, page and
        // number are passed through as given.
        Api.service.getDynamic(if (uid.isNullOrBlank()) SPUtils.uid else uid, type, seeUid, page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<DynamicBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<DynamicBean>>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.apply {
                            showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }

    /**
     * checkViewAttached runs when the dialog opens, not when the user confirms, so the view may be
     * gone by the time the request completes; the null-safe mRootView calls cover that case.
     */
    override fun deleteDynamic(context: Context, uid: String, did: String) {

        checkViewAttached()

        // Nothing is sent unless the right-hand confirm button is pressed. The cancel choice has
        // no listener here, so it triggers no request.
        DialogHelper.normalDialog(context, context.getString(R.string.tip), "是否删除此动态", "取消", "确定",
                object : DialogHelper.DialogClickListenerRight {
                    override fun onClickRight() {
                        // This runs inside the dialog's click callback, so the delete request and
                        // its subscription start only at that moment.
                        Api.service.deleteDynamic(uid, did).compose(SchedulerUtils.ioToMain())
                                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                                    override fun onSuccess(data: BaseResponse<Any>) {
                                        mRootView?.setDelResultData(data)
                                    }

                                    override fun onErrors(throwable: Throwable) {
                                        mRootView?.apply {
                                            showError(ExceptionHandle.handleException(throwable),
                                                    ExceptionHandle.errorCode)
                                        }
                                    }

                                    override fun onSubscribe(d: Disposable) {
                                        super.onSubscribe(d)
                                        addSubscription(d)
                                    }

                                })
                    }

                })
    }

    override fun likeDynamic(uid: String, did: String) {
        checkViewAttached()
        Api.service.likeDynamic(uid, did).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<DynamicLikeBean>>() {
                    override fun onSuccess(data: BaseResponse<DynamicLikeBean>) {
                        mRootView?.setLikeResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.apply {
                            showError(ExceptionHandle.handleException(throwable),
                                    ExceptionHandle.errorCode)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })

    }

    override fun followDynamic(uid: String, did: String, type: String, be_visit_uid: String) {
        checkViewAttached()
        Api.service.followDynamic(uid, did, type, be_visit_uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<DynamicFollowBean>>() {
                    override fun onSuccess(data: BaseResponse<DynamicFollowBean>) {
                        // did is passed back with the result so the view can tell which post the
                        // follow change belongs to.
                        mRootView?.setFollowResultData(did, data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.apply {
                            showError(ExceptionHandle.handleException(throwable),
                                    ExceptionHandle.errorCode)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }

    override fun commentDynamic(
            senderId: String,
            receiverId: String,
            content: String,
            did: String,
            commentId: String,
    ) {
        checkViewAttached()
        // URLEncoder uses form encoding, which turns spaces into + and a literal + into %2B. The
        // next line restores the spaces, so "a b+c" becomes "a+b%2Bc" and then "a b%2Bc". Other
        // characters stay percent-encoded.
        val encodedContent = URLEncoder.encode(content, "utf-8")
        // Only the + signs that came from spaces remain as +, because a typed + was already
        // encoded, so this replace cannot change it.
        val sentContent = encodedContent.replace("+", " ")
        Api.service.commentDynamic(senderId, receiverId, sentContent, did, commentId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<List<DynamicBean.NoteComment>>>() {
                    override fun onSuccess(data: BaseResponse<List<DynamicBean.NoteComment>>) {
                        // The comment list returned by the server is handed to the view as it is.
                        mRootView?.setCommentResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.apply {
                            showError(ExceptionHandle.handleException(throwable),
                                    ExceptionHandle.errorCode)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }

}
