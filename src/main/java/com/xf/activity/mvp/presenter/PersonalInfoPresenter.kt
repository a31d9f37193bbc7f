/*
 * Sends a full set of profile fields to the service's editInfo call and passes the reply to the
 * view. The method checks the view, shows loading, subscribes through the ioToMain transformer and
 * hands the Disposable to addSubscription. Success and error both dismiss loading before
 * reporting.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.PersonalInfoBean
import com.xf.activity.mvp.contract.PersonalInfoContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class PersonalInfoPresenter : BasePresenter<PersonalInfoContract.View>(),
    PersonalInfoContract.Presenter {
    override fun getPersonalInfo(
        uid: String,
        type: String,
        img: String,
        nickname: String,
        sex: String,
        company: String,
        position: String,
        tel: String,
        email: String,
        address: String
    ) {
        // All ten strings are forwarded in this order, and the signature offers no way to leave
        // one out.
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().editInfo(
            uid, type, img, nickname, sex, company, position, tel, email, address
        )
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<PersonalInfoBean>>() {
                override fun onSuccess(data: BaseResponse<PersonalInfoBean>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode
                    )
                }

                // super.onSubscribe runs first, so BaseObserver handles the Disposable before the
                // base presenter receives it.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

            })
    }

}
