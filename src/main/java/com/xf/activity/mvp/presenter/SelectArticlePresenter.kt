/*
 * Loads one page of the article list for the current user and passes it to the
 * SelectArticleContract view. The request goes through the shared Api service and
 * SchedulerUtils.ioToMain, and a BaseObserver reports back; each callback reaches the view through
 * the nullable mRootView.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ArticleListBean
import com.xf.activity.mvp.contract.SelectArticleContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.SPUtils

import io.reactivex.disposables.Disposable

class SelectArticlePresenter : BasePresenter<SelectArticleContract.View>(), SelectArticleContract.Presenter {
    override fun getArticle(page: Int, number: String) {
        checkViewAttached()
        // The loading indicator is shown before the request, and both onSuccess and onErrors
        // dismiss it, so it closes whether the request succeeds or fails.
        mRootView?.showLoading()
        Api.getService().getArticleList(SPUtils.getUid(), page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArticleListBean>>() {
                    override fun onSuccess(data: BaseResponse<ArticleListBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setArticleData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        // super.onSubscribe runs first so BaseObserver's own subscribe handling is
                        // kept before the Disposable is given to addSubscription.
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }
}
