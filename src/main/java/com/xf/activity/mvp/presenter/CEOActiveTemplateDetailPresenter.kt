/*
 * Loads the detail of one activity template for a user and type and delivers it to the attached
 * view. The method calls checkViewAttached and shows loading, then subscribes an observer. That
 * observer dismisses loading and passes either the full BaseResponse to setResultData or a handled
 * message and error code to showError. The disposable is handed to addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CeoActiveTemplateBean
import com.xf.activity.mvp.contract.CEOActiveTemplateDetailContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class CEOActiveTemplateDetailPresenter : BasePresenter<CEOActiveTemplateDetailContract.View>(), CEOActiveTemplateDetailContract.Presenter {
    override fun getActiveTemplateDetail(uid: String, id: String, type: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getActiveTemplateDetail(uid, id, type).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CeoActiveTemplateBean>>() {
                    override fun onSuccess(data: BaseResponse<CeoActiveTemplateBean>) {
                        // dismissLoading runs before the result on both paths, so the view has
                        // left its loading state by the time it renders data or an error.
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
