/*
 * Serves the merchant-management screen. It fetches the enterprise record through
 * getEnterpriseInfo and a page of academy data. getEnterprise follows the BaseObserver pattern: it
 * checks the view, shows loading, hides it on either outcome and registers its Disposable.
 * academyData goes through Api.request with a BaseShortObserver, and its result goes to
 * setResultTopData.
 */
package com.xf.activity.mvp.presenter

import android.annotation.SuppressLint
import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.AcademyData
import com.xf.activity.bean.BusinessManagementBean
import com.xf.activity.mvp.contract.EnterpriseManageContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

/**
 * 效果：商家管理
 */
class EnterpriseManagePresenter : BasePresenter<EnterpriseManageContract.View>(), EnterpriseManageContract.Presenter {
    /**
     * Sends only the uid. The BusinessManagementBean response goes to setResultData.
     */
    override fun getEnterprise(uid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getEnterpriseInfo(uid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<BusinessManagementBean>>() {
                    override fun onSuccess(data: BaseResponse<BusinessManagementBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable),
                                ExceptionHandle.errorCode)
                    }


                    @SuppressLint("CheckResult")
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * Forwards isOnlyToast to BaseShortObserver, which decides how failures are reported. A fixed
     * "7" is sent with uid and page. This method does not call showLoading.
     */
    fun academyData(uid: String, page: Int, isShowLoading: Boolean, isOnlyToast: Boolean) {
        Api.request(Api.service.academyData(uid, page, "7"), object : BaseShortObserver<BaseResponse<AcademyData>>(this, true, isOnlyToast) {
            override fun onSuccessData(t: BaseResponse<AcademyData>) {
                mRootView?.setResultTopData(t)

            }

        })
    }
}
