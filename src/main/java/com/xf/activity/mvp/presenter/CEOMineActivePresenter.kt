/*
 * Loads one page of the user's activity list, filtered by source, type, date, number and the
 * sheng_id, shi_id and qu_id values, and delivers the ArrayList response to setResultData. Loading
 * is shown before the request and dismissed on success or failure. The Disposable is added to the
 * presenter.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CeoMineActiveBean
import com.xf.activity.mvp.contract.CEOMineActiveContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class CEOMineActivePresenter : BasePresenter<CEOMineActiveContract.View>(),CEOMineActiveContract.Presenter {

    override fun getMineActive(uid: String, source: Int, type: String, date: String, number: String, page: Int, sheng_id: Int, shi_id: Int, qu_id: Int) {
        checkViewAttached()
        mRootView?.showLoading()
        // All nine arguments go to getMineActive in their declared order. Swapping two of the Int
        // ids would still compile but would query different values.
        Api.service.getMineActive(uid,source,type,date,number,page,sheng_id, shi_id,qu_id)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<CeoMineActiveBean>>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
                override fun onSuccess(data: BaseResponse<ArrayList<CeoMineActiveBean>>) {
                    mRootView?.dismissLoading()
                    // The list arrives wrapped in BaseResponse and is passed on whole.
                    mRootView?.setResultData(data)
                }
                //请求失败回调
                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }
            })
    }
}
