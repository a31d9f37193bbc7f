/*
 * Reads a user's existing company certification and submits a new one, forwarding each reply to
 * the view. Both calls follow the same chain: a service request, then SchedulerUtils.ioToMain(),
 * then an anonymous BaseObserver that registers its Disposable through addSubscription. Only the
 * submission shows a loading indicator, and the info read updates the view without one, including
 * on error.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CertificationCompanyBean
import com.xf.activity.mvp.contract.CertificationCompanyContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable

class CertificationCompanyPresenter : BasePresenter<CertificationCompanyContract.View>(),CertificationCompanyContract.Presenter {

    /**
     * There is no showLoading here, so neither callback calls dismissLoading, and the result goes
     * to setCompanyResultData, kept apart from the submit result.
     */
    override fun getCompanyInfo(uid: String) {
        checkViewAttached()
        Api.getService()
                .getCompanyCertificationInfo(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CertificationCompanyBean>>() {
                    override fun onSuccess(data: BaseResponse<CertificationCompanyBean>) {
                        mRootView?.setCompanyResultData(data)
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
     * All nine strings are forwarded unchanged and in this order to companyCertification, with no
     * checking or trimming here. The response body is typed Any and handed whole to setResultData.
     */
    override fun companyCertification(uid: String, name: String, credit_code: String, business_license: String, open_license: String, legal_person_name: String, address: String, tel:String, nature:String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService()
                .companyCertification(uid, name, credit_code, business_license, open_license, legal_person_name, address, tel, nature)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    // Clears the loading indicator before reporting, so a failed submit does not
                    // leave it shown. handleException is evaluated before errorCode is read.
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
