/*
 * Lists a user's collections page by page and cancels a single collection, sending each outcome to
 * the attached view. Both methods check the view, show loading, run the service call through
 * SchedulerUtils.ioToMain() and register the Disposable via addSubscription. Success and failure
 * both dismiss loading before reporting, so the indicator is cleared whichever way the request
 * ends. Cancel results go to setCancelResultData and list pages to setResultData, which lets the
 * view tell the two responses apart.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CollectionBean
import com.xf.activity.mvp.contract.CollectionContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class CollectionPresenter : BasePresenter<CollectionContract.View>() , CollectionContract.Presenter {
    /**
     * Results arrive asynchronously, and the view receives them only if mRootView is still set
     * when the response comes back.
     */
    override fun cancelCollection(uid: String, id: String, type: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().cancelCollection(uid, id, type)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {

                override fun onSuccess(it: BaseResponse<Any>) {
                    mRootView?.dismissLoading()
                    mRootView?.setCancelResultData(it)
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

    override fun getCollection(uid: String, page: Int, number: String, type: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().getCollection(uid, page, number, type)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<CollectionBean>>>() {

                override fun onSuccess(it: BaseResponse<ArrayList<CollectionBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(it)
                }

                override fun onErrors(throwable: Throwable) {
                    // Arguments are evaluated left to right, so errorCode is read only after
                    // handleException has seen this throwable.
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
