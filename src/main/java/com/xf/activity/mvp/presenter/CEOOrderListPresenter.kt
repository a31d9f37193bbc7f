/*
 * Requests one page of CEO orders filtered by date and by province, city and district ids, and
 * forwards the result or a mapped error to CEOOrderListContract.View. Loading is shown before the
 * request, and both the success and error callbacks dismiss it before they update the view. The
 * subscription's Disposable is handed to addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CEOOrderListBean
import com.xf.activity.mvp.contract.CEOOrderListContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.SPUtils

import io.reactivex.disposables.Disposable

class CEOOrderListPresenter : BasePresenter<CEOOrderListContract.View>(),
    CEOOrderListContract.Presenter {

    override fun getCeoOrderList(
        date: String,
        sheng_id: Int,
        shi_id: Int,
        qu_id: Int,
        page: Int,
        number: Int
    ) {
        checkViewAttached()
        mRootView?.showLoading()
        // The value from SPUtils.getSid() is read when this method runs and is sent ahead of the
        // caller's filters. Page and number pass through unchanged, so the caller decides the page
        // size.
        Api.getService()
            .getCeoOrderList(SPUtils.getSid(), date, sheng_id, shi_id, qu_id, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<CEOOrderListBean>>() {
                override fun onSuccess(data: BaseResponse<CEOOrderListBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                // Arguments are evaluated left to right, so ExceptionHandle.errorCode is read
                // after handleException has processed this throwable.
                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

}
