/*
 * Loads a page of commercial news for a user and forwards it to the attached view. The single
 * method checks the view, shows loading, runs the request through SchedulerUtils.ioToMain() and
 * registers the Disposable with addSubscription. Both the success and error paths dismiss loading
 * first, so the indicator clears however the request ends.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CommercialNewBean
import com.xf.activity.mvp.contract.CommercialNewsContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class CommercialNewsPresenter : BasePresenter<CommercialNewsContract.View>() , CommercialNewsContract.Presenter {
    override fun getCommercialtNews(uid: String, page: Int,number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().getCommercialtNews(uid, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<CommercialNewBean>>>() {

                override fun onSuccess(it: BaseResponse<ArrayList<CommercialNewBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(it)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // errorCode is read after handleException runs, since Kotlin evaluates
                    // arguments left to right.
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    // Calling super first keeps BaseObserver's own subscribe handling ahead of
                    // registration.
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

}
