/*
 * Fetches one page of activity templates, sized by number, and passes the list response to the
 * attached view. getActiveTemplate calls checkViewAttached, shows loading, then makes the API
 * call. Its observer dismisses loading and forwards either the whole BaseResponse or a handled
 * error message and code.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CeoMineActiveBean
import com.xf.activity.mvp.contract.CEOActiveTemplateContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class CEOActiveTemplatePresenter : BasePresenter<CEOActiveTemplateContract.View>(), CEOActiveTemplateContract.Presenter {
    override fun getActiveTemplate(number: String, page: Int) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getActiveTemplate(number,page)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<CeoMineActiveBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<CeoMineActiveBean>>) {
                        // Every callback uses mRootView?., so if the view is null when a response
                        // or error arrives, that update is skipped.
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
