/*
 * Loads one page of promotion articles for a user and hands it to the attached view.
 * getPromoterArticle checks the view, shows loading, sends the Api.service request through the
 * ioToMain transformer, then hides loading and calls either setResultData or showError.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.PromotionArticleBean
import com.xf.activity.mvp.contract.PromoterArticleContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class PromoterArticlePresenter : BasePresenter<PromoterArticleContract.View>(), PromoterArticleContract.Presenter {

    /**
     * uid, page and number go to the service unchanged, and no page counter is kept here, so the
     * caller decides which page to ask for next.
     */
    override fun getPromoterArticle(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getPromoterArticle(uid, page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<PromotionArticleBean>>>() {

                    // mRootView is reached through safe calls, so if the view is null when the
                    // response arrives, the result is dropped with no error.
                    override fun onSuccess(data: BaseResponse<ArrayList<PromotionArticleBean>>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        // Kotlin evaluates arguments left to right, so handleException runs on
                        // this throwable before errorCode is read.
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }
}
