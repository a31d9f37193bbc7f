/*
 * Loads two kinds of article lists: a paged hot-article list and a user's paged article list, each
 * delivered to its own setter on the view. Both methods show loading before the request and
 * dismiss it on success and on error. Each registers the request's Disposable through
 * addSubscription in onSubscribe. Errors go to showError with ExceptionHandle's message and
 * errorCode.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ArticleListBean
import com.xf.activity.bean.HotArticleBean
import com.xf.activity.mvp.contract.ArticleListContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ArticleListPresenter : BasePresenter<ArticleListContract.View>(), ArticleListContract.Presenter {
    /**
     * Unlike getArticleList, this takes no uid. The response is a bare list of HotArticleBean
     * items sent to setHotResultData.
     */
    override fun getHotArticleList(page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().getHotArticleList(page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<HotArticleBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<HotArticleBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setHotResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // Arguments are evaluated left to right, so errorCode is read after
                    // handleException has processed this throwable.
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    /**
     * Passes uid along with the paging values. The response is a single ArticleListBean object,
     * not a list, and it goes to setResultData.
     */
    override fun getArticleList(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().getArticleList(uid, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArticleListBean>>() {
                override fun onSuccess(data: BaseResponse<ArticleListBean>) {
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
}
