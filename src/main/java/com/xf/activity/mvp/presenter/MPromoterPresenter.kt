/*
 * Fetches a MinePromoterBean for a user, filtered and paged by the caller, and a separate list of
 * SevenDayBean entries, sending each to its own view callback. Each request calls
 * checkViewAttached first, runs through SchedulerUtils.ioToMain() and registers its Disposable
 * through addSubscription. Only getPromoter shows and dismisses the loading indicator.
 * getPromoterSeven leaves the indicator alone, so it can run next to a page load without
 * dismissing it early. Errors from either request go to showError, with the message built by
 * ExceptionHandle.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.MinePromoterBean
import com.xf.activity.bean.SevenDayBean
import com.xf.activity.mvp.contract.MPromoterContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

/**
 *Description: 我的推广员
*/
@Suppress("UNCHECKED_CAST")
class MPromoterPresenter : BasePresenter<MPromoterContract.View>(), MPromoterContract.Presenter {
    /**
     * uid, type, px, page and number are passed unchanged and in this order. page is the only Int;
     * the rest are passed as strings.
     */
    override fun getPromoter(uid: String, type: String, px: String,page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().getPromoter(uid, type,px, page,number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<MinePromoterBean>>() {
                    override fun onSuccess(data: BaseResponse<MinePromoterBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        // The indicator is dismissed before the error is reported, which matches
                        // the success path, so a failed page load does not leave it showing.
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
     * day and type are passed through as they are. The result goes to setSevenResultData, not
     * setResultData, so the view can tell the two responses apart.
     */
    override fun getPromoterSeven(uid: String, day: String, type: String) {
        checkViewAttached()
        Api.getService().getPromoterSeven(uid,day,type)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<SevenDayBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<SevenDayBean>>) {
                        mRootView?.setSevenResultData(data)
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
