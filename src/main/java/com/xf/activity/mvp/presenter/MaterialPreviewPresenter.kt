/*
 * Reports a material download to the server and passes the outcome to the preview view. Success
 * goes through setResultData; failure goes as the raw throwable through setDownFail, so the view
 * chooses how to present it.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.MaterialPreviewContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class MaterialPreviewPresenter : BasePresenter<MaterialPreviewContract.View>(),
    MaterialPreviewContract.Presenter {
    /**
     * No loading indicator is shown for this request.
     */
    override fun datumDown(uid: String, id: String) {
         checkViewAttached()
         // The service call takes id before uid, the reverse of datumDown's own parameter order,
         // so callers pass uid first here.
         Api.service
            .getDatumDown(id,uid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.setDownFail(throwable)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
