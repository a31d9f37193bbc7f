/*
 * Sends article-detail requests and hands each response to a matching setter on the view: loading
 * the article, paging its comments, posting top-level and reply comments, following, liking and
 * collecting. Every method follows the same chain: checkViewAttached, a service call, the ioToMain
 * transformer, then a BaseObserver whose onSubscribe registers the Disposable through
 * addSubscription. Only the two loading methods call showLoading, and they call dismissLoading on
 * both outcomes. The five action methods update the view without any loading indicator. Errors
 * from every method reach showError with the message from ExceptionHandle and its errorCode.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ArticleDetailBean
import com.xf.activity.bean.ArticleLikeBean
import com.xf.activity.mvp.contract.ArticleDetailContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ArticleDetailPresenter : BasePresenter<ArticleDetailContract.View>(), ArticleDetailContract.Presenter {

    /**
     * 二级评论
     */
    override fun commentReplyArticle(
        sender: String,
        receiver: String,
        commentId: String,
        content: String,
        cid: String
    ) {
        // There is no showLoading here, so neither callback calls dismissLoading, and the reply is
        // posted without a loading indicator.
        checkViewAttached()
        // All five arguments are passed through unchanged and in the same order. The response
        // carries a list of NoteComment items, the second-level comment type, rather than Note.
        Api.getService().commentReplyArticle(sender, receiver, commentId, content, cid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<ArticleDetailBean.Note.NoteComment>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<ArticleDetailBean.Note.NoteComment>>) {
                    // The safe call skips the update if mRootView is null by the time the response
                    // arrives.
                    mRootView?.setCommentReplyData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    // super.onSubscribe runs before the Disposable is registered, so
                    // BaseObserver's own subscribe handling happens first.
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })

    }

    /**
     * 获得文章详情
     */
    override fun getArticleDetail(uid: String, id: String) {
        checkViewAttached()
        // Loading is shown before the request starts. Each callback below dismisses it before
        // passing on data or an error, so the indicator does not stay up on either outcome.
        mRootView?.showLoading()
        Api.getService().getArticleDetail(uid, id)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArticleDetailBean>>() {
                override fun onSuccess(data: BaseResponse<ArticleDetailBean>) {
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
     * Requests one page of comments for article id. page and number are forwarded as given, with
     * page an Int and number a String. The result is a list of Note items sent to
     * setCommentListData.
     */
    override fun getArticleDetailComment(uid: String, id: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().getArticleDetailComment(uid, id, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<ArticleDetailBean.Note>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<ArticleDetailBean.Note>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setCommentListData(data)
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
     * 一级评论
     */
    override fun commentArticle(sender: String, receiver: String, commentId: String, content: String, cid: String) {
        checkViewAttached()
        // Takes the same arguments as commentReplyArticle but calls a different endpoint. The
        // response is a list of Note items and goes to setCommentData, not setCommentReplyData.
        Api.getService().commentArticle(sender, receiver, commentId, content, cid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<ArticleDetailBean.Note>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<ArticleDetailBean.Note>>) {
                    mRootView?.setCommentData(data)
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

    /**
     * Sends uid and fuid. The response body is typed Any, so the view gets the BaseResponse
     * without a typed payload.
     */
    override fun followArticle(uid: String, fuid: String) {
        checkViewAttached()
        Api.getService().followArticle(uid, fuid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.setFollowResultData(data)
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

    /**
     * Forwards uid, type, cid and pid in that order, and the result is an ArticleLikeBean.
     */
    override fun likeArticle(uid: String, type: String, cid: String,pid: String) {
        checkViewAttached()
        Api.getService().likeArticle(uid, type, cid,pid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArticleLikeBean>>() {
                override fun onSuccess(data: BaseResponse<ArticleLikeBean>) {
                    mRootView?.setLikeResultData(data)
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

    /**
     * Uses the same ArticleLikeBean response type as likeArticle but delivers it to
     * setCollectResultData.
     */
    override fun collectArticle(uid: String, cid: String) {
        checkViewAttached()
        Api.getService().collectArticle(uid, cid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArticleLikeBean>>() {
                override fun onSuccess(data: BaseResponse<ArticleLikeBean>) {
                    mRootView?.setCollectResultData(data)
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
