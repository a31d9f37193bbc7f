/*
 * Fetches the content of one notice by its id and passes the full response to the view.
 * checkViewAttached runs first, then a loading indicator is shown. The request moves through
 * SchedulerUtils.ioToMain(), and a BaseObserver registers its Disposable through addSubscription.
 * Both the success and error callbacks dismiss the indicator before reporting.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.MainMessageData
import com.xf.activity.mvp.contract.MainMessageContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

/**
 *Description: 获取通知内容
*/
@Suppress("UNCHECKED_CAST")
class MainMessagePresenter : BasePresenter<MainMessageContract.View>(), MainMessageContract.Presenter {
    override fun getNoticeContent(notice_id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // The first two arguments are fixed literals. Only notice_id comes from the caller.
        Api.getService().getNoticeContent("yunketang_string", "",notice_id)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<MainMessageData>>() {
                    override fun onSuccess(data: BaseResponse<MainMessageData>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        // The message comes from ExceptionHandle.handleException, and the code is
                        // read afterwards from ExceptionHandle.errorCode.
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }
}
