/*
 * Runs three requests for a privilege page: sending form fields to openPrivilege, reading a paged
 * record of OpenPrivilegeBean items, and reading a PrivilegeBean for a user. Each request checks
 * the view, shows loading, subscribes through the ioToMain transformer, registers the Disposable
 * with addSubscription, and dismisses loading on success or error. Results go to separate view
 * callbacks, setOpenResultData, setRecordResultData and setResultData, so the view can tell the
 * replies apart. Loading is shown and dismissed per request with no count kept here, so if two
 * requests overlap, the first to finish dismisses loading while the other is still pending.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.OpenPrivilegeBean
import com.xf.activity.bean.PrivilegeBean
import com.xf.activity.mvp.contract.PrivilegePageContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class PrivilegePagePresenter : BasePresenter<PrivilegePageContract.View>(),
    PrivilegePageContract.Presenter {
    override fun openPrivilege(
        uid: String,
        name: String,
        tel: String,
        province: String,
        city: String,
        area: String,
        company: String,
        position: String,
        source: String
    ) {
        checkViewAttached()
        mRootView?.showLoading()
        // The nine values are forwarded unchanged and in this order, and the reply is typed
        // BaseResponse<Any>, so its body is given no shape here.
        Api.getService().openPrivilege(
            uid, name, tel, province, city, area, company, position, source
        )
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.dismissLoading()
                    mRootView?.setOpenResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

            })
    }

    override fun getPrivilegeRecord(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // page is an Int and number a String, and both are passed through as given. No bounds are
        // checked, so paging limits rest with the caller and the server.
        Api.getService().getPrivilegeRecord(uid, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object :
                BaseObserver<BaseResponse<ArrayList<OpenPrivilegeBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<OpenPrivilegeBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setRecordResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

            })
    }

    override fun getPrivilegeInfo(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().getPrivilegeInfo(uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<PrivilegeBean>>() {
                override fun onSuccess(data: BaseResponse<PrivilegeBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode
                    )
                }

                // As in the other two requests, the Disposable is passed to addSubscription right
                // after BaseObserver's onSubscribe, and RxJava delivers onSubscribe before any
                // success or error callback.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
