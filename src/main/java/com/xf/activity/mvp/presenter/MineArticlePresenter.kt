/*
 * Deletes an article and loads a page of articles through the Api service, reporting each result
 * to MineArticleContract.View. Both methods follow the same pattern but report through different
 * view callbacks: setDelResultData for deletion and setResultData for the list. This lets the view
 * tell the two outcomes apart. Each shows loading before its request and dismisses it in both the
 * success and error paths, and each subscription goes to addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.MineArticleBean
import com.xf.activity.mvp.contract.MineArticleContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

/**
 *    我的文章
 */
class MineArticlePresenter : BasePresenter<MineArticleContract.View>(), MineArticleContract.Presenter {
    /**
     * Removes the article given by id and type for uid. The payload is typed Any, so the view
     * receives the BaseResponse without a specific payload type.
     */
    override fun delArticle(uid: String, id: String, type : String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api
            .getService()
            .delArticle(uid,id,type)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.dismissLoading()
                        mRootView?.setDelResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        // Kotlin evaluates arguments left to right, so ExceptionHandle.errorCode
                        // is read only after handleException has run on this throwable.
                        mRootView?.showError(
                            ExceptionHandle.handleException(
                                throwable
                            ), ExceptionHandle.errorCode
                        )
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                }
            )
    }


    /**
     * Passes uid, be_visit_id, page and number to getMineArticle in that order. The result is a
     * single MineArticleBean rather than a list.
     */
    override fun getMneArticle(uid: String, be_visit_id: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api
            .getService()
            .getMineArticle(uid,be_visit_id,page,number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                object : BaseObserver<BaseResponse<MineArticleBean>>() {
                    override fun onSuccess(data: BaseResponse<MineArticleBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(
                            ExceptionHandle.handleException(
                                throwable
                            ), ExceptionHandle.errorCode
                        )
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                }
            )
    }
}
