/*
 * Fetches a page of members for a uid, optionally filtered by name. It uses the same flow as the
 * other presenters: check the view, show loading and subscribe, then dismiss loading and forward
 * the list response or an error message and code.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.AllMemberBean
import com.xf.activity.mvp.contract.AllMemberContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

/**
 * 所有会员
 */
class AllMemberPresenter : BasePresenter<AllMemberContract.View>(), AllMemberContract.Presenter {

    /**
     * name is nullable and is passed to getMember as is, so a null name reaches the service call
     * without conversion; page and number are forwarded unchanged.
     */
    override fun getMember(uid:String,name:String?,page:Int,number:String) {
        checkViewAttached()

        mRootView?.showLoading()
        Api.getService().getMember(uid,name,page,number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<AllMemberBean>>>() {

                // Both callbacks use mRootView?., so a view detached before the response arrives
                // receives neither call.
                override fun onSuccess(data: BaseResponse<ArrayList<AllMemberBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle
                        .handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
