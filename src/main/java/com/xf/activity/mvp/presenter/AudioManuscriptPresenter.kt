/*
 * Sends audio-work requests through Api.getService() and reports each outcome to the view held in
 * mRootView. Every method follows the same path: checkViewAttached, the service call,
 * compose(SchedulerUtils.ioToMain()), then a BaseObserver. Its onSuccess passes the BaseResponse
 * to one view setter, and its onErrors passes the ExceptionHandle message to showError. Each
 * observer registers its Disposable through addSubscription on BasePresenter. Only the manuscript
 * fetch shows and hides the loading indicator.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ArticleLikeBean
import com.xf.activity.bean.AudioManuscriptBean
import com.xf.activity.mvp.contract.AudioManuscriptContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

/**
 * 语音作品
 */

class AudioManuscriptPresenter : BasePresenter<AudioManuscriptContract.View>(), AudioManuscriptContract.Presenter {
    /**
     * 音频作品
     */
    override fun getAudioManuscript(uid: String, id: String, page: Int, number: String): Unit {
        // Called first, so if it throws, the method stops before loading is shown or a request is
        // built.
        checkViewAttached()
        // mRootView is nullable, so each ?. call here and in the callbacks is skipped when no view
        // is set.
        mRootView?.showLoading()
        // page and number are passed to the service unchanged; this presenter keeps no paging
        // state, so the caller tracks which page to request next.
        Api.getService().getAudioManuscript(uid, id, page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<AudioManuscriptBean>>() {
                    override fun onSuccess(data: BaseResponse<AudioManuscriptBean>) {
                        // Loading is dismissed before the data is delivered, and in onErrors too,
                        // so the indicator from showLoading is cleared whichever callback runs.
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        // Kotlin evaluates arguments left to right, so handleException(throwable)
                        // runs before ExceptionHandle.errorCode is read.
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        // super.onSubscribe keeps BaseObserver's own handling of the Disposable
                        // before addSubscription hands it to the presenter.
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })
    }

    /**
     * 音频评论
     */
    override fun commentAudio(sender: String, receiver: String, commentId: String, content: String, vid: String): Unit {
        // Unlike getAudioManuscript, this shows no loading indicator; a failure only reaches
        // showError.
        checkViewAttached()
        Api.getService().audioComment(sender, receiver, commentId, content, vid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<AudioManuscriptBean.Note.NoteComment>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<AudioManuscriptBean.Note.NoteComment>>) {
                        mRootView?.setCommentResultData(data)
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
     * 点赞/取消点赞
     */
    override fun likeAudio(uid: String, type: String, vid: String, pid: String): Unit {
        checkViewAttached()
        // Like and unlike go through one endpoint; type is passed through unchanged, and this
        // presenter does not choose between them.
        Api.getService().audioLike(uid, type, vid, pid)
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

    override fun collectAudio(uid: String, vid: String): Unit {
        checkViewAttached()
        // Reuses ArticleLikeBean, the same response type as the like request, but the result goes
        // to setCollResultData.
        Api.getService().audioCollection(uid, vid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArticleLikeBean>>() {
                    override fun onSuccess(data: BaseResponse<ArticleLikeBean>) {
                        mRootView?.setCollResultData(data)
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

    override fun commentAddAudio(sender: String, receiver: String, commentId: String, content: String, vid: String): Unit {
        checkViewAttached()
        // Takes the same five arguments as commentAudio but calls audioAddComment and delivers one
        // AudioManuscriptBean.Note to setCommentAddResultData.
        Api.getService().audioAddComment(sender, receiver, commentId, content, vid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<AudioManuscriptBean.Note>>() {
                    override fun onSuccess(data: BaseResponse<AudioManuscriptBean.Note>) {
                        mRootView?.setCommentAddResultData(data)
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
