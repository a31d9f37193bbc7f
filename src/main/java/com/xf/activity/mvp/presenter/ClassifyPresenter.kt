/*
 * Fetches a user's classify list of a given type and submits edits to a classify entry, forwarding
 * each response to the attached view. Both calls follow the same path: checkViewAttached, a
 * service request composed with SchedulerUtils.ioToMain(), and an observer that passes its
 * Disposable to addSubscription. Only getClassify brackets the request with showLoading and
 * dismissLoading. editClassify reports through setEditResultData and showError without touching
 * the loading indicator.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.ClassifyBean
import com.xf.activity.mvp.contract.ClassifyContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class ClassifyPresenter : BasePresenter<ClassifyContract.View>() , ClassifyContract.Presenter {

    override fun getClassify(uid: String, type: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().getClassify(uid, type)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<ClassifyBean>>>() {

                override fun onSuccess(it: BaseResponse<ArrayList<ClassifyBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(it)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // handleException runs before errorCode is read, because arguments are
                    // evaluated left to right.
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    override fun editClassify(uid: String, type: String, name: String, id: String) {
        checkViewAttached()
        // No loading indicator is shown here, so a failure only surfaces through showError.
        Api.getService().editClassify(uid, type, name, id)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {

                override fun onSuccess(it: BaseResponse<Any>) {
                    mRootView?.setEditResultData(it)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    // super.onSubscribe runs before the Disposable is registered, so
                    // BaseObserver's own handling comes first.
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
