/*
 * Loads a visited user's home page and follows a dynamic on it, reporting to a HomePageContract
 * view. Both methods check the view and subscribe without showing a loading indicator. Each routes
 * a success to its own callback, setResultData for the page and setFollowResultData for the
 * follow, while any error goes to showError with a translated message and code.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.DynamicFollowBean
import com.xf.activity.bean.HomePageBean
import com.xf.activity.mvp.contract.HomePageContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class HomePagePresenter : BasePresenter<HomePageContract.View>(), HomePageContract.Presenter {
    /**
     * uid and be_visit_uid are sent as given, and the view receives the whole BaseResponse rather
     * than only its data.
     */
    override fun getHomePage(uid: String, be_visit_uid: String) {
        checkViewAttached()
        Api.service.getHomePage(uid, be_visit_uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<HomePageBean>>() {
                override fun onSuccess(data: BaseResponse<HomePageBean>) {
                    mRootView?.setResultData(data)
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

    /**
     * All four arguments go straight to followDynamic on the service, and the result arrives
     * through its own callback so the view can handle it apart from the page data.
     */
    override fun followDynamic(uid: String, did: String, type: String, be_visit_uid: String) {
        checkViewAttached()
        Api.service.followDynamic(uid, did, type, be_visit_uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<DynamicFollowBean>>() {
                override fun onSuccess(data: BaseResponse<DynamicFollowBean>) {
                    mRootView?.setFollowResultData(data)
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
