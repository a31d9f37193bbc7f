/*
 * Loads one page of the activity list for a user and passes the response to the attached
 * MineActiveContract.View. getMineActive shows loading and issues the Api request. The anonymous
 * BaseObserver then routes the outcome: on success the whole BaseResponse goes to setResultData,
 * and on failure a message and code go to showError. Both paths dismiss loading first. The
 * subscription's Disposable is handed to addSubscription from BasePresenter.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.MineActiveBean
import com.xf.activity.mvp.contract.MineActiveContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 我的活动
 */
class MineActivePresenter : BasePresenter<MineActiveContract.View>(), MineActiveContract.Presenter {

    override fun getMineActive(uid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // The request is built and subscribed in one chain. The page Int and number String are
        // forwarded unchanged, so paging is decided entirely by the caller.
        Api
            .getService()
            .getMineActive(uid,page,number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                object : BaseObserver<BaseResponse<ArrayList<MineActiveBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<MineActiveBean>>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(
                            ExceptionHandle.handleException(
                                throwable
                            ), ExceptionHandle.errorCode
                        )
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                }
            )
    }
}
