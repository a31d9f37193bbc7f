/*
 * Loads promotion progress for a user: a summary through getProgress and a SevenDayBean list
 * through getProgressSevenDay. Each request is subscribed with a BaseObserver that registers its
 * Disposable via addSubscription. That observer sends either the whole BaseResponse or an
 * ExceptionHandle-mapped error to the attached view. Only getProgress shows and dismisses the
 * loading indicator, so getProgressSevenDay never clears the indicator that getProgress put up.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.PromotionProgressBean
import com.xf.activity.bean.SevenDayBean
import com.xf.activity.mvp.contract.PromoteProgressContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class PromoteProgressPresenter : BasePresenter<PromoteProgressContract.View>(), PromoteProgressContract.Presenter {

    /**
     * day is passed to the service unchanged, with no range check here. The list arrives as a
     * java.util.ArrayList inside the response.
     */
    override fun getProgressSevenDay(uid: String, day: Int) {
        checkViewAttached()
        Api.service.getProgressSevenDay(uid, day)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<SevenDayBean>>>() {

                    override fun onSuccess(data: BaseResponse<ArrayList<SevenDayBean>>) {
                        mRootView?.setSevenDayResultData(data)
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

    override fun getProgress(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getProgress(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<PromotionProgressBean>>() {
                    // dismissLoading comes before the view callback on both paths, so the
                    // indicator shown above is always cleared.
                    override fun onSuccess(data: BaseResponse<PromotionProgressBean>) {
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
