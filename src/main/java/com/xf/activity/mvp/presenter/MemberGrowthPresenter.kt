/*
 * Loads one page of a member's growth list and shows it in the view. getMember shows the loading
 * indicator and calls getMemberGrowthDetail through the ioToMain transformer. On either outcome it
 * dismisses loading, then passes the list to setResultData or an error to showError.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.MemberGrowthBean
import com.xf.activity.mvp.contract.MemberGrowthContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class MemberGrowthPresenter:BasePresenter<MemberGrowthContract.View>(), MemberGrowthContract.Presenter {

    /**
     * time is nullable and forwarded unchanged, so a null time reaches getMemberGrowthDetail as
     * null; page and number are forwarded without bounds checks.
     */
    override fun getMember(uid: String, time: String?, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getMemberGrowthDetail(uid, time, page, number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<MemberGrowthBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<MemberGrowthBean>>) {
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
