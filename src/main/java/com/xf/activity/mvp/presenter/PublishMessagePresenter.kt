/*
 * Sends a message on behalf of a user and loads that user's department list. publishMessage shows
 * loading before its request, while getDepartment does not. Both hide loading on either outcome
 * and pass errors to showError along with ExceptionHandle.errorCode. Results go to separate view
 * callbacks, publishMessage and setResultData, so the two responses never share a handler.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.DepartmentBean
import com.xf.activity.mvp.contract.PublishMessageContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class PublishMessagePresenter : BasePresenter<PublishMessageContract.View>(), PublishMessageContract.Presenter {

    /**
     * skip_type and skip_id are nullable and are passed on as given, null included. The other five
     * values are required strings, passed on unchanged.
     */
    override fun publishMessage(uid: String, title: String, content: String, skip_type: String?, skip_id: String?,
                                receive_type: String, receive_id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.publishMessage(uid, title, content, skip_type,
                skip_id, receive_type, receive_id)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {

                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.dismissLoading()
                        mRootView?.publishMessage(data)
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

    /**
     * No loading indicator is shown before this request, yet both callbacks still call
     * dismissLoading, as the other requests here do.
     */
    override fun getDepartment(uid: String) {
        checkViewAttached()
        Api.service.getDepartment(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<DepartmentBean>>>() {

                    override fun onSuccess(data: BaseResponse<ArrayList<DepartmentBean>>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    // Because arguments are evaluated left to right, handleException has run on
                    // this throwable before errorCode is read into the second argument.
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
