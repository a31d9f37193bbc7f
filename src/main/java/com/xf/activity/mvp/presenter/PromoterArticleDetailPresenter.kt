/*
 * Fetches one promoter article's detail for a user and shows it on the attached view. The single
 * method shows the loading indicator and calls getPromoterArticleDetail on Api.service. On either
 * outcome it dismisses the indicator before passing the PArticleDetailBean response or an
 * ExceptionHandle-mapped error to the view. The subscription is registered via addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.PArticleDetailBean
import com.xf.activity.mvp.contract.PromoterArticleDetailContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class PromoterArticleDetailPresenter : BasePresenter<PromoterArticleDetailContract.View>(),
        PromoterArticleDetailContract.Presenter {

    /**
     * The name keeps the contract's spelling getPormoterArticleDetail, while the service call is
     * getPromoterArticleDetail; uid and id are forwarded unchanged.
     */
    override fun getPormoterArticleDetail(uid: String, id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getPromoterArticleDetail(uid,id)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<PArticleDetailBean>>() {

                    override fun onSuccess(data: BaseResponse<PArticleDetailBean>) {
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
