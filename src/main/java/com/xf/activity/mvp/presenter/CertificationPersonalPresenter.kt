/*
 * Reads a user's personal certification record and submits a new one with identity fields. Each
 * method subscribes an anonymous BaseObserver to a service call passed through
 * SchedulerUtils.ioToMain() and registers the Disposable with addSubscription. The read reports
 * through setInfoResultData with no loading indicator. The submit wraps its request in showLoading
 * and dismissLoading and reports through setResultData.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.PersonalCertificationBean
import com.xf.activity.mvp.contract.CertificationPersonalContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable

class CertificationPersonalPresenter : BasePresenter<CertificationPersonalContract.View>(), CertificationPersonalContract.Presenter {
    /**
     * Errors here go to showError just as on the submit path, but no loading state is touched on
     * either outcome.
     */
    override fun getAuthenticationInfo(uid: String) {
        checkViewAttached()
        Api.getService()
                .getPersonalCertificationInfo(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<PersonalCertificationBean>>() {
                    override fun onSuccess(data: BaseResponse<PersonalCertificationBean>) {
                        mRootView?.setInfoResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * The six strings pass straight through to personalCertification in the same order. Nothing is
     * validated here, so empty values reach the request as they are.
     */
    override fun personalCertification(uid: String, real_name: String, idCard: String, idCard_zheng_img: String, idCard_fan_img: String, tel: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService()
                .personalCertification(uid, real_name, idCard, idCard_zheng_img, idCard_fan_img, tel)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    // dismissLoading comes first, so the indicator shown at the start of
                    // personalCertification is cleared before the error is shown.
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
