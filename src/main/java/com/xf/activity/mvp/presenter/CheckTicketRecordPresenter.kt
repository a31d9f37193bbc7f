/*
 * Loads one page of check records for a user and passes the result to the attached view.
 * getCheckRecord shows loading and runs the service request through SchedulerUtils.ioToMain().
 * Both the success and error handlers dismiss loading before handing over data or an error. The
 * subscription's Disposable goes to addSubscription as soon as it arrives.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CheckRecordBean
import com.xf.activity.mvp.contract.CheckTicketRecordContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class CheckTicketRecordPresenter : BasePresenter<CheckTicketRecordContract.View>() , CheckTicketRecordContract.Presenter {
    override fun getCheckRecord(uid: String, page: Int,number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().getCheckRecord(uid, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<CheckRecordBean>>>() {

                override fun onSuccess(it: BaseResponse<ArrayList<CheckRecordBean>>) {
                    // The calls on mRootView are null-safe, so a view that is gone when the
                    // response arrives receives nothing.
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(it)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // Kotlin evaluates arguments left to right, so errorCode is read after
                    // handleException has processed this throwable.
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

}
